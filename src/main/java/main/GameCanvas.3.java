package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData {
	Camera c = new Camera();
	TGraphics tg = new TGraphics();
	Graphics g;
	GameLogic logic;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);//游戏文字字体
	int fontWidth;//字体宽度
	int fontHeight;//字体高度
	private boolean isQuit;//程序退出判断
	protected boolean isDialog;//对话框播放标志量
	protected boolean isStartTishi;//关卡开始提示
	long runTime;//程序运行时间
	int gameFrameTime;//游戏帧数时间
	protected boolean gamePause;//游戏的暂停状态
	protected boolean isInFruition;//是否触发结局
	GameMIDlet instance;
	private Image[] logoImage;//logo图片
	private Image[] menuBackImage;//游戏菜单背景图片
	protected byte paintMenuState;//场景切换状态
	protected int paintMenuStateTime;//切换状态时间流逝
	protected boolean isShowPaintMenuPlayer;//是否绘制角色
	protected boolean isShowPaintMenuNameBack;//是否绘制名字
	protected int paintMenuBackY;//背景绘制Y轴坐标
	protected int paintMenuPlayerX;//玩家绘制X轴坐标
	protected int paintMenuNameBackY;//游戏名称背景绘制Y轴坐标
	protected int paintMenuCameraY;//游戏镜头绘制Y轴坐标
	protected int paintMenuWordY;//游戏菜单文字图片绘制Y轴坐标
	protected byte paintMenuName1;//游戏名称类型
	protected byte paintMenuName1ImageID;//游戏名称文字图片id
	protected int paintMenuName1X;//游戏名称绘制X轴坐标
	protected int paintMenuName1Y;//游戏名称绘制Y轴坐标
	protected byte menuCueFrameType;//菜单提示型的对话框
	private String menuCueFrameStr;//对话框内的字符串
	private short[][][] fireFrames;//火焰渲染
	private short[][] fireModules;
	protected byte[][] fireActions;
	private Image[] fireImage;
	private Image[] menuGameNameImage;//游戏名称图片
	private Image[] menuWordImage;//文字图片
	private short[][] menuWordModules;//菜单文字切块
	private Image menuInfoDirImage;//菜单宣传图片
	protected int menuInfoDirImageHeight;//菜单宣传图片高度
	private Image[] choiceModeScreenBackImage;//格斗模式选择背景图片
	private Image[] choiceModePersonImage;//格斗模式人物图片
	private Image[] choiceModeNameImage;//格斗模式名称图片
	private Image[] choiceModeLightImage;//格斗模式光效图片
	private short[][] choiceModeLightModules;
	private short[][][] choiceModeLightFrames;
	protected byte choiceModeLightFrameIndex;//光效当前帧
	protected int[][] choiceModeArea;//格斗模式选项区域
	private String[] playerDir;//格斗模式说明文字
	private byte[] modePlayerAction;//格斗模式人物使用的动作
	protected byte[] modePlayer1Action;
	private short[][] modePlayer1Modules;
	private short[][][] modePlayer1Frames;
	private Image[] modePlayer1Images;
	protected byte[] modePlayer2Action;
	private short[][] modePlayer2Modules;
	private short[][][] modePlayer2Frames;
	private Image[] modePlayer2Images;
	private short[][] modePlayer3Modules;
	private short[][][] modePlayer3Frames;
	private Image[] modePlayer3Images;

	@Override
	public void run() {
		// Each pass polls input first, then advances the game unless it is paused, in an ending,
		// showing a dialog or showing the start tip. countUpdate still runs when only
		// isUpdatePause is set. Sound and repaint run on every pass, even when paused.
		try {
			while (!isQuit) {
				runTime = System.currentTimeMillis();
				logic.controls();
				if (!gamePause) {
					if (!isInFruition) {
						if (!isDialog && !isStartTishi) {
							if (!logic.isUpdatePause) {
								logic.upDate();
							}
							logic.countUpdate();
						}
					} else {
						gameFruitionUpdate();
					}
				}
				logic.soundUpdate();
				repaint();
				// This blocks until paint has finished, so runTime covers both update and drawing.
				serviceRepaints();
				runTime = System.currentTimeMillis() - runTime;
				// The target frame is 80 ms. A pass that took 30 ms sleeps the remaining 50 ms,
				// and a pass slower than 80 ms does not sleep.
				gameFrameTime = 80;
				// 加载场景时不限制帧时间
				if (logic.gameState == 7) {
					// A zero target means the runTime check never sleeps, so the loading scene
					// repaints as fast as the device allows.
					gameFrameTime = 0;// 当前帧刷新完后立即刷新
				}
				if (runTime < gameFrameTime) {// 如果程序的运行时间小于游戏设定帧数时间则需要扣除
					Thread.sleep(gameFrameTime - runTime);
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		// This is reached both when isQuit ends the loop and after any exception, so sound is
		// always closed before the app is destroyed. soundManage may be null.
		logic.sound.closeMusic();
		if (logic.soundManage != null) {
			logic.soundManage.closeMusic();
		}
		instance.destroyApp(true);
	}

	@Override
	public void paint(Graphics g) {
		this.g = g;
		tg.setGraphics(g);
		tg.g.setFont(font);
		// Font metrics are measured once, on the first paint. A zero fontWidth means they have not
		// been measured yet. The width of one CJK glyph is used as the character cell.
		if (fontWidth == 0) {
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
		}
		c.setGraphcis(tg);
		tg.setCamera(c);
		// Drawing order matters: clear, scene, then overlays. The pause layer comes last so that
		// it covers everything under it.
		clearScreen();
		render(logic.gameState);
		/*******************************提示信息********************************/
		// 对话框
		drawDialog();
		// 游戏教学字符串
		drawTeachStr();
		// 提示信息
		drawStartTishi();
		// 触发结局
		drawGameFruition();
		// 暂停
		drawPause();
	}

	private void clearScreen() {
		// The clip is reset here too, so a clip left over from a previous frame cannot hide part
		// of the clear.
		tg.g.setClip(0, 0, 560, 320);
		tg.g.setColor(0x00000000);
		tg.g.fillRect(0, 0, 560, 320);
	}

	private void drawPause() {
		if (gamePause) {
			// The whole screen is filled, so the scene is hidden while paused rather than dimmed.
			tg.g.setColor(0x00000000);
			tg.g.fillRect(0, 0, 560, 320);
			drawString("暂停", 280, 160, Graphics.TOP
					| Graphics.HCENTER, 0x00000000, 0x00ffffff, true);
			drawCueBotton((byte) 3, 555, 315,
					Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	private void render(byte state) {
		switch (state) {
		// 游戏logo1
		case 0:
			drawGameLogo1();
			break;
		// 游戏logo2
		case 1:
			drawGameLogo2();
			break;
		// 游戏声音开启还是关闭
		case 2:
			drawGameSoundSwitch();
			break;
		// 游戏菜单
		case 3:
		// Menu states 3 to 6 share one painter, and drawGameMenu branches on gameState again.
		// States not listed draw nothing beyond the cleared screen.
		case 4:
		case 5:
		case 6:
			drawGameMenu();
			break;
		// 游戏加载场景
		case 7:
			drawGameLoading();
			break;
		// 关于游戏
		case 8:
			drawGameAbout();
			break;
		// 玩法说明
		case 9:
			drawGameHelp();
			break;
		// 游戏设置
		case 10:
			drawGameSet();
			break;
		// 选择关卡
		case 11:
			drawGameChoiceMission();
			break;
		// 游戏选择模式
		case 12:
			drawGameChoiceMode();
			break;
		// 游戏战斗场景
		case 13:
			drawGameFight();
			break;
		// 技能系统使用场景
		case 14:
			drawGameSystemUse();
			break;
		// 游戏显示所有信息
		case 15:
			drawGameWinInfo();
			break;
		// 游戏剧本显示场景
		case 16:
			logic.script.paint();
			break;
		// 游戏进入战斗时的提示
		case 17:
			drawGameFightTiShi();
			break;
		case 20:
			drawGameSms();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化logo图片
	 */
	protected void createLogoImage() {
		// Repeated calls load the images only once. The logo painters index this array, so it must
		// be created before state 0 or 1 is drawn.
		if (logoImage == null) {
			logoImage = Util.createImages("/logo", 2);
		}
	}

	/**
	 * 回收logo图片
	 */
	protected void cleanLogoImage() {
		if (logoImage != null) {
			for (byte i = 0; i < logoImage.length; i++) {
				logoImage[i] = null;
			}
			logoImage = null;
			Util.gameGC();
		}
	}

	/**
	 * 绘制游戏logo1
	 */
	private void drawGameLogo1() {
		tg.g.setColor(0x00ffffff);
		tg.g.fillRect(0, 0, 560, 320);
		tg.g.drawImage(logoImage[0], 280, 160, Graphics.VCENTER
				| Graphics.HCENTER);
	}

	/**
	 * 绘制游戏logo2
	 */
	private void drawGameLogo2() {
		tg.g.setColor(0x00ffffff);
		tg.g.fillRect(0, 0, 560, 320);
		tg.g.drawImage(logoImage[1], 280, 160, Graphics.VCENTER
				| Graphics.HCENTER);
	}

	/**
	 * 绘制游戏声音开启与关闭
	 */
	private void drawGameSoundSwitch() {
		drawString("是否开启声音？", 280, 160, Graphics.BOTTOM | Graphics.HCENTER,
				0x007598AB, 0x00ffffff, true);
		drawCueBotton((byte) 0, 5, 315, Graphics.BOTTOM
				| Graphics.LEFT);
		drawCueBotton((byte) 1, 555, 315,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * 绘制游戏火焰
	 */
	private void drawMenuFire() {
		if (logic.menuFire != null) {
			for (short i = 0; i < logic.menuFire.length; i++) {
				// menuFire rows hold an active flag in [0], an action in [1], x and y in [2] and
				// [3], and a step in that action in [4]. Inactive rows are skipped.
				if (logic.menuFire[i][0] != 0) {
					int temp = fireActions[logic.menuFire[i][1]][logic.menuFire[i][4]];
					// A frame id past the loaded frames is skipped instead of drawn.
					if (temp < fireFrames.length) {
						drawArraryFrame(fireImage, fireModules, fireFrames,
								logic.menuFire[i][2], logic.menuFire[i][3],
								temp, true, true, true);
					}
				}
			}
		}
	}

	/**
	 * 初始化菜单背景图片
	 */
	protected void createMenuImage(byte phase) {
		switch (phase) {
		// 游戏菜单的创建
		case 0:
			if (menuBackImage == null) {
				menuBackImage = Util.createImages("/menu/menuBack", 3);
			}
			if (menuGameNameImage == null) {
				menuGameNameImage = Util.createImages("/menu/gameName", 4);
			}
			if (menuWordImage == null) {
				menuWordImage = Util.createImages("/menu/menuWord", 4);
			}
			// fireImage alone guards all three fire arrays because they are loaded and released
			// together.
			if (fireImage == null) {
				fireModules = Util.getPlanarArray(5, 5, "/menu/fire/0.mou");
				fireFrames = Util.getThreeDimensionalArray(5, 4,
						"/menu/fire/0.fl", "/menu/fire/0.frm");
				fireImage = Util.createImages("/menu/fire", 1);
			}
			break;
		// 格斗模式选择界面图片的创建
		case 1:
			createChoiceModeImage((byte) 0);
			break;
		// 格斗模式人物图片的创建
		case 2:
			createChoiceModeImage((byte) 1);
			break;
		}
	}

	/**
	 * 初始化菜单宣传图片资源
	 */
	protected void createMenuInfoStrImage() {
		if (menuInfoDirImage == null) {
			menuInfoDirImage = Util.createImage("/menu/infoDir.png");
			menuInfoDirImageHeight = menuInfoDirImage.getHeight();
		}
	}

	/**
	 * 回收菜单宣传图片资源
	 */
	protected void cleanMenuInfoStrImage() {
		if (menuInfoDirImage != null) {
			menuInfoDirImage = null;
			Util.gameGC();
		}
	}

	/**
	 * 回收游戏菜单背景图片
	 */
	protected void cleanMenuImage() {
		// 菜单宣传图片资源
		cleanMenuInfoStrImage();
		byte i;
		if (menuBackImage != null) {
			for (i = 0; i < menuBackImage.length; i++) {
				menuBackImage[i] = null;
			}
			menuBackImage = null;
			Util.gameGC();
		}
		if (menuGameNameImage != null) {
			for (i = 0; i < menuGameNameImage.length; i++) {
				menuGameNameImage[i] = null;
			}
			menuGameNameImage = null;
			Util.gameGC();
		}
		if (menuWordImage != null) {
			for (i = 0; i < menuWordImage.length; i++) {
				menuWordImage[i] = null;
			}
			menuWordImage = null;
			Util.gameGC();
		}
		if (fireImage != null) {
			fireModules = null;
			fireFrames = null;
			for (i = 0; i < fireImage.length; i++) {
				fireImage[i] = null;
			}
			fireImage = null;
			Util.gameGC();
		}
		cleanChoiceModeImage();
	}

	/**
	 * 绘制游戏菜单
	 */
	private void drawGameMenu() {
		drawGameMenuCartoon();
		switch (logic.gameState) {
		case 5:
			drawBlackScreenImage(0, 229, 560, 46);
			// This blinks with a period of 6 ticks: counter 0 to 3 shows the text and 4 to 5 hides
			// it. The text is centred vertically in the 46 px band.
			if (logic.counter / 2 % 3 < 2) {
				drawString("点击屏幕开始", 280, 229
						+ (46 - fontHeight) / 2, Graphics.TOP
						| Graphics.HCENTER, 0x00000000, 0x00ffffff, true);
			}
			break;
		case 6:
			drawBlackScreenImage(0, 229, 560, 46);
			// The two arrows move 1 px outward every other tick, in opposite directions.
			tg.g.drawImage(menuWordImage[1], 210 - (logic.counter / 2 % 2),
					252, Graphics.VCENTER | Graphics.RIGHT);
			tg.drawImage(menuWordImage[1], 350 + (logic.counter / 2 % 2),
					252, 2, 6);
			drawMenuWord(logic.menuType[logic.currentMenuType][logic.menuIndex],
					280, 238);
			if (menuCueFrameType != 0) {
				// Type values other than 1 and 2 keep whatever string was set last.
				switch (menuCueFrameType) {
				case 1:
					menuCueFrameStr = "访问“更多游戏”会退出程序,"
							+ "是否继续?";
					break;
				case 2:
					menuCueFrameStr = "是否退出游戏？";
					break;
				}
				drawCueString(menuCueFrameStr, (byte) 0, (byte) 1);
			}
			break;
		}
	}

	/**
	 * 修改菜单动画状态
	 * 
	 * @param state
	 */
	protected void changeMenuCartoonState(byte state) {
		paintMenuState = state;
		paintMenuStateTime = 0;
	}

	/**
	 * 绘制游戏菜单动画
	 */
	private void drawGameMenuCartoon() {
		// paintMenuCameraY is added to every vertical position in the scene, so changing it moves
		// the whole menu together.
		tg.g.drawImage(menuBackImage[0], 280, paintMenuBackY
				+ paintMenuCameraY, Graphics.TOP | Graphics.HCENTER);
		switch (logic.gameState) {
		case 3:
			tg.g.drawImage(menuInfoDirImage, 280, paintMenuWordY,
					Graphics.TOP | Graphics.HCENTER);
			break;
		}
		// 绘制角色
		if (isShowPaintMenuPlayer) {
			tg.g.drawImage(menuBackImage[2], paintMenuPlayerX,
					paintMenuCameraY + 320, Graphics.BOTTOM
							| Graphics.LEFT);
		}
		// 绘制名字背景
		if (isShowPaintMenuNameBack) {
			tg.g.drawImage(menuBackImage[1], 640 + 10, paintMenuNameBackY
					+ paintMenuCameraY, Graphics.TOP | Graphics.RIGHT);
		}
		// 绘制游戏名称
		if (paintMenuName1 == 1) {
			tg.g.drawImage(menuGameNameImage[paintMenuName1ImageID],
					paintMenuName1X, paintMenuName1Y + paintMenuCameraY,
					Graphics.TOP | Graphics.HCENTER);
		}
		drawMenuFire();
		// 游戏菜单渐变
		drawJianBian();
	}

	/****************************** 游戏主菜单开始 ********************************/
	/**
	 * 绘制游戏菜单文字
	 * 
	 * @param word
	 * @param x
	 * @param y
	 */
	private void drawMenuWord(byte word, int x, int y) {
		// Row layout is x and y of the cell inside the sheet, then width and height. The clip
		// exposes only that cell, centred on x. A 100 px cell at x 280 is drawn from 230 to 330.
		int tempX = x - (menuWordModules[word][2] >> 1);
		tg.g.setClip(tempX, y, menuWordModules[word][2], menuWordModules[word][3]);
		tg.g.drawImage(menuWordImage[0], tempX - menuWordModules[word][0], y
				- menuWordModules[word][1], Graphics.TOP | Graphics.LEFT);
		tg.g.setClip(0, 0, 560, 320);
	}

	/**
	 * 绘制黑屏切图
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private void drawBlackScreenImage(int x, int y, int width, int height) {
		tg.g.setClip(x, y, width, height);
		// The 241 by 36 tile is repeated width/241+1 times across and height/36+1 times down, so
		// remainders are covered. For 560 by 46 that is 3 by 2 tiles, and the clip trims the
		// overflow.
		for (short i = 0; i < (width / 241) + 1; i++) {
			for (short j = 0; j < (height / 36) + 1; j++) {
				tg.g.drawImage(menuWordImage[2], (i * 241) + x, (j * 36) + y,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 560, 320);
	}

	/****************************** 游戏主菜单结束 ********************************/
	/****************************** 游戏格斗模式选择开始 ********************************/
	/**
	 * 初始化游戏格斗模式选择界面图片
	 * 
	 * @param phase
	 */
	private void createChoiceModeImage(byte phase) {
		switch (phase) {
		// 游戏格斗模式的选择
		case 0:
			if (choiceModeScreenBackImage == null) {
				choiceModeScreenBackImage = Util.createImages(
						"/choiceMode/screenBack", 2);
			}
			if (choiceModePersonImage == null) {
				choiceModePersonImage = Util.createImages("/choiceMode/person",
						6);
			}
			if (choiceModeNameImage == null) {
				choiceModeNameImage = Util
						.createImages("/choiceMode/name", 2);
			}
			if (choiceModeLightImage == null) {
				choiceModeLightModules = Util.getPlanarArray(4, 5,
						"/choiceMode/light/0.mou");
				choiceModeLightFrames = Util.getThreeDimensionalArray(4, 4,
						"/choiceMode/light/0.fl", "/choiceMode/light/0.frm");
				choiceModeLightImage = Util
						.createImages("/choiceMode/light", 1);
			}
			break;
		// 格斗人物一些图片资源
		case 1:
			createChoiceModePlayerImage();
			break;
		}
	}

	/**
	 * 回收游戏格斗模式选择界面图片
	 */
	private void cleanChoiceModeImage() {
		byte i;
		if (choiceModeScreenBackImage != null) {
			for (i = 0; i < choiceModeScreenBackImage.length; i++) {
				choiceModeScreenBackImage[i] = null;
			}
			choiceModeScreenBackImage = null;
			Util.gameGC();
		}
		if (choiceModePersonImage != null) {
			for (i = 0; i < choiceModePersonImage.length; i++) {
				choiceModePersonImage[i] = null;
			}
			choiceModePersonImage = null;
			Util.gameGC();
		}
		if (choiceModeNameImage != null) {
			for (i = 0; i < choiceModeNameImage.length; i++) {
				choiceModeNameImage[i] = null;
			}
			choiceModeNameImage = null;
			Util.gameGC();
		}
		if (choiceModeLightImage != null) {
			for (i = 0; i < choiceModeLightImage.length; i++) {
				choiceModeLightImage[i] = null;
			}
			choiceModeLightImage = null;
			choiceModeLightModules = null;
			choiceModeLightFrames = null;
			Util.gameGC();
		}
		cleanChoiceModePlayerImage();
	}

	/**
	 * 绘制游戏格斗模式选择
	 */
	private void drawGameChoiceMode() {
		tg.g.drawImage(choiceModeScreenBackImage[0], 280,
				160, Graphics.VCENTER | Graphics.HCENTER);
		drawInterfaceBackScreen();
		drawYes((byte) 5);
		drawNo();
		tg.g.drawImage(choiceModeScreenBackImage[1], 280, 9,
				Graphics.TOP | Graphics.HCENTER);
		for (byte i = 0; i < choiceModeArea.length; i++) {
			byte imgId;
			// Mode 0 uses person images 0 and 1, unselected and selected. Other modes use 2 and 3
			// when infinitudeModeOpen is nonzero and 4 and 5 when it is 0.
			if (i == 0) {
				if (logic.choiceModeIndex == i) {
					imgId = 1;
				} else {
					imgId = 0;
				}
			} else {
				if (logic.choiceModeIndex == i) {
					if (logic.infinitudeModeOpen == 0) {
						imgId = 5;
					} else {
						imgId = 3;
					}
				} else {
					if (logic.infinitudeModeOpen == 0) {
						imgId = 4;
					} else {
						imgId = 2;
					}
				}
			}
			// In choiceModeArea, [0] and [1] anchor the name image at its right edge, and [4] and
			// [5] offset the person image from that anchor.
			tg.g.drawImage(choiceModePersonImage[imgId], choiceModeArea[i][0]
					+ choiceModeArea[i][4], choiceModeArea[i][1]
					+ choiceModeArea[i][5], Graphics.TOP | Graphics.LEFT);
			tg.g.drawImage(choiceModeNameImage[i], choiceModeArea[i][0],
					choiceModeArea[i][1], Graphics.TOP | Graphics.RIGHT);
		}
		drawArraryFrame(choiceModeLightImage, choiceModeLightModules,
				choiceModeLightFrames, 430, 185, choiceModeLightFrameIndex,
				true, true, true);
		drawChoiceModePlayerAction(logic.choiceModeIndex, 430, 185);
		int x1 = 65;
		int w1 = 430;
		int y1 = 220;
		// With y1 220 this gives h1 = (304 - 212) - 5 = 87, the same 87 used as the scroll offset
		// below.
		int h1 = (304 - (y1 - 8)) - 5;
		drawArgbBack((byte) 1, x1, y1, w1, h1);
		// A negative index means no mode is selected, so no description is drawn.
		if (logic.choiceModeIndex >= 0) {
			tg.g.setClip(x1, y1, w1, h1);
			String tempStr;
			if (logic.choiceModeIndex == 0) {
				tempStr = playerDir[0];
			} else {
				if (logic.infinitudeModeOpen == 1) {
					tempStr = playerDir[1];
				} else {
					tempStr = playerDir[2];
				}
			}
			// Text that fits in the box pins choiceModeDirLoop to h1. The draw y then equals y1
			// and the text stays still.
			if (getDrawMessH(tempStr, w1)[0] < h1 / (fontHeight + 2)) {
				logic.choiceModeDirLoop = h1;
			}
			int strh = drawMess(tempStr, x1, y1 + 87 - logic.choiceModeDirLoop, w1, 0,
					0x00ffffff);
			// Longer text scrolls up 2 px per frame. Once it has moved past all its lines plus 87,
			// it restarts from fontHeight.
			if (logic.choiceModeDirLoop < (fontHeight * strh + 87)) {
				logic.choiceModeDirLoop += 2;
			} else {
				logic.choiceModeDirLoop = fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
		// State 1 reports a mode that is not open. State 2 asks to confirm starting a new game.
		if (logic.choiceModeState != 0) {
			if (logic.choiceModeState == 1) {
				drawCueString("此模式未开启", (byte) -1, (byte) 3);
			} else if (logic.choiceModeState == 2) {
				drawCueString("当前进度不会被保存，开始新的游戏吗？", (byte) 0, (byte) 1);
			}
		}
	}

	/**
	 * 创建格斗模式人物一些图片资源
	 */
	private void createChoiceModePlayerImage() {
		byte playerName;
		byte playerType;
		byte[][][] tempAction;
		byte i;
		// Each image array guards the modules, frames and action list loaded with it, and these
		// are released together in cleanChoiceModePlayerImage.
		if (modePlayer1Images == null) {
			playerName = 0;
			playerType = logic.role.roleTypeImageInfo[playerName][0][0];
			tempAction = logic.role.getRoleActions((byte) 0);
			modePlayer1Action = new byte[0];
			// This flattens the steps of every action in modePlayerAction, keeping the first byte
			// of each step in order.
			for (i = 0; i < modePlayerAction.length; i++) {
				for (byte j = 0; j < tempAction[modePlayerAction[i]].length; j++) {
					modePlayer1Action = Util.addByteToArray(
							tempAction[modePlayerAction[i]][j][0],
							modePlayer1Action);
				}
			}
			// Module and frame counts come from roleModulesFrames for this playerType, entries [0]
			// and [1].
			modePlayer1Modules = Util.getPlanarArray(
					logic.role.roleModulesFrames[playerType][0], 5,
					"/actors/info/" + playerType + ".mou");
			modePlayer1Frames = Util
					.getThreeDimensionalArray(
							logic.role.roleModulesFrames[playerType][1], 4,
							"/actors/info/" + playerType + ".fl",
							"/actors/info/" + playerType + ".frm");
			modePlayer1Images = new Image[logic.role.roleTypeImageInfo[playerName][1].length];
			for (i = 0; i < modePlayer1Images.length; i++) {
				modePlayer1Images[i] = Util.createImage("/actors/player/"
						+ logic.role.roleTypeImageInfo[playerName][1][i]
						+ ".png");
			}
		}
		if (modePlayer2Images == null) {
			// Role 17 is built from the same tables as role 0 but loads its pictures from the
			// enemy folder.
			playerName = 17;
			playerType = logic.role.roleTypeImageInfo[playerName][0][0];
			tempAction = logic.role.getRoleActions((byte) 12);
			modePlayer2Action = new byte[0];
			for (i = 0; i < modePlayerAction.length; i++) {
				for (byte j = 0; j < tempAction[modePlayerAction[i]].length; j++) {
					modePlayer2Action = Util.addByteToArray(
							tempAction[modePlayerAction[i]][j][0],
							modePlayer2Action);
				}
			}
			modePlayer2Modules = Util.getPlanarArray(
					logic.role.roleModulesFrames[playerType][0], 5,
					"/actors/info/" + playerType + ".mou");
			modePlayer2Frames = Util
					.getThreeDimensionalArray(
							logic.role.roleModulesFrames[playerType][1], 4,
							"/actors/info/" + playerType + ".fl",
							"/actors/info/" + playerType + ".frm");
			modePlayer2Images = new Image[logic.role.roleTypeImageInfo[playerName][1].length];
			for (i = 0; i < modePlayer2Images.length; i++) {
				modePlayer2Images[i] = Util.createImage("/actors/enemy/"
						+ logic.role.roleTypeImageInfo[playerName][1][i]
						+ ".png");
			}
		}
		if (modePlayer3Images == null) {
			modePlayer3Modules = Util.getPlanarArray(2, 5,
					"/actors/player3/0.mou");
			modePlayer3Frames = Util.getThreeDimensionalArray(2, 4,
					"/actors/player3/0.fl", "/actors/player3/0.frm");
			modePlayer3Images = Util.createImages("/actors/player3", 1);
		}
	}

	/**
	 * 回收格斗模式人物一些图片资源
	 */
	private void cleanChoiceModePlayerImage() {
		// Every set is cleared only if its image array is non-null, so calling this twice does no
		// harm.
		byte i;
		if (modePlayer1Images != null) {
			for (i = 0; i < modePlayer1Images.length; i++) {
				modePlayer1Images[i] = null;
			}
			modePlayer1Images = null;
			modePlayer1Action = null;
			modePlayer1Modules = null;
			modePlayer1Frames = null;
			Util.gameGC();
		}
		if (modePlayer2Images != null) {
			for (i = 0; i < modePlayer2Images.length; i++) {
				modePlayer2Images[i] = null;
			}
			modePlayer2Images = null;
			modePlayer2Action = null;
			modePlayer2Modules = null;
			modePlayer2Frames = null;
			Util.gameGC();
		}
		if (modePlayer3Images != null) {
			for (i = 0; i < modePlayer3Images.length; i++) {
				modePlayer3Images[i] = null;
			}
			modePlayer3Modules = null;
			modePlayer3Frames = null;
			modePlayer3Images = null;
			Util.gameGC();
		}
	}

	/****************************** 游戏格斗模式选择结束 ********************************/
}
