/*
 * Runs the whole game as a state machine keyed by gameState: each frame the canvas calls controls,
 * upDate, countUpdate and soundUpdate, and each of these dispatches on the current state (logo,
 * intro scroll, menu animation, menu, settings, mode and mission choice, loading, mission title,
 * fight, system menu, ending, SMS payment). Progress lives in plain fields that the canvas and the
 * Role, GameScreen and Script helpers read back, and saveData writes and reads them in one fixed
 * order to a single record store record. A fight goes through loading (7), the mission title (17)
 * and the fight itself (13), where roundState selects sub-screens such as win, loss, buying a
 * motorbike or quick travel, and a tutorial layer can hold input and updates. Player stats are
 * derived on demand from level, learned skills and the bought motorbike. Paid SMS is sent on its
 * own thread, which reports back only through smsState.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import javax.microedition.rms.RecordStoreException;

import tool.Control;

/**
 * 游戏逻辑：各游戏状态的输入与更新，画布每帧调用 controls、upDate、countUpdate、soundUpdate。
 */
public class GameLogic implements Runnable {
	/**
	 * Canvas that draws every state and owns the touch areas, images and most screen values this
	 * class reads and writes.
	 */
	GameCanvas canvas;
	/** 游戏状态，见画布的 render */
	byte gameState;
	/**
	 * Frame counter; countUpdate advances it on every call, including while the game is paused.
	 */
	int counter;
	/**
	 * Shared frame timer reused by several states (logo phases, loading steps, title hold, loss
	 * delay, infinitude round text); each handoff resets it to 0, so two of these states can never
	 * run at the same time.
	 */
	int timer;
	/**
	 * The role, screen and script helpers are built with this object and read its fields back, so
	 * they must be created before loadGame and initFight use them.
	 */
	Role role;
	GameScreen gameScreen;
	Script script;
	/** 音乐 */
	Sound sound;
	/** 音效 */
	Sound soundManage;
	boolean isUpdatePause;

	/****************************** 菜单 ********************************/
	/** 火焰：{开启, 动作, x, y, 步} */
	int[][] menuFire;
	/** 菜单文字行：没有存档时没有继续游戏(1) */
	byte[][] menuType = { { 0, 2, 3, 4, 5, 6 }, { 1, 0, 2, 3, 4, 5, 6 } };
	/**
	 * Row of menuType in use: 1 once missions[0] > 0, which adds the continue entry; set in
	 * loadGame and newStoryGame.
	 */
	byte currentMenuType;
	/**
	 * Position within the current menuType row; the arrows wrap it in both directions.
	 */
	byte menuIndex;
	/** 菜单左右箭头与文字的触摸区 */
	private final int[][] menuTouchArea = { { 150, 227, 60, 50 },
			{ 350, 227, 60, 50 }, { 220, 229, 120, 46 } };
	/** 声音开关的两个按钮 */
	private final int[][] soundTouchArea = { { 5, 282, 76, 33 },
			{ 479, 282, 76, 33 } };
	/**
	 * Whole 560x320 screen, used to detect a hold anywhere for the intro speed-up and for drag
	 * scrolling.
	 */
	private final int[] allScreenArea = { 0, 0, 560, 320 };
	/** 存档名 */
	private final String saveName = "save";
	/** 读到了存档 */
	boolean isHaveSave;
	/** 上一个触点，算拖动 */
	private int lastTouchY;
	/**
	 * Picks a random loading tip in startMission.
	 */
	Random random = new Random();
	/** logo 显示帧数 */
	private final byte logoTime = 20;

	/****************************** 各界面的状态 ********************************/
	/** 关于、帮助、设置、系统菜单、短信画在哪个状态之上 */
	byte drawInterfaceState;
	/** 关于、帮助、设置返回的状态 */
	byte interfaceBackState;
	/**
	 * 0 selects story mode, 1 the infinitude mode; it picks the animation in getModePlayerAction
	 * and the action on confirm.
	 */
	byte choiceModeIndex;
	/** 1 此模式未开启，2 覆盖存档的确认 */
	byte choiceModeState;
	int choiceModeDirLoop;
	/** 岩石模式（天关）开启 */
	byte infinitudeModeOpen;
	/** 剧情十二关：<=0 未开，1 开启，2 通关（boss 开启） */
	byte[] missions = new byte[12];
	/**
	 * -1 means nothing selected; 0..11 is a normal mission icon and 12..23 the boss icon of
	 * mission index - 12.
	 */
	byte choiceMissionIndex = -1;
	int choiceMissionDirLoop;
	/** 关卡名：1 渐入，2 停留，3 渐出，5 画战斗 */
	byte fightTiShiState;
	/**
	 * Fade frame counter for the mission title, run up to the length of
	 * canvas.missionNameJianBian.
	 */
	byte fightTiSiStateLoop;
	/** 系统菜单页：0 状态 1 武功 2 成就 3 系统 4 商城 */
	byte[] systemUseState = { 0, 1, 2, 3, 4 };
	/**
	 * Index into systemUseState for the open tab; systemUseIndex is the selected item on that tab,
	 * -1 for none.
	 */
	byte systemUseTitleIndex;
	byte systemUseIndex = -1;
	int systemUseDirLoop;
	/**
	 * Popup on the system menu: 0 none; on the skill tab 4 asks to learn and 1, 2, 3 report
	 * learnSkill's result; on the system tab any non-zero value is the return-to-menu confirm; on
	 * the shop tab 1 and 2 are purchase notices.
	 */
	byte systemUseCueFrameType;
	/**
	 * Level column of the selected skill, used with systemUseIndex (the skill row) to index
	 * currentSkill, skillMoney and skillNeedLeavel.
	 */
	byte titleWGIndex;
	/** 武功：[图标][级] 0 未开，1 新，10 已领悟 */
	byte[][] currentSkill = new byte[10][5];
	/**
	 * Same layout as currentSkill but for the infinitude mode; getSkills chooses between them by
	 * currentGameMode.
	 */
	byte[][] currentSkill2 = new byte[10][5];
	/** 成就：0 未得，1 新，2 已看 */
	byte[] praises = new byte[12];
	/**
	 * Infinitude mode copy of praises, chosen by getPraises.
	 */
	byte[] praises2 = new byte[12];
	/**
	 * Descriptions indexed like praises and fruitionNeed; the achievement tab joins one with its
	 * reached or not reached text.
	 */
	String[][] allFruitionDirStr = { { "通关一章" }, { "通关三章" }, { "通关六章" },
			{ "通关十二章" }, { "等级5" }, { "等级10" }, { "等级20" }, { "等级40" },
			{ "龙币50" }, { "龙币200" }, { "龙币1000" }, { "龙币5000" } };
	/** 商城里的短信类型 */
	byte[] currentSCWords = { 0, 1, 2, 3, 4, 5 };
	/** 一次性购买（0、2、4）是否已买 */
	byte[] smsOpenState = new byte[7];
	/** 各短信类型的信息费（元） */
	float[] smsTypeMoney = { 4, 2, 2, 2, 4, 4, 2 };
	/**
	 * Payment dialog step: 0 first confirm, 1 second confirm, 2 sending on the worker thread, 3
	 * paid, 4 failed.
	 */
	byte smsState;
	/**
	 * State drawn under the payment dialog, and the state restored when it closes.
	 */
	byte smsDrawState;
	/** 正在支付的短信类型 */
	byte smsType;
	/** 付费短信的号码 */
	private final String smsNumber = "sms://0";
	/**
	 * 武功节点 [图标][级]：需要的主角等级、价钱
	 */
	private final byte[][] skillNeedLeavel = { { 2, 5, 10, 15, 20 },
			{ 3, 6, 9, 12, 15 }, { 2, 5, 8, 11, 14 }, { 8, 12, 16 },
			{ 5, 10, 15 }, { 6, 10, 14 }, { 20 }, { 20 }, { 20 }, { 25 } };
	/**
	 * Prices parallel to skillNeedLeavel; rows hold 5, 3 or 1 levels, so a level index must stay
	 * inside its own row.
	 */
	private final int[][] skillMoney = { { 5, 20, 50, 100, 200 },
			{ 10, 20, 50, 100, 200 }, { 5, 20, 50, 100, 200 },
			{ 30, 60, 100 }, { 30, 60, 100 }, { 30, 60, 100 }, { 300 },
			{ 300 }, { 300 }, { 300 } };
	/** 武功图标的列：画布 drawTitleWG 的对应 */
	private final byte[] wgColumnIco = { -1, 3, 1, 0, 2, 5, 4 };
	/** 成就：{种类, 数}，种类 0 通关数 1 等级 2 龙币 */
	private final int[][] fruitionNeed = { { 0, 1 }, { 0, 3 }, { 0, 6 },
			{ 0, 12 }, { 1, 5 }, { 1, 10 }, { 1, 20 }, { 1, 40 }, { 2, 50 },
			{ 2, 200 }, { 2, 1000 }, { 2, 5000 } };
	/** 天关打过的最高一关 */
	byte infinitudeRoomMax;
	/** 天关的关卡名图片 */
	private final byte infinitudeNameId = 12;
	/** 天关房间开始（roundState 3）、成功（4）的字显示的帧数 */
	private final byte infinitudeRoundTime = 25;

	/****************************** 战斗 ********************************/
	/** 当前剧情关卡 0..11 */
	byte currentMission;
	/** 只打这一关的 boss 房间 */
	boolean isBossMission;
	/** 0 剧情，1 岩石天关 */
	byte currentGameMode;
	/**
	 * Story missions start in room 0, or 7 for a boss-only run, and room 7 holds the boss waves;
	 * in infinitude mode room 0 is the hall and higher numbers are challenge rooms.
	 */
	byte currentRoom;
	/**
	 * In infinitude mode it marks the current room as already counted, so infinitudeUpdate does
	 * not record and save it again every frame.
	 */
	boolean isMissionOver;
	int money;
	/** 已买的摩托，-1 没有 */
	byte playerMotoBike = -1;
	/**
	 * Index into gameScreen.motoPrice of the bike the player tapped in the sale room.
	 */
	byte choiceMotoName;
	/** 每辆摩托的加成 %：攻击，防御，暴击，生命 */
	int[][] 摩托车加成 = { { 10, 10, 0, 10 }, { 20, 20, 5, 20 },
			{ 100, 100, 10, 100 } };
	/** 第 0、1 课：不能离开（藏起暂停键，不能走进下一间） */
	boolean isTryOutMission;
	/**
	 * While true, every fight key except pause is hidden and fight actions are ignored; buying a
	 * bike clears it.
	 */
	boolean isTryOutMotoRoom;
	/**
	 * Set to 1 after the first story mission is won; until then the story mode shows a notice
	 * instead of toggling manual attack.
	 */
	byte fightKeyOpen;
	/**
	 * Whether the super finisher is unlocked and how many uses remain, kept separately for each
	 * mode (the fields ending in 2 are the infinitude copies).
	 */
	byte lockSkillOpen;
	int lockSkillNum;
	byte lockSkillOpen2;
	int lockSkillNum2;
	/** 攻击的随机浮动上限 */
	int addRandomAttack = 5;
	/**
	 * Saved player level per mode; keepPlayer copies the live player's level and experience back
	 * into these.
	 */
	int playerLeavel = 1;
	int playerLeavel2 = 1;
	/** 两种模式主角的经验 */
	int playerExperience;
	int playerExperience2;
	/** 1 胜利 2 失败 3/4 天关房间开始/成功 5 买摩托 6 回大厅 7 快速传送 8 手动模式提示 */
	byte roundState;
	/**
	 * Loss sub-step: 1 waits 15 frames, 2 shows the revive offer.
	 */
	byte lossRoundState;
	/**
	 * Bike purchase popup: 1 confirm, 2 bought, 3 not enough coins, 0 closed.
	 */
	byte buyMotoRoundState;
	/**
	 * Quick travel popup: 1 choosing a room, 2 paid, 3 not enough coins, 0 closed.
	 */
	byte goQuickRoundState;
	/**
	 * Quick travel target, kept between 1 and getGoQuickRoomMax.
	 */
	byte goQuickRoom;
	/**
	 * After a win, a 50-frame countdown runs while the fight continues so items can be picked up;
	 * only then does the confirm button respond.
	 */
	boolean isFightResultTime;
	int fightResultTime;
	/** [1] 用时秒，[2] 击败敌人数，[3] 最高连击 */
	int[] currentRunMissionInfo = new int[4];
	/** 1 剧情第一结局，2 全部通关 */
	byte isWinGame;
	/** 技能（0 天龙脚 1 龙气破）每级：{怒气, 攻击倍数（十分之一）, 次数} */
	final int[][][] skillInfo = {
			{ { 100, 12, 6 }, { 200, 16, 6 }, { 300, 20, 12 }, { 400, 24, 12 }, { 500, 28, 12 } },
			{ { 60, 8, 6 }, { 120, 12, 6 }, { 180, 16, 12 }, { 240, 20, 12 }, { 300, 24, 18 } } };
	/** 灼烧（随天龙脚）、定身（随龙气破）每级：{几率 %, 秒} */
	final int[][][] skillBufferInfo = { { { 30, 4 }, { 50, 8 }, { 80, 12 } },
			{ { 30, 2 }, { 50, 4 }, { 80, 6 } } };
	/** 死斗、雄起、觉醒：生命低于此 % 时怒气多加一半，攻击 1.5 倍 */
	final int[] angryLifeShare = { 15, 20, 25 };
	/** 结算评级的分界：用时（秒，少为好），击败敌人数、最高连击（多为好） */
	final int[][] fightWinLeavelInfo = { { 60, 120, 180 }, { 30, 20, 10 },
			{ 30, 20, 10 } };
	/** 结算画面的确定按钮（画在 498,307 右下） */
	final int[] fightWinBottonArea = { 422, 274, 76, 33 };

	/****************************** 教学 ********************************/
	boolean isTeaching;
	/**
	 * Tutorial cursor: lesson index, step within teachPiece for that lesson, and the text row that
	 * step shows.
	 */
	byte currentTeach;
	byte currentTeachPiece;
	byte currentTeachStrIndex;
	boolean isShowTeachStr;
	/** 每课 1 已完成 */
	byte[] teachState = new byte[6];

	/**
	 * Order matters: both Sound objects and the helpers must exist before loadGame, because
	 * loading writes sound.isOpen and soundManage.isOpen; the logo image is created last for state
	 * 0.
	 */
	GameLogic(GameCanvas canvas) {
		this.canvas = canvas;
		sound = new Sound(true);
		soundManage = new Sound(false);
		role = new Role(this);
		gameScreen = new GameScreen(this);
		script = new Script(this);
		loadGame();
		canvas.createLogoImage();
	}

	/**
	 * 输入
	 */
	void controls() {
		// Polls input once per frame, so every IsTouchDown and IsTouchHold check below sees the
		// same snapshot.
		Control.update();
		// While paused, a touch or that key code only resumes; nothing else is handled this frame.
		if (canvas.getGamePause()) {
			if (Control.IsTouchDown() || Control.IsKeyDown(262176)) {
				canvas.gamePause = false;
			}
			return;
		}
		// An open dialog or start tip takes all input before the state switch.
		if (canvas.isDialog) {
			canvas.modeDialogKeyAction();
			return;
		}
		if (canvas.isStartTishi) {
			canvas.startTishiUpdate();
			return;
		}
		// States without a case here (the logo, loading and mission title states) ignore input.
		switch (gameState) {
		// Sound prompt: either button sets music and effects together and starts the menu intro.
		case 2:
			if (Control.IsTouchDown(soundTouchArea[0])) {
				setSound(true);
			} else if (Control.IsTouchDown(soundTouchArea[1])) {
				setSound(false);
			}
			break;
		case 3:
			// Holding anywhere scrolls the intro text at the fast speed; releasing drops back to
			// the slow one.
			canvas.paintMenuWordSpeed = Control.IsTouchHold(allScreenArea) ? canvas.paintMenuWordSpeedMax
					: canvas.paintMenuWordSpeedMin;
			break;
		case 4:
			if (Control.IsTouchDown()) {
				endMenuCartoon();
			}
			break;
		case 5:
			if (Control.IsTouchDown()) {
				gameState = 6;
			}
			break;
		case 6:
			menuControls();
			break;
		case 8:
		case 9:
			// About and help only have a back button, which returns to whatever state opened them.
			if (Control.IsTouchDown(canvas.titleNoArea)) {
				gameState = interfaceBackState;
			}
			break;
		case 10:
			setControls();
			break;
		case 11:
			choiceMissionControls();
			break;
		case 12:
			choiceModeControls();
			break;
		case 13:
			fightControls();
			break;
		case 14:
			systemUseControls();
			break;
		case 15:
			winInfoControls();
			break;
		case 20:
			smsControls();
			break;
		}
		// Stored after the handlers so dragMoveY compares this frame's touchY with the last
		// handled frame; the early returns above skip this line.
		lastTouchY = Control.touchY;
	}

	/**
	 * 更新
	 */
	void upDate() {
		switch (gameState) {
		case 0:
		case 1:
			// Logo phases 0 and 1 each last logoTime (20) frames, so the menu images load 40
			// frames after start.
			if (++timer >= logoTime) {
				timer = 0;
				if (gameState == 0) {
					gameState = 1;
				} else {
					canvas.cleanLogoImage();
					canvas.createStartGameImage();
					for (byte i = 0; i < 3; i++) {
						canvas.createInterFaceImage(i);
					}
					gameState = 2;
					// 有存档时用存下的声音设置
					if (isHaveSave) {
						toMenuCartoon();
					}
				}
			}
			break;
		case 3:
			// Scrolls the intro text up; once its bottom edge is above the screen, the text image
			// is freed and the menu animation starts.
			canvas.paintMenuWordY -= canvas.paintMenuWordSpeed;
			if (canvas.paintMenuWordY + canvas.menuInfoDirImageHeight < 0) {
				canvas.cleanMenuInfoStrImage();
				// Reset because animation stage 0 accelerates from this speed.
				canvas.paintMenuBackSpeed = 0;
				canvas.changeMenuCartoonState((byte) 0);
				gameState = 4;
			}
			break;
		case 4:
			menuCartoonUpdate();
			menuFireUpdate();
			break;
		case 5:
		case 6:
			menuFireUpdate();
			break;
		case 7:
			loadUpdate();
			break;
		case 12:
			choiceModeUpdate();
			break;
		case 13:
			fightUpdate();
			fruitionUpdate();
			break;
		case 17:
			fightTiShiUpdate();
			break;
		}
	}

	/**
	 * 静止时也走的计数
	 */
	void countUpdate() {
		counter++;
		canvas.jianBianScreenUpdate();
	}

	/**
	 * 按状态放音乐：0 菜单，1 战斗
	 */
	void soundUpdate() {
		// Track 1 plays in fight (13), system menu (14) and state 16; every other state uses track
		// 0.
		byte music = (byte) (gameState == 13 || gameState == 14
				|| gameState == 16 ? 1 : 0);
		// No music before the menu intro, and playerMusic is only called when the wanted track
		// differs, so a playing track is not restarted every frame.
		if (gameState > 2 && sound.isOpen && sound.current != music) {
			sound.playerMusic(music);
		}
	}

	/****************************** 开场与主菜单 ********************************/
	private void setSound(boolean isOpen) {
		sound.isOpen = isOpen;
		soundManage.isOpen = isOpen;
		// Choosing either sound option is also what starts the intro.
		toMenuCartoon();
	}

	private void toMenuCartoon() {
		canvas.createMenuImage((byte) 0);
		canvas.createMenuInfoStrImage();
		// The menu background starts at paintMenuBackEndY and menu animation stage 0 drops it to
		// 0.
		canvas.paintMenuBackY = canvas.paintMenuBackEndY;
		gameState = 3;
	}

	/**
	 * 菜单动画：0 背景落下，1 震动，2 角色滑入，3 名字背景落下，4 名字出现
	 */
	private void menuCartoonUpdate() {
		// Frame count within the current animation stage; the stages below test it for shake and
		// name timing.
		canvas.paintMenuStateTime++;
		switch (canvas.paintMenuState) {
		case 0:
			// Gravity: the speed grows by 2 each frame, so after n frames the background has moved
			// 2+4+...+2n = n(n+1) pixels.
			canvas.paintMenuBackSpeed += 2;
			canvas.paintMenuBackY += canvas.paintMenuBackSpeed;
			if (canvas.paintMenuBackY >= 0) {
				canvas.paintMenuBackY = 0;
				canvas.setJianBian((byte) 0);
				canvas.changeMenuCartoonState((byte) 1);
			}
			break;
		case 1:
			// Shakes the camera 4 pixels up and down on alternate frames until the stage time
			// reaches 6.
			canvas.paintMenuCameraY = canvas.paintMenuStateTime % 2 == 0 ? 4 : -4;
			if (canvas.paintMenuStateTime >= 6) {
				canvas.paintMenuCameraY = 0;
				canvas.isShowPaintMenuPlayer = true;
				canvas.paintMenuPlayerX = -280;
				canvas.changeMenuCartoonState((byte) 2);
			}
			break;
		case 2:
			// The player slides in 40 pixels a frame from -280, reaching 0 in 7 frames.
			canvas.paintMenuPlayerX += 40;
			if (canvas.paintMenuPlayerX >= 0) {
				canvas.paintMenuPlayerX = 0;
				canvas.isShowPaintMenuNameBack = true;
				canvas.paintMenuNameBackY = -120;
				canvas.changeMenuCartoonState((byte) 3);
			}
			break;
		case 3:
			// From -120 at 20 a frame the name back reaches 20 after 7 frames and is clamped to
			// 10.
			canvas.paintMenuNameBackY += 20;
			if (canvas.paintMenuNameBackY >= 10) {
				canvas.paintMenuNameBackY = 10;
				canvas.paintMenuName1 = 1;
				canvas.paintMenuName1X = 500;
				canvas.paintMenuName1Y = 20;
				// The menu fires only start here; menuFireUpdate does nothing while menuFire is
				// null.
				menuFire = new int[][] { { 1, 0, 370, 70, 0 },
						{ 1, 1, 520, 40, 0 }, { 1, 2, 540, 110, 0 } };
				canvas.setJianBian((byte) 0);
				canvas.changeMenuCartoonState((byte) 4);
			}
			break;
		case 4:
			// Name image steps through frames 0 to 3 every 2 frames; the menu itself (state 5)
			// follows at stage time 10.
			canvas.paintMenuName1ImageID = (byte) Math.min(3,
					canvas.paintMenuStateTime / 2);
			if (canvas.paintMenuStateTime >= 10) {
				gameState = 5;
			}
			break;
		}
	}

	/**
	 * 点击跳过菜单动画
	 */
	private void endMenuCartoon() {
		// Skip: sets every earlier stage's end values, jumps to stage 3, then runs one update so
		// stage 3 still creates the name and the fires (10 + 20 passes its limit), before forcing
		// the last name frame.
		canvas.changeMenuCartoonState((byte) 3);
		canvas.paintMenuBackY = 0;
		canvas.paintMenuCameraY = 0;
		canvas.isShowPaintMenuPlayer = true;
		canvas.paintMenuPlayerX = 0;
		canvas.isShowPaintMenuNameBack = true;
		canvas.paintMenuNameBackY = 10;
		menuCartoonUpdate();
		canvas.paintMenuName1ImageID = 3;
		gameState = 5;
	}

	/**
	 * Advances the action step of each enabled fire, wrapping at the length of its action in
	 * canvas.fireActions.
	 */
	private void menuFireUpdate() {
		if (menuFire != null) {
			for (byte i = 0; i < menuFire.length; i++) {
				if (menuFire[i][0] != 0) {
					menuFire[i][4] = (menuFire[i][4] + 1)
							% canvas.fireActions[menuFire[i][1]].length;
				}
			}
		}
	}

	private void menuControls() {
		// While the more-games or quit prompt shows, its left button calls quitGame and its right
		// button closes it; the menu itself ignores touches.
		if (canvas.menuCueFrameType != 0) {
			if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
				canvas.quitGame();
			} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
				canvas.menuCueFrameType = 0;
			}
			return;
		}
		int length = menuType[currentMenuType].length;
		if (Control.IsTouchDown(menuTouchArea[0])) {
			// Left arrow wraps backward: with 7 entries, index 0 becomes (0 + 6) % 7 = 6.
			menuIndex = (byte) ((menuIndex + length - 1) % length);
		} else if (Control.IsTouchDown(menuTouchArea[1])) {
			menuIndex = (byte) ((menuIndex + 1) % length);
		} else if (Control.IsTouchDown(menuTouchArea[2])) {
			// The action is chosen by the value stored in the row, not by the index, so the
			// continue entry (1) only exists in row 1.
			switch (menuType[currentMenuType][menuIndex]) {
			case 0:// 开始游戏
				openChoiceMode();
				break;
			case 1:// 继续游戏
				openChoiceMission();
				break;
			case 2:// 游戏设置
				openInterface((byte) 10, (byte) 6);
				break;
			case 3:// 游戏帮助
				openInterface((byte) 9, (byte) 6);
				break;
			case 4:// 关于游戏
				openInterface((byte) 8, (byte) 6);
				break;
			case 5:// 更多游戏
				canvas.menuCueFrameType = 1;
				break;
			case 6:// 退出游戏
				canvas.menuCueFrameType = 2;
				break;
			}
		}
	}

	/**
	 * 打开关于(8)、帮助(9)、设置(10)，返回到 from。从系统菜单打开时底下仍画战斗：
	 * 系统菜单自己画在 drawInterfaceState 之上，设为 14 会无限地画下去
	 */
	void openInterface(byte state, byte from) {
		if (from != 14) {
			drawInterfaceState = from;
		}
		// The back state is always from, so settings or help opened from the system menu return to
		// 14, while drawInterfaceState keeps the layer drawn beneath.
		interfaceBackState = from;
		gameState = state;
	}

	private void setControls() {
		if (Control.IsTouchDown(canvas.titleNoArea)) {
			gameState = interfaceBackState;
		} else if (Control.IsTouchDown(canvas.choiceSoundArea[0])) {
			// Turning music off stops it at once; turning it on leaves soundUpdate to start the
			// right track.
			sound.isOpen = !sound.isOpen;
			if (!sound.isOpen) {
				sound.closeMusic();
			}
		} else if (Control.IsTouchDown(canvas.choiceSoundArea[1])) {
			soundManage.isOpen = !soundManage.isOpen;
			// The effects toggle then calls playerMusic(12) on the effects player.
			soundManage.playerMusic((byte) 12);
		}
	}

	/****************************** 存档 ********************************/
	/**
	 * 存档与读档的字段，顺序相同
	 */
	private void saveData(DataOutputStream out, DataInputStream in) throws IOException {
		// Writes when out is non-null, otherwise reads into the existing arrays with readFully;
		// the sizes give 12+12+12+7+6 bytes plus two 10x5 skill tables, 149 bytes, followed by
		// fifteen 4-byte ints, 209 bytes in all, so changing an array length or this order breaks
		// reading older records.
		byte[][][] tables = { { missions, praises, praises2, smsOpenState, teachState },
				currentSkill, currentSkill2 };
		for (byte i = 0; i < tables.length; i++) {
			for (byte j = 0; j < tables[i].length; j++) {
				if (out != null) {
					out.write(tables[i][j]);
				} else {
					in.readFully(tables[i][j]);
				}
			}
		}
		if (out != null) {
			// Bytes and booleans are widened to int (booleans as 1 or 0) and cast back on reading,
			// in the same order.
			int[] values = { money, playerLeavel, playerLeavel2, playerExperience,
					playerExperience2, playerMotoBike, lockSkillNum, lockSkillNum2,
					lockSkillOpen, lockSkillOpen2, fightKeyOpen, infinitudeModeOpen,
					sound.isOpen ? 1 : 0, soundManage.isOpen ? 1 : 0, infinitudeRoomMax };
			for (byte i = 0; i < values.length; i++) {
				out.writeInt(values[i]);
			}
		} else {
			money = in.readInt();
			playerLeavel = in.readInt();
			playerLeavel2 = in.readInt();
			playerExperience = in.readInt();
			playerExperience2 = in.readInt();
			playerMotoBike = (byte) in.readInt();
			lockSkillNum = in.readInt();
			lockSkillNum2 = in.readInt();
			lockSkillOpen = (byte) in.readInt();
			lockSkillOpen2 = (byte) in.readInt();
			fightKeyOpen = (byte) in.readInt();
			infinitudeModeOpen = (byte) in.readInt();
			sound.isOpen = in.readInt() == 1;
			soundManage.isOpen = in.readInt() == 1;
			infinitudeRoomMax = (byte) in.readInt();
		}
	}

	/**
	 * 存档：一个记录仓库，一条记录
	 */
	void saveGame() {
		try {
			// Serialises into memory first so the record is written in one call.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			saveData(new DataOutputStream(bytes), null);
			RecordStore rs = RecordStore.openRecordStore(saveName, true);
			byte[] data = bytes.toByteArray();
			// Keeps a single record: the first save adds it, later saves overwrite record ID 1,
			// the first ID a new MIDP record store hands out.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
			// Only set after a successful write; exceptions are printed and leave it unchanged.
			isHaveSave = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opening with create set to true makes an empty store on first run, and with no record every
	 * field keeps its default.
	 */
	private void loadGame() {
		try {
			RecordStore rs = RecordStore.openRecordStore(saveName, true);
			if (rs.getNumRecords() > 0) {
				saveData(null, new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))));
				isHaveSave = true;
			}
			rs.closeRecordStore();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		// The continue entry appears once the first mission is open, whether or not a record was
		// read.
		currentMenuType = (byte) (missions[0] > 0 ? 1 : 0);
	}

	/****************************** 模式选择 ********************************/
	private void openChoiceMode() {
		// Loads the mode screen images and resets the choice to story mode with a fresh animation.
		canvas.createMenuImage((byte) 1);
		canvas.createMenuImage((byte) 2);
		choiceModeIndex = 0;
		choiceModeState = 0;
		choiceModeDirLoop = 0;
		canvas.modePlayerCurrentFrame = 0;
		gameState = 12;
	}

	/**
	 * 当前模式人物的动画帧表
	 */
	private byte[] getModePlayerAction() {
		// Story mode uses one animation; infinitude mode uses a second one when it is open and a
		// third while it is locked.
		if (choiceModeIndex == 0) {
			return canvas.modePlayer1Action;
		}
		return infinitudeModeOpen == 1 ? canvas.modePlayer2Action
				: canvas.modePlayer3Action;
	}

	private void choiceModeUpdate() {
		// Cycles the light effect and the chosen mode's player animation, one frame per update.
		canvas.choiceModeLightCurrentFrame = (byte) ((canvas.choiceModeLightCurrentFrame + 1) % canvas.choiceModeLightAction.length);
		canvas.choiceModeLightFrameIndex = canvas.choiceModeLightAction[canvas.choiceModeLightCurrentFrame];
		byte[] action = getModePlayerAction();
		canvas.modePlayerCurrentFrame = (byte) ((canvas.modePlayerCurrentFrame + 1) % action.length);
		canvas.modePlayerCurrentFrameIndex = action[canvas.modePlayerCurrentFrame];
	}

	private void choiceModeControls() {
		// State 1 is the locked-mode notice, closed by any touch; state 2 asks to overwrite story
		// progress, left clears and starts again, right cancels.
		switch (choiceModeState) {
		case 1:
			if (Control.IsTouchDown()) {
				choiceModeState = 0;
			}
			return;
		case 2:
			if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
				clearStoryGame();
				newStoryGame();
			} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
				choiceModeState = 0;
			}
			return;
		}
		for (byte i = 0; i < canvas.choiceModeArea.length; i++) {
			int[] area = canvas.choiceModeArea[i];
			// Each mode area carries an offset in entries 4 and 5 that is added to its position;
			// tapping the mode already chosen does not restart its animation.
			if (Control.IsTouchDown(new int[] { area[0] + area[4], area[1] + area[5], area[2], area[3] })
					&& choiceModeIndex != i) {
				choiceModeIndex = i;
				choiceModeDirLoop = 0;
				canvas.modePlayerCurrentFrame = 0;
				canvas.modePlayerCurrentFrameIndex = getModePlayerAction()[0];
			}
		}
		if (Control.IsTouchDown(canvas.titleYesArea)) {
			// Story mode with progress (missions[0] > 0) asks before overwriting; infinitude mode
			// shows the locked notice while infinitudeModeOpen is 0.
			if (choiceModeIndex == 0) {
				if (missions[0] > 0) {
					choiceModeState = 2;
				} else {
					newStoryGame();
				}
			} else if (infinitudeModeOpen == 0) {
				choiceModeState = 1;
			} else {
				startInfinitudeMode();
			}
		} else if (Control.IsTouchDown(canvas.titleNoArea)) {
			gameState = 6;
		}
	}

	/**
	 * 清除剧情进度
	 */
	private void clearStoryGame() {
		// Resets only story data; the infinitude copies, smsOpenState and the infinitude progress
		// fields are kept.
		missions = new byte[missions.length];
		praises = new byte[praises.length];
		currentSkill = new byte[currentSkill.length][currentSkill[0].length];
		teachState = new byte[teachState.length];
		playerLeavel = 1;
		playerExperience = 0;
		money = 0;
		// Story mode keeps bike 2 if the one-time purchase type 4 was bought, since smsPaid gives
		// that bike; otherwise no bike.
		playerMotoBike = (byte) (smsOpenState[4] == 1 ? 2 : -1);
		fightKeyOpen = 0;
	}

	/**
	 * 新的剧情：只开第一关并开始
	 */
	private void newStoryGame() {
		// Opens only the first mission, switches the menu to the row with continue and goes
		// straight to loading.
		currentGameMode = 0;
		missions[0] = 1;
		currentMenuType = 1;
		startMission((byte) 0, false);
	}

	/**
	 * 岩石模式（天关）：经过载入画面从大厅（房间 0）开始
	 */
	void startInfinitudeMode() {
		// Starts through the same loading path with mission 0; getMissionNameId shows image 12 for
		// this mode.
		currentGameMode = 1;
		startMission((byte) 0, false);
	}

	/****************************** 选关 ********************************/
	void openChoiceMission() {
		// Clears the selection to -1, so confirm does nothing until an icon is tapped.
		currentGameMode = 0;
		canvas.createMenuImage((byte) 0);
		drawInterfaceState = 6;
		choiceMissionIndex = -1;
		canvas.choiceMissionMoveY = 0;
		gameState = 11;
	}

	/**
	 * 关卡 i 图标的位置，boss 行低 55
	 */
	private int[] getMissionIcoArea(int i, boolean isBoss) {
		// Six icons per row, 58 pixels apart from x 114; each group of six missions uses two rows,
		// normal then boss, 55 pixels apart. Mission 7's boss icon: x = 1*58+114 = 172, y =
		// (1*2+1)*55+48 = 213 plus the scroll offset.
		return new int[] { i % 6 * 58 + 114,
				(i / 6 * 2 + (isBoss ? 1 : 0)) * 55 + 48 + canvas.choiceMissionMoveY, 42, 43 };
	}

	private void choiceMissionControls() {
		if (Control.IsTouchDown(canvas.titleYesArea)) {
			// Indices 12 and up are boss icons, which need that mission cleared (2); a normal icon
			// needs the mission opened (at least 1).
			if (choiceMissionIndex >= missions.length) {
				byte mission = (byte) (choiceMissionIndex - missions.length);
				if (missions[mission] >= 2) {
					startMission(mission, true);
				}
			} else if (choiceMissionIndex >= 0 && missions[choiceMissionIndex] >= 1) {
				startMission(choiceMissionIndex, false);
			}
			return;
		}
		if (Control.IsTouchDown(canvas.titleNoArea)) {
			openChoiceMode();
			return;
		}
		// 拖动翻看超出裁剪区的行
		canvas.choiceMissionMoveY = dragMoveY(canvas.choiceMissionMoveY,
				getMissionIcoArea(missions.length - 1, true)[1] + 43
						- canvas.choiceMissionMoveY, canvas.choiceMissionDirY);
		// Icons only register inside the visible clip area, so a scrolled-off icon cannot be
		// picked.
		if (Control.IsTouchDown(new int[] { 57, 8, 446, canvas.choiceMissionDirY - 8 })) {
			// Tests all 24 icons; if several match, the last one wins.
			for (byte i = 0; i < missions.length * 2; i++) {
				if (Control.IsTouchDown(getMissionIcoArea(i % missions.length, i >= missions.length))) {
					choiceMissionIndex = i;
					choiceMissionDirLoop = 0;
				}
			}
		}
	}

	/****************************** 载入与关卡名 ********************************/
	private void loadUpdate() {
		// One load step every 5 frames; timer/5-1 maps 5, 10, 15 to player images 0, 1, 2, and
		// timer/5-5 maps 25, 30, 35 to interface parts 0, 1, 2.
		timer++;
		switch (timer) {
		case 1:
			canvas.cleanMenuImage();
			break;
		case 5:
		case 10:
		case 15:
			canvas.createPlayerImage((byte) (timer / 5 - 1));
			break;
		case 20:
			canvas.createEffectImage();
			break;
		case 25:
		case 30:
		case 35:
			canvas.createFightInterface((byte) (timer / 5 - 5));
			break;
		case 40:
			canvas.createSaleMotoRoomImage();
			break;
		case 45:
			// initFight runs after all images are loaded, since it loads role images and places
			// the player and enemies.
			initFight();
			break;
		case 50:
			canvas.createCurrentMissionNameImage(getMissionNameId());
			fightTiShiState = 1;
			fightTiSiStateLoop = 0;
			// The timer is reset for the mission title's hold count.
			timer = 0;
			gameState = 17;
			break;
		}
	}

	/**
	 * 关卡名的图片：剧情按关卡，天关是 /missionName/12.png
	 */
	private byte getMissionNameId() {
		return currentGameMode == 1 ? infinitudeNameId : currentMission;
	}

	/**
	 * 关卡名：1 渐入，2 停留，3 渐出，5 画战斗后进入战斗
	 */
	private void fightTiShiUpdate() {
		// Steps 1 and 3 each last the length of missionNameJianBian; 1 moves to the 15-frame hold
		// (2), 3 moves to 5, which frees the title image and enters the fight.
		switch (fightTiShiState) {
		case 1:
		case 3:
			if (++fightTiSiStateLoop >= canvas.missionNameJianBian.length) {
				fightTiSiStateLoop = 0;
				fightTiShiState = (byte) (fightTiShiState == 1 ? 2 : 5);
			}
			break;
		case 2:
			if (++timer >= 15) {
				timer = 0;
				fightTiShiState = 3;
			}
			break;
		case 5:
			canvas.cleanCurrentMissionNameImage();
			gameState = 13;
			break;
		}
	}

	/****************************** 系统菜单 ********************************/
	/**
	 * 打开系统菜单（状态 14），画在 drawState 之上
	 */
	void openSystemMenu(byte drawState) {
		// Starts on the first tab with nothing selected and every tab scrolled to the top.
		drawInterfaceState = drawState;
		systemUseTitleIndex = 0;
		selectSystemUse(-1);
		canvas.titleWGMoveY = canvas.titleCJMoveY = canvas.titleSCMoveY = 0;
		gameState = 14;
	}

	private void selectSystemUse(int index) {
		// Any new selection also closes an open popup.
		systemUseIndex = (byte) index;
		systemUseCueFrameType = 0;
		systemUseDirLoop = 0;
	}

	/**
	 * 拖动后的滚动量：内容底边 bottom 超出 clipBottom 的部分可以翻上去
	 */
	private int dragMoveY(int moveY, int bottom, int clipBottom) {
		// Scrolls only while held and not on the press frame, when lastTouchY still belongs to an
		// older touch. The result stays between min(0, clipBottom - bottom) and 0: with bottom 256
		// and clip 200 the range is -56..0, so dragging 30 up from -40 gives -56.
		if (Control.IsTouchHold(allScreenArea) && !Control.IsTouchDown()) {
			return Math.max(Math.min(0, clipBottom - bottom), Math.min(0, moveY
					+ Control.touchY - lastTouchY));
		}
		return moveY;
	}

	private void systemUseControls() {
		// The tutorial sees the touch first and may consume it.
		if (!teachControls()) {
			return;
		}
		byte title = systemUseState[systemUseTitleIndex];
		// On the skill tab popup 4 asks to learn; on the system tab the popup is the
		// return-to-menu confirm; any other popup closes on a tap.
		if (systemUseCueFrameType != 0) {
			if (title == 1 && systemUseCueFrameType == 4) {
				if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
					learnSkill();
				} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
					systemUseCueFrameType = 0;
				}
			} else if (title == 3) {
				if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
					toMainMenu();
				} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
					systemUseCueFrameType = 0;
				}
			} else if (Control.IsTouchDown()) {
				systemUseCueFrameType = 0;
			}
			return;
		}
		// Back returns to the state drawn beneath the menu.
		if (Control.IsTouchDown(canvas.titleNoArea)) {
			gameState = drawInterfaceState;
			return;
		}
		for (byte i = 0; i < systemUseState.length; i++) {
			// A tab tap switches tab, clears the selection and uses up the touch.
			if (Control.IsTouchDown(getSystemUseTitleArea(i))) {
				systemUseTitleIndex = i;
				selectSystemUse(-1);
				return;
			}
		}
		switch (title) {
		case 1:
			wgControls();
			break;
		case 2:
			canvas.titleCJMoveY = dragMoveY(canvas.titleCJMoveY,
					(getPraises().length - 1) / 6 * 55 + 63 + 43, canvas.titleCjDirY);
			for (byte i = 0; i < getPraises().length; i++) {
				if (Control.IsTouchDown(new int[] { i % 6 * 58 + 114, i / 6 * 55 + 63 + canvas.titleCJMoveY, 42, 43 })
						&& Control.IsTouchDown(new int[] { 57, 43, 446, canvas.titleCjDirY - 43 })) {
					selectSystemUse(i);
					// Opening a new achievement marks it as seen (1 becomes 2).
					if (getPraises()[i] == 1) {
						getPraises()[i] = 2;
					}
					canvas.cjDirStr = allFruitionDirStr[i][0] + "|"
							+ (getPraises()[i] > 0 ? "已达成" : "未达成");
				}
			}
			break;
		case 3:
			for (byte i = 0; i < canvas.titleSystemState.length; i++) {
				if (Control.IsTouchDown(new int[] { 130, canvas.titleXT_Y + canvas.titleXT_JianGe * i, 300, 30 })) {
					selectSystemUse(i);
				}
			}
			if (Control.IsTouchDown(canvas.titleYesArea) && systemUseIndex >= 0) {
				// The value in titleSystemState at the selected index picks the action; returning
				// to the main menu first shows a confirm popup.
				switch (canvas.titleSystemState[systemUseIndex]) {
				case 0:// 继续游戏
					gameState = drawInterfaceState;
					break;
				case 1:// 游戏设置
					openInterface((byte) 10, (byte) 14);
					break;
				case 2:// 游戏帮助
					openInterface((byte) 9, (byte) 14);
					break;
				case 3:// 回主菜单
					systemUseCueFrameType = 1;
					break;
				}
			}
			break;
		case 4:
			canvas.titleSCMoveY = dragMoveY(canvas.titleSCMoveY,
					(currentSCWords.length - 1) / 2 * 55 + 53 + 48, canvas.titleSCDirY);
			for (byte i = 0; i < currentSCWords.length; i++) {
				if (Control.IsTouchDown(new int[] { i % 2 * 203 + 101, i / 2 * 55 + 53 + canvas.titleSCMoveY, 155, 48 })
						&& Control.IsTouchDown(new int[] { 57, 43, 446, canvas.titleSCDirY - 43 })) {
					selectSystemUse(i);
					canvas.scDirStr = canvas.getSmsStr(currentSCWords[i]);
				}
			}
			if (Control.IsTouchDown(canvas.titleYesArea) && systemUseIndex >= 0) {
				byte type = currentSCWords[systemUseIndex];
				// Every other item needs item 0 bought first (popup 1); one-time items 0, 2 and 4
				// already bought show popup 2; anything else opens payment over the system menu.
				if (type != 0 && smsOpenState[0] == 0) {
					systemUseCueFrameType = 1;
				} else if ((type == 0 || type == 2 || type == 4) && smsOpenState[type] == 1) {
					systemUseCueFrameType = 2;
				} else {
					openSms(type, (byte) 14);
				}
			}
			break;
		}
	}

	/**
	 * 系统菜单第 i 个标签：50 宽，间隔 SystemUseTitleJiGe，居中（同画布 drawGameSystemUse）
	 */
	private int[] getSystemUseTitleArea(int i) {
		// Centres the tabs and gaps inside the 446-wide area that starts at x 57, then steps 50
		// plus the gap per tab.
		int startX = ((446 - (systemUseState.length * 50 + canvas.SystemUseTitleJiGe
				* (systemUseState.length - 1))) >> 1) + 57;
		return new int[] { startX + (canvas.SystemUseTitleJiGe + 50) * i, 9, 50, 34 };
	}

	/**
	 * 武功第 i 列第 j 行的图标
	 */
	private int[] getWGIcoArea(int i, int j) {
		// Skill icons sit in columns 62 apart from x 73 and rows 58 apart from y 53, shifted by
		// the scroll.
		return new int[] { i * 62 + 73, j * 58 + 53 + canvas.titleWGMoveY, 42, 43 };
	}

	private void wgControls() {
		// Content bottom is fixed for five rows: 4*58+53+43 = 328.
		canvas.titleWGMoveY = dragMoveY(canvas.titleWGMoveY,
				4 * 58 + 53 + 43, canvas.titleWGDirY);
		if (Control.IsTouchDown(new int[] { 57, 43, 446, canvas.titleWGDirY - 43 })) {
			for (byte i = 0; i < canvas.titleWGInfo.length; i++) {
				for (byte j = 0; j < canvas.titleWGInfo[i].length; j++) {
					// Negative cells in titleWGInfo are empty. In column 0 the cell holds the
					// skill row and the level is 0; in other columns wgColumnIco gives the skill
					// row and the cell holds the level.
					if (canvas.titleWGInfo[i][j] >= 0
							&& Control.IsTouchDown(getWGIcoArea(i, j))) {
						selectSystemUse(i == 0 ? canvas.titleWGInfo[i][j] : wgColumnIco[i]);
						titleWGIndex = i == 0 ? 0 : canvas.titleWGInfo[i][j];
						// The description text comes from the table of the current mode and is
						// followed by the price and the level needed.
						String[] str = (currentGameMode == 0 ? canvas.skillBufferInfoStr
								: canvas.skillBufferInfoStr2)[systemUseIndex][titleWGIndex];
						canvas.wgDirStr = str[0] + "（" + skillMoney[systemUseIndex][titleWGIndex]
								+ "龙币，" + skillNeedLeavel[systemUseIndex][titleWGIndex]
								+ "级）|" + str[1];
					}
				}
			}
		}
		// Learning is only offered for a level not yet learned (10).
		if (Control.IsTouchDown(canvas.titleYesArea) && systemUseIndex >= 0
				&& getSkills()[systemUseIndex][titleWGIndex] != 10) {
			systemUseCueFrameType = 4;
		}
	}

	/** 武道各级的攻击、生命加成 % */
	private final int[] wuDaoAdd = { 10, 20, 40, 60, 100 };
	/** 加倍的特殊武功：攻击 双倍攻击，生命 任督二脉，暴击 双倍暴击，怒气 双倍怒气 */
	private final byte[] doubleSkill = { 6, 9, 7, 8 };

	/**
	 * 武功加成后的值，type：0 攻击，1 生命，2 暴击，3 怒气增加
	 */
	int getSkillAdd(int value, int type) {
		// Skill row 0 adds its percentage to attack and life only; then a learned level 0 of the
		// matching doubling skill doubles the value. Attack 200 with row 0 learned up to index 2
		// gives 200 + 80 = 280, and 560 if row 6 is learned.
		int leavel = getHaveSkillLeavel((byte) 0);
		if (type < 2 && leavel >= 0) {
			value += value * wuDaoAdd[leavel] / 100;
		}
		if (getSkills()[doubleSkill[type]][0] == 10) {
			value *= 2;
		}
		return value;
	}

	byte[][] getSkills() {
		return currentGameMode == 0 ? currentSkill : currentSkill2;
	}

	byte[] getPraises() {
		return currentGameMode == 0 ? praises : praises2;
	}

	/**
	 * 领悟选中的武功：条件不足 2，龙币不足 1，成功 3
	 */
	private void learnSkill() {
		// Checks prerequisites before coins; on success pays, marks the level learned, refreshes
		// stats and saves.
		if (!getSkillCanOpen(systemUseIndex, titleWGIndex)) {
			systemUseCueFrameType = 2;
		} else if (money < skillMoney[systemUseIndex][titleWGIndex]) {
			systemUseCueFrameType = 1;
		} else {
			money -= skillMoney[systemUseIndex][titleWGIndex];
			getSkills()[systemUseIndex][titleWGIndex] = 10;
			refreshPlayer();
			saveGame();
			systemUseCueFrameType = 3;
		}
	}

	/**
	 * 武功或等级变了以后，重算主角的上限
	 */
	void refreshPlayer() {
		RoleInfo p = role.player;
		// Max life and rage are recomputed; current life is only lowered to fit the new maximum,
		// never raised.
		if (p != null) {
			p.life = getPlayerLife(p);
			p.dander = getPlayerDander(p);
			p.nonceLife = Math.min(p.nonceLife, p.life);
		}
	}

	/**
	 * 回主菜单：放弃这一关
	 */
	private void toMainMenu() {
		// Keeps level and experience, frees fight images and saves; mission progress is not
		// changed.
		keepPlayer();
		cleanFightImage();
		canvas.createMenuImage((byte) 0);
		saveGame();
		gameState = 6;
	}

	/**
	 * 新达成的成就：置 1 并在战斗中弹出
	 */
	private void fruitionUpdate() {
		byte[] p = getPraises();
		// Indexed by the kind in fruitionNeed: 0 missions cleared (story) or highest infinitude
		// room, 1 level, 2 coins.
		int[] have = { 0, currentGameMode == 0 ? playerLeavel : playerLeavel2, money };
		if (currentGameMode == 0) {
			for (byte i = 0; i < missions.length; i++) {
				if (missions[i] >= 2) {
					have[0]++;
				}
			}
		} else {
			have[0] = infinitudeRoomMax;
		}
		for (byte i = 0; i < p.length; i++) {
			// canvas.isInFruition is checked before each unlock, so while a popup shows, other
			// earned achievements wait for a later frame; each new one is saved at once.
			if (p[i] == 0 && have[fruitionNeed[i][0]] >= fruitionNeed[i][1]
					&& !canvas.isInFruition) {
				p[i] = 1;
				canvas.setFruition(i);
				saveGame();
			}
		}
	}

	/****************************** 短信支付 ********************************/
	/**
	 * 打开短信支付（状态 20），画在 drawState 之上
	 */
	void openSms(byte type, byte drawState) {
		smsType = type;
		smsDrawState = drawState;
		// The dialog text is built from the item's name, description and price strings.
		canvas.smsDir = "&" + canvas.getSmsNameStr(type) + "#|" + canvas.getSmsStr(type)
				+ "|" + canvas.getSmsMoneyDir(type);
		smsState = 0;
		gameState = 20;
	}

	private void smsControls() {
		boolean yes = Control.IsTouchDown(canvas.smsLeftTouchArea);
		boolean no = Control.IsTouchDown(canvas.smsRightTouchArea);
		// Taps are ignored while sending (2) and when neither button is hit.
		if (smsState == 2 || !(yes || no)) {
			return;
		}
		// The cancel button, or either button after success, closes; cancelling a revive (type 6)
		// before it is paid ends the mission as lost.
		if (no || smsState == 3) {
			if (smsState != 3 && smsType == 6) {
				loseMission();
			} else {
				gameState = smsDrawState;
			}
		} else if (smsState == 0) {
			// The first confirm leads to a second one; only that second confirm sends. From the
			// failed state (4) the confirm button also reaches this branch and sends again.
			smsState = 1;
		} else {
			smsState = 2;
			new Thread(this).start();
		}
	}

	/**
	 * 发送付费短信（等待时 smsState 2），成功 3，失败 4
	 */
	public void run() {
		try {
			// Sends the item's name string as a text message to smsNumber; smsPaid applies the
			// item on this worker thread before smsState becomes 3.
			MessageConnection conn = (MessageConnection) Connector.open(smsNumber);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setPayloadText(canvas.getSmsNameStr(smsType));
			conn.send(msg);
			conn.close();
			smsPaid(smsType);
			smsState = 3;
		} catch (Exception e) {
			// Any exception while opening or sending marks the payment as failed.
			smsState = 4;
		}
	}

	/**
	 * 支付成功后的效果
	 */
	private void smsPaid(byte type) {
		switch (type) {
		// Type 2 has no case: buying it only sets smsOpenState[2], which getExperienceTimes reads.
		case 0:// 正版验证
			addLockSkill(5);
			break;
		case 1:// 购买金钱
			money += 500;
			break;
		case 3:// 秒升五级
			// Raises the live player and recomputes its values, and also raises the saved level of
			// the current mode.
			if (role.player != null) {
				role.player.leavel += 5;
				role.setPlayerValue(role.player);
				refreshPlayer();
			}
			if (currentGameMode == 0) {
				playerLeavel += 5;
			} else {
				playerLeavel2 += 5;
			}
			break;
		case 4:// 香车美女
			money += 500;
			playerMotoBike = 2;
			break;
		case 5:// 天降财神
			money += 2000;
			break;
		case 6:// 原地复活
			revivePlayer();
			break;
		}
		// Types 0, 2 and 4 are one-time purchases; the shop refuses them again once flagged.
		if (type == 0 || type == 2 || type == 4) {
			smsOpenState[type] = 1;
		}
		saveGame();
	}

	/**
	 * 当前模式的主角得到 num 次超霸绝杀
	 */
	private void addLockSkill(int num) {
		// The unlock flag and charges of the current mode only.
		if (currentGameMode == 0) {
			lockSkillOpen = 1;
			lockSkillNum += num;
		} else {
			lockSkillOpen2 = 1;
			lockSkillNum2 += num;
		}
	}

	/**
	 * 三倍经验买了没有
	 */
	int getExperienceTimes() {
		// Every experience gain is tripled once item 2 is bought.
		return smsOpenState[2] == 1 ? 3 : 1;
	}

	/****************************** 进出战斗 ********************************/
	/**
	 * 从选关开始一关（经过载入画面）
	 */
	void startMission(byte mission, boolean isBoss) {
		// The timer is reset because loadUpdate runs its steps off it.
		currentMission = mission;
		isBossMission = isBoss;
		timer = 0;
		canvas.currentLoadTiShiStr = canvas.tippsStr[random.nextInt(canvas.tippsStr.length)];
		gameState = 7;
	}

	/**
	 * 离开战斗回到选关（天关回到模式选择）：释放战斗图片
	 */
	void leaveFight() {
		// Infinitude mode reloads the menu image itself and returns to mode choice; story mode
		// goes to mission choice.
		cleanFightImage();
		if (currentGameMode == 1) {
			canvas.createMenuImage((byte) 0);
			openChoiceMode();
		} else {
			openChoiceMission();
		}
	}

	/**
	 * 释放战斗的图片
	 */
	private void cleanFightImage() {
		role.cleanRoleImage();
		canvas.cleanPlayerImage();
		canvas.cleanEffectImage();
		canvas.cleanFightInterface();
		canvas.cleanSaleMotoRoomImage();
	}

	/****************************** 战斗的入口 ********************************/
	/**
	 * 载入关卡时（状态 7）调用：建地图、主角、敌人并载入敌人图片
	 */
	void initFight() {
		role.cleanRoleImage();
		canvas.clearDialogInfo();
		// A boss-only run starts in the boss room 7.
		currentRoom = (byte) (isBossMission ? 7 : 0);
		roundState = 0;
		lossRoundState = 0;
		buyMotoRoundState = 0;
		goQuickRoundState = 0;
		isMissionOver = false;
		isFightResultTime = false;
		fightResultTime = 0;
		isTryOutMotoRoom = false;
		// Per-run stats (time, enemies beaten, best combo) start again at zero.
		currentRunMissionInfo = new int[4];
		canvas.rollCueInfo = new byte[5][2];
		canvas.rollCueStr = new String[5];
		// Order matters: the room is built before initTeach, which may empty it again for tutorial
		// lesson 0, and the camera is set last around the placed player.
		role.loadRoleImage();
		role.initPlayer();
		role.initRoom();
		initTeach();
		gameScreen.updateCamera();
	}

	/**
	 * 状态 13 的输入
	 */
	void fightControls() {
		if (!teachControls()) {
			return;
		}
		switch (roundState) {
		case 1:
			// During the post-win countdown the normal controls below still run; after it only the
			// confirm button works.
			if (!isFightResultTime) {
				if (Control.IsTouchDown(fightWinBottonArea)) {
					winMission();
				}
				return;
			}
			break;
		case 2:
			// The revive offer only takes input after the 15-frame loss delay; left opens payment
			// over the fight, right ends the mission.
			if (lossRoundState == 2) {
				if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
					openSms((byte) 6, (byte) 13);
				} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
					loseMission();
				}
			}
			return;
		case 5:
			buyMotoControls();
			return;
		case 6:
			backHallControls();
			return;
		case 7:
			goQuickControls();
			return;
		case 8:
			if (Control.IsTouchDown()) {
				roundState = 0;
			}
			return;
		}
		int[][] area = canvas.fightKeyTouchArea;
		if (isFightKeyShow(canvas.暂停按键) && Control.IsTouchDown(area[canvas.暂停按键])) {
			openSystemMenu((byte) 13);
			return;
		}
		// Actions need roundState 0 and no bike trial, so during the infinitude room text (3, 4)
		// only pause and walking work.
		if (roundState == 0 && !isTryOutMotoRoom) {
			if (Control.IsTouchDown(area[canvas.上下车键])) {
				role.changeMoto();
			} else if (Control.IsTouchDown(area[canvas.天龙脚键])) {
				role.useSkill((byte) 0);
			} else if (Control.IsTouchDown(area[canvas.龙气破键])) {
				role.useSkill((byte) 1);
			} else if (Control.IsTouchDown(area[canvas.超霸绝杀键])) {
				role.useLockSkill();
			} else if (Control.IsTouchDown(area[canvas.攻击切换键])) {
				if (isFightKeyShow(canvas.攻击切换键)) {
					// Before the first story win the toggle shows the manual-mode notice (8)
					// instead of switching.
					if (currentGameMode == 0 && fightKeyOpen == 0) {
						roundState = 8;
					} else {
						canvas.isFightKeyMode = !canvas.isFightKeyMode;
					}
				}
			}
			// In manual mode the attack key fires on press and on every frame it is held.
			if (canvas.isFightKeyMode
					&& (Control.IsTouchDown(area[canvas.攻击键]) || Control.IsTouchHold(area[canvas.攻击键]))) {
				role.playerAttack();
			}
		}
		// In the sale room, tapping a bike opens the buy prompt and uses up the touch.
		if (roundState == 0 && role.isInSaleMotoRoom()) {
			for (byte i = 0; i < gameScreen.motoPrice.length; i++) {
				if (Control.IsTouchDown(gameScreen.getSaleMotoArea(i))) {
					choiceMotoName = i;
					buyMotoRoundState = 1;
					roundState = 5;
					return;
				}
			}
		}
		// 拖动：主角走向触点
		if (Control.IsTouchHold() && !isOnFightKey(Control.touchX, Control.touchY)) {
			role.setPlayerTarget(canvas.c.x + Control.touchX, canvas.c.y + Control.touchY);
		}
	}

	/**
	 * 画布画出了这个键（锁也算）
	 */
	private boolean isFightKeyShow(byte key) {
		// Pause is hidden only during lessons 0 and 1; every other key is hidden in the bike trial
		// room; the attack key only shows in manual mode, and the mount key only in story mode.
		if (key == canvas.暂停按键) {
			return !isTryOutMission;
		}
		if (isTryOutMotoRoom) {
			return false;
		}
		if (key == canvas.攻击键) {
			return canvas.isFightKeyMode;
		}
		if (key == canvas.攻击切换键) {
			// The toggle shows once manual mode is on, in infinitude mode, after the first win, or
			// after lesson 0 is done.
			return canvas.isFightKeyMode || currentGameMode != 0 || fightKeyOpen != 0
					|| teachState[0] != 0;
		}
		return currentGameMode == 0 || key != canvas.上下车键;
	}

	private boolean isOnFightKey(int x, int y) {
		for (byte i = 0; i < canvas.fightKeyTouchArea.length; i++) {
			int[] a = canvas.fightKeyTouchArea[i];
			// Only visible keys block walking, so touches over a hidden key still move the player.
			if (isFightKeyShow(i) && x >= a[0] && x < a[0] + a[2] && y >= a[1]
					&& y < a[1] + a[3]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 买摩托：确定（钱够就买下，不够说龙币不足），取消或看完结果回到战斗
	 */
	private void buyMotoControls() {
		if (buyMotoRoundState == 1 && Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
			// Buying ends the trial, recomputes max life with the bike bonus and saves; the
			// current life is not changed.
			if (money >= gameScreen.motoPrice[choiceMotoName]) {
				money -= gameScreen.motoPrice[choiceMotoName];
				playerMotoBike = choiceMotoName;
				isTryOutMotoRoom = false;
				role.player.life = getPlayerLife(role.player);
				keepPlayer();
				saveGame();
				buyMotoRoundState = 2;
			} else {
				buyMotoRoundState = 3;
			}
		} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
			buyMotoRoundState = 0;
			roundState = 0;
		}
	}

	/**
	 * 状态 13 的更新
	 */
	void fightUpdate() {
		// A tutorial step that waits for a tap stops the whole fight update.
		if (teachUpdate()) {
			return;
		}
		switch (roundState) {
		case 1:
			if (!isFightResultTime) {
				return;
			}
			if (--fightResultTime <= 0) {
				isFightResultTime = false;
			}
			break;
		case 2:
			// After 15 frames the loss screen switches to the revive offer.
			if (lossRoundState == 1 && ++timer >= 15) {
				timer = 0;
				lossRoundState = 2;
			}
			break;
		case 3:
		case 4:
			infinitudeRoundUpdate();
			break;
		}
		// Roles, effects and the camera keep moving in every round state that gets here, including
		// the win countdown and sub-screens.
		role.update();
		canvas.leaveUpEffectUpdate();
		gameScreen.updateCamera();
		// Progress is only checked in normal play with no dialog, and fightTime counts just those
		// frames.
		if (roundState == 0 && !canvas.isDialog) {
			role.fightTime++;
			if (role.player.nonceLife <= 0) {
				roundState = 2;
				lossRoundState = 1;
				timer = 0;
			} else if (currentGameMode == 1) {
				infinitudeUpdate();
			} else if (currentRoom == 7 && role.isRoomClear()) {
				if (role.isLastBossWave()) {
					setMissionOver();
				} else {
					role.currentBossWave++;
					role.addBossWave();
				}
			}
		}
	}

	/**
	 * 打完 boss：倒计时捡东西，然后结算，评级按 fightWinLeavelInfo
	 */
	private void setMissionOver() {
		isMissionOver = true;
		roundState = 1;
		isFightResultTime = true;
		fightResultTime = 50;
		// At 80 ms a frame, 1500 fight frames give 1500*80/1000 = 120 seconds.
		currentRunMissionInfo[1] = role.fightTime * 80 / 1000;
		int sum = 0;
		for (byte i = 0; i < 3; i++) {
			canvas.fightWinLeavel[i] = 0;
			for (byte j = 0; j < fightWinLeavelInfo[i].length; j++) {
				// Each grade counts the thresholds missed, so 0 is best: 130 s misses 60 and 120
				// (2), 25 kills is below 30 only (1), combo 5 is below all three (3), and the
				// overall grade is 6/3 = 2.
				if (i == 0 ? currentRunMissionInfo[1] > fightWinLeavelInfo[i][j]
						: currentRunMissionInfo[i + 1] < fightWinLeavelInfo[i][j]) {
					canvas.fightWinLeavel[i]++;
				}
			}
			sum += canvas.fightWinLeavel[i];
		}
		canvas.fightWinLeavel[3] = (byte) (sum / 3);
	}

	/****************************** 天关 ********************************/
	/**
	 * 进了一间挑战房间（敌人已放好）：显示“第N关挑战!开始！”
	 */
	void startInfinitudeRoom() {
		// Called with the room's enemies already placed; shows the start text for
		// infinitudeRoundTime frames.
		isMissionOver = false;
		roundState = 3;
		timer = 0;
	}

	/**
	 * 房间开始、成功的字显示一会儿
	 */
	private void infinitudeRoundUpdate() {
		// After 25 frames the room text closes and play resumes.
		if (++timer >= infinitudeRoundTime) {
			timer = 0;
			roundState = 0;
		}
	}

	/**
	 * 挑战房间的敌人打完：记最高一关并存档；最后一间显示修炼完成，其余显示成功，等主角走进下一间
	 */
	private void infinitudeUpdate() {
		// The hall never counts, and isMissionOver keeps a cleared room from being counted twice.
		if (currentRoom == 0 || isMissionOver || !role.isRoomClear()) {
			return;
		}
		if (currentRoom > infinitudeRoomMax) {
			infinitudeRoomMax = currentRoom;
		}
		keepPlayer();
		// The last room shows the full result screen; any other shows the success text and waits
		// for the player to walk on.
		if (currentRoom >= gameScreen.getLastRoom()) {
			setMissionOver();
		} else {
			isMissionOver = true;
			roundState = 4;
			timer = 0;
		}
		saveGame();
	}

	/**
	 * 主角往左走出房间：天关的大厅打开快速传送，挑战房间问是否返回大厅
	 */
	void playerOutLeft() {
		// Only in infinitude mode, while alive and in normal play or room text.
		if (currentGameMode != 1 || role.player.nonceLife <= 0
				|| (roundState != 0 && roundState != 3 && roundState != 4)) {
			return;
		}
		if (currentRoom == 0) {
			// Leaving the hall offers quick travel, starting on the highest room allowed.
			goQuickRoom = getGoQuickRoomMax();
			goQuickRoundState = 1;
			roundState = 7;
		} else {
			roundState = 6;
		}
	}

	/**
	 * 快速传送能到的最高一关：打过的下一关，不超过最后一间
	 */
	byte getGoQuickRoomMax() {
		// With room 4 the best so far and last room 10, the limit is 5; it never passes the last
		// room.
		return (byte) Math.min(infinitudeRoomMax + 1, gameScreen.getLastRoom());
	}

	/**
	 * 快速传送：上下箭头选关，确定付龙币（2 成功，3 龙币不足），取消关闭；看完结果点右边的按钮
	 */
	private void goQuickControls() {
		switch (goQuickRoundState) {
		case 1:
			if (Control.IsTouchDown(canvas.goQuickTouchArea[0])) {
				goQuickRoom = (byte) Math.min(goQuickRoom + 1, getGoQuickRoomMax());
			} else if (Control.IsTouchDown(canvas.goQuickTouchArea[1])) {
				// Arrows keep the target between 1 and the limit; the price is room * 10, so room
				// 5 costs 50 coins, and paying saves at once.
				goQuickRoom = (byte) Math.max(goQuickRoom - 1, 1);
			} else if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
				int price = getGoQuickMissionMoney(goQuickRoom);
				if (money >= price) {
					money -= price;
					saveGame();
					goQuickRoundState = 2;
				} else {
					goQuickRoundState = 3;
				}
			} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
				closeEdgeRound();
			}
			break;
		case 2:
			if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
				goQuickRoundState = 0;
				// The move only happens when the result is closed.
				moveToRoom(goQuickRoom);
			}
			break;
		case 3:
			if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
				closeEdgeRound();
			}
			break;
		}
	}

	/**
	 * 是否返回大厅：确定回到房间 0，取消留下
	 */
	private void backHallControls() {
		if (Control.IsTouchDown(canvas.cueStringLeftTouchArea)) {
			moveToRoom((byte) 0);
		} else if (Control.IsTouchDown(canvas.cueStringRightTouchArea)) {
			closeEdgeRound();
		}
	}

	/**
	 * 关掉左边缘的问题：留在这间，主角往里退一步
	 */
	private void closeEdgeRound() {
		goQuickRoundState = 0;
		roundState = 0;
		// Sets the walk target leaveEdge*2 in from the room's left side, so the player walks back
		// off the edge.
		role.player.targetX = gameScreen.getRoomLeft() + gameScreen.leaveEdge * 2;
	}

	/**
	 * 天关：主角到房间 room 的左边（0 大厅，挑战房间随即开始）
	 */
	private void moveToRoom(byte room) {
		// Clears the round state, puts the player 100 pixels inside the room's left side with no
		// pending walk, then builds the room and moves the camera.
		currentRoom = room;
		isMissionOver = false;
		roundState = 0;
		RoleInfo p = role.player;
		p.x = gameScreen.getRoomLeft() + 100;
		p.targetX = p.x;
		p.targetY = p.y;
		role.initRoom();
		gameScreen.updateCamera();
	}

	/**
	 * 主角的等级与经验记回存档的字段
	 */
	private void keepPlayer() {
		// Copies the live player's level and experience into the fields of the current mode, which
		// saveData writes.
		if (currentGameMode == 0) {
			playerLeavel = role.player.leavel;
			playerExperience = role.player.nonceExperience;
		} else {
			playerLeavel2 = role.player.leavel;
			playerExperience2 = role.player.nonceExperience;
		}
	}

	/**
	 * 结算画面点了确定：本关通关，开下一关，存档；第 6、12 关后先看结局
	 */
	private void winMission() {
		// Story wins mark the mission cleared (2); the first mission unlocks the manual toggle,
		// and the next mission opens only if still closed, so replays never trigger the ending
		// twice.
		if (currentGameMode == 0) {
			missions[currentMission] = 2;
			if (currentMission == 0) {
				fightKeyOpen = 1;
			}
			if (currentMission + 1 < missions.length && missions[currentMission + 1] <= 0) {
				missions[currentMission + 1] = 1;
				// Opening mission 7 for the first time after winning mission 6 (index 5) shows the
				// first ending.
				if (currentMission == 5) {
					isWinGame = 1;
				}
			}
			// The first win of the last mission unlocks infinitude mode and shows the full ending.
			if (currentMission == missions.length - 1 && infinitudeModeOpen == 0) {
				infinitudeModeOpen = 1;
				isWinGame = 2;
			}
		}
		keepPlayer();
		saveGame();
		leaveFight();
		// The ending overrides the state leaveFight just set.
		if (isWinGame != 0) {
			gameState = 15;
		}
	}

	/**
	 * 状态 15（结局）的输入：点一下回到选关
	 */
	void winInfoControls() {
		// The tap returns to mission choice, which leaveFight already prepared.
		if (Control.IsTouchDown()) {
			isWinGame = 0;
			gameState = 11;
		}
	}

	/**
	 * 原地复活付费成功：满血满怒，屏幕上的敌人全部击败，超霸绝杀 +3
	 */
	void revivePlayer() {
		// Also clears the loss state, so the fight resumes in normal play.
		role.revivePlayer();
		role.beatAllEnemy();
		addLockSkill(3);
		roundState = 0;
		lossRoundState = 0;
	}

	/**
	 * 不复活：本关失败，回到选关
	 */
	void loseMission() {
		// Keeps level and experience but does not save here.
		roundState = 0;
		lossRoundState = 0;
		keepPlayer();
		leaveFight();
	}

	/****************************** 教学 ********************************/
	/**
	 * 每课的每一步：{显示的文字（teachStr 这一课的行，-1 不显示）, 怎样往下走, 进这一步时奖励的龙币}。
	 * 往下走：0 点一下屏幕，1 点到小手指的地方（这一下照常起作用），这两种战斗都等着；2 在战斗里做到
	 */
	private final byte[][][] teachPiece = {
			// 0：走到标志，捡龙币，走到第二个标志打倒敌人
			{ { 0, 0, 0 }, { 1, 0, 0 }, { -1, 2, 0 }, { 2, 0, 0 }, { -1, 2, 0 },
					{ 3, 0, 0 }, { 4, 0, 0 }, { -1, 2, 0 }, { 5, 0, 2 } },
			// 1：指给他看攻击切换键，打完所有敌人
			{ { 0, 0, 0 }, { 1, 0, 0 }, { -1, 1, 0 }, { -1, 2, 0 }, { 2, 0, 3 } },
			// 2：龙气破键
			{ { 0, 0, 0 }, { -1, 1, 0 }, { 1, 0, 5 } },
			// 3：天龙脚键
			{ { 0, 0, 0 }, { -1, 1, 0 }, { 1, 0, 5 } },
			// 4：攻击切换键换成手动，攻击键，再换回自动
			{ { 0, 0, 0 }, { -1, 1, 0 }, { 1, 1, 0 }, { -1, 2, 0 } },
			// 5：暂停键，武功页，武道一级，领悟，是，领悟成功，第 0 列的特殊武功
			{ { 0, 0, 0 }, { -1, 1, 0 }, { 1, 0, 0 }, { -1, 1, 0 }, { 2, 0, 0 },
					{ -1, 1, 0 }, { 3, 0, 0 }, { -1, 1, 0 }, { -1, 1, 0 },
					{ -1, 1, 0 }, { 4, 0, 0 }, { -1, 1, 0 } } };
	/** 第 0 课的两个标志（第 0 间里的世界坐标） */
	private final int[][] teachMark = { { 400, 240 }, { 650, 240 } };

	/**
	 * 进战斗时：没上完的课作废；要上第 0 课时第 0 间先空着，敌人由课放
	 */
	private void initTeach() {
		// A lesson left unfinished in an earlier fight is dropped and starts again from step 0.
		isTeaching = false;
		isShowTeachStr = false;
		isTryOutMission = false;
		canvas.isDrawFightTeachMark = false;
		// Lesson 0 places its own enemies, so the room built by initRoom is emptied.
		if (teachState[0] == 0 && isTeachCanStart((byte) 0)) {
			role.enemyContainer = new RoleInfo[role.enemyContainer.length];
		}
	}

	/**
	 * 剧情模式里这一课可以开始：0、1 在第 0 关第 0 间，2、3 龙气破、天龙脚能用了，4 第 0 关通关后，
	 * 5 有武功可以领悟了
	 */
	private boolean isTeachCanStart(byte teach) {
		RoleInfo p = role.player;
		// Lessons only run in story mode.
		if (currentGameMode != 0) {
			return false;
		}
		switch (teach) {
		case 0:
		case 1:
			return currentMission == 0 && currentRoom == 0;
		case 2:
			return getHaveSkillLeavel((byte) 2) >= 0
					&& p.nonceDander >= getPlayerSkillDander(p, (byte) 1);
		case 3:
			return getHaveSkillLeavel((byte) 1) >= 0
					&& p.nonceDander >= getPlayerSkillDander(p, (byte) 0);
		case 4:
			return fightKeyOpen != 0 && !canvas.isFightKeyMode;
		}
		// Lesson 5 starts when some unlearned skill is unlocked and affordable.
		return isHaveCanUpWuGong();
	}

	/**
	 * 战斗中每帧：没在上课时开始该上的课；在战斗里做到了这一步就往下走。返回 true 时战斗等着
	 */
	private boolean teachUpdate() {
		if (!isTeaching) {
			// A lesson only starts when role.canFightKey allows it and not in the bike trial; the
			// first pending lesson in order whose condition holds starts, and lessons 0 and 1 hide
			// the pause key.
			if (!role.canFightKey() || isTryOutMotoRoom) {
				return false;
			}
			for (byte i = 0; i < teachState.length; i++) {
				if (teachState[i] == 0 && isTeachCanStart(i)) {
					isTeaching = true;
					currentTeach = i;
					isTryOutMission = i < 2;
					setTeachPiece((byte) 0);
					return true;
				}
			}
			return false;
		}
		// Tap and pointer steps hold the fight; only steps of kind 2 let it run while their goal
		// is checked.
		if (teachPiece[currentTeach][currentTeachPiece][1] != 2) {
			return true;
		}
		if (isTeachGoal()) {
			setTeachPiece((byte) (currentTeachPiece + 1));
		}
		return false;
	}

	/**
	 * 战斗里要做到的一步做到了
	 */
	private boolean isTeachGoal() {
		RoleInfo p = role.player;
		switch (currentTeach) {
		case 0:
			if (currentTeachPiece == 2) {// 走到标志
				// Lesson 0: step 2 needs the player within 30 by 20 pixels of the mark, step 4
				// needs every fallen item gone, and its last fight step needs the room clear.
				return Math.abs(p.x - canvas.fightTeachMarkX) < 30
						&& Math.abs(p.y - canvas.fightTeachMarkY) < 20;
			}
			if (currentTeachPiece == 4) {// 龙币捡起来了
				for (byte i = 0; i < role.fallItem.length; i++) {
					if (role.fallItem[i][0] != 0) {
						return false;
					}
				}
				return true;
			}
			return role.isRoomClear();
		case 1:
			return role.isRoomClear();
		}
		// Lesson 4's fight step ends when manual mode is turned back off.
		return !canvas.isFightKeyMode;// 第 4 课：换回自动
	}

	/**
	 * 进这一课的第 piece 步：显示它的文字，给龙币，第 0 课放标志、龙币和敌人；走完最后一步这一课就上完了，存档
	 */
	private void setTeachPiece(byte piece) {
		// Past the last step the lesson is flagged done, the tutorial state cleared and the game
		// saved.
		if (piece >= teachPiece[currentTeach].length) {
			teachState[currentTeach] = 1;
			isTeaching = false;
			isShowTeachStr = false;
			isTryOutMission = false;
			if (currentTeach == 0) {
				// After lesson 0 the room is built normally, which brings lesson 1's enemies.
				role.initRoom();// 第 1 课的敌人
			}
			saveGame();
			return;
		}
		currentTeachPiece = piece;
		currentTeachStrIndex = teachPiece[currentTeach][piece][0];
		isShowTeachStr = currentTeachStrIndex >= 0;
		// The step's coin reward is paid on entering it; lesson 0's last step gives 2.
		money += teachPiece[currentTeach][piece][2];
		if (currentTeach == 0) {
			switch (piece) {
			case 1:
			case 6:
				// piece / 6 picks the mark: step 1 uses the first, step 6 the second.
				int[] mark = teachMark[piece / 6];
				canvas.fightTeachMarkX = mark[0];
				canvas.fightTeachMarkY = mark[1];
				canvas.isDrawFightTeachMark = true;
				if (piece == 6) {// 标志上站着一个不动的汤米
					// The enemy placed on the second mark is not angry.
					role.enemyContainer[role.addEnemy((byte) 1, mark[0], mark[1])].isAngry = false;
				}
				break;
			case 3:// 奖励的 1 枚龙币掉在前面，走过去捡
				canvas.isDrawFightTeachMark = false;
				// One coin falls 150 pixels right of the first mark for step 4.
				role.addFallItem(role.龙币, teachMark[0][0] + 150, teachMark[0][1], 1);
				break;
			case 8:
				canvas.isDrawFightTeachMark = false;
				break;
			}
		}
	}

	/**
	 * 战斗和系统菜单的输入先到这里：上课时文字在就点一下往下走，小手在就只有点到它指的地方才往下走，
	 * 别处不理。返回 true 时这一下照常处理（没在上课，在战斗里做的一步，或点到了小手指的地方）
	 */
	private boolean teachControls() {
		if (!isTeaching) {
			return true;
		}
		// Kind 0 steps advance on any tap and swallow it; kind 1 steps advance only on the pointed
		// spot; fight steps pass input through.
		switch (teachPiece[currentTeach][currentTeachPiece][1]) {
		case 0:
			if (Control.IsTouchDown()) {
				setTeachPiece((byte) (currentTeachPiece + 1));
			}
			return false;
		case 1:
			if (isTouchTeachPlace()) {
				// In lesson 1 the toggle tap is swallowed, since manual mode is still locked; in
				// other lessons the tap also works normally.
				byte teach = currentTeach;
				setTeachPiece((byte) (currentTeachPiece + 1));
				// 第 1 课手动模式还没开，只是指给他看
				return teach != 1;
			}
			return false;
		}
		return true;
	}

	/**
	 * 点到了这一步小手指的地方（画布 drawTeachStr 画小手的地方）
	 */
	private boolean isTouchTeachPlace() {
		int[][] key = canvas.fightKeyTouchArea;
		switch (currentTeach) {
		case 1:
			return Control.IsTouchDown(key[canvas.攻击切换键]);
		case 2:
			return Control.IsTouchDown(key[canvas.龙气破键]);
		case 3:
			return Control.IsTouchDown(key[canvas.天龙脚键]);
		case 4:
			return Control.IsTouchDown(key[currentTeachPiece == 1 ? canvas.攻击切换键 : canvas.攻击键]);
		}
		// Lesson 5 points through the system menu: pause, the skill tab, learn, yes, and the
		// closing tap.
		switch (currentTeachPiece) {
		case 1:
			return Control.IsTouchDown(key[canvas.暂停按键]);
		case 3:// 武功页的标签
			for (byte i = 0; i < systemUseState.length; i++) {
				if (systemUseState[i] == 1) {
					return Control.IsTouchDown(getSystemUseTitleArea(i));
				}
			}
			return false;
		case 7:// 领悟
			return Control.IsTouchDown(canvas.titleYesArea);
		case 8:// 是
			return Control.IsTouchDown(canvas.cueStringLeftTouchArea);
		case 9:// 领悟成功，点一下关掉
			return Control.IsTouchDown();
		}
		// 5 武道一级，11 第 0 列的特殊武功
		for (byte i = 0; i < canvas.titleWGInfo.length; i++) {
			for (byte j = 0; j < canvas.titleWGInfo[i].length; j++) {
				// Step 5 needs the level-0 cell of the column that wgColumnIco maps to skill row
				// 0; step 11 needs any filled cell in column 0.
				if ((currentTeachPiece == 5 ? wgColumnIco[i] == 0 && canvas.titleWGInfo[i][j] == 0
						: i == 0 && canvas.titleWGInfo[i][j] >= 0)
						&& Control.IsTouchDown(getWGIcoArea(i, j))) {
					return true;
				}
			}
		}
		return false;
	}

	/****************************** 人物数值 ********************************/
	int getPlayerCommonExperience(int leavel) {
		// Level 10 gives 300 experience needed, attack 40, defense 12 and crit 7.
		return leavel * 30;
	}

	int getPlayerCommonAttack(int leavel) {
		return 10 + leavel * 3;
	}

	int getPlayerCommonDefend(int leavel) {
		return 2 + leavel;
	}

	int getPlayerCommonDoubleAttack(int leavel) {
		return 5 + leavel / 5;
	}

	/**
	 * 摩托车加成：买了就加，骑不骑都算（item 0 攻击 1 防御 2 暴击 3 生命）
	 */
	private int getMotoAdd(int value, byte item) {
		// Only the story mode uses the bike, and the bonus counts whether or not the player is
		// riding.
		if (currentGameMode == 0 && playerMotoBike >= 0) {
			return value * 摩托车加成[playerMotoBike][item] / 100;
		}
		return 0;
	}

	int getPlayerLife(RoleInfo r) {
		// Level 5: base 200, skill row 0 level 0 adds 10% for 220, and bike 0 adds 10% of that for
		// 242.
		int life = getSkillAdd(100 + r.leavel * 20, 1);
		return life + getMotoAdd(life, (byte) 3);
	}

	int getPlayerDander(RoleInfo r) {
		return 100 + r.leavel * 10;
	}

	int getPlayerAttack(RoleInfo r) {
		// The bike percentage is taken from the base attack, not the skill-boosted value.
		int attack = getSkillAdd(r.attack, 0) + getMotoAdd(r.attack, (byte) 0);
		// A wounded player with the low-life skill gets 1.5 times attack.
		if (isPlayerAngry()) {
			attack = attack * 3 / 2;
		}
		return attack;
	}

	int getPlayerDefend(RoleInfo r) {
		return r.defend + getMotoAdd(r.defend, (byte) 1);
	}

	int getPlayerDoubleAttack(RoleInfo r) {
		// The bike adds its crit value as flat points, not a percentage.
		return getSkillAdd(r.doubleAttack, 2) + (currentGameMode == 0 && playerMotoBike >= 0 ? 摩托车加成[playerMotoBike][2] : 0);
	}

	/**
	 * 死斗、雄起、觉醒：领悟后生命低于那一级的比例时为真
	 */
	boolean isPlayerAngry() {
		int leavel = getHaveSkillLeavel((byte) 4);
		RoleInfo p = role.player;
		// Row 4 learned up to index 1 uses 20%: with life 300 it is true once current life drops
		// below 60.
		return leavel >= 0 && p != null && p.life > 0
				&& p.nonceLife * 100 < p.life * angryLifeShare[leavel];
	}

	/**
	 * 技能已领悟的最高级，-1 没有
	 */
	int getHaveSkillLeavel(byte skill) {
		// Scans every level, so the result is the highest learned index even with gaps.
		int leavel = -1;
		for (byte i = 0; i < getSkills()[skill].length; i++) {
			if (getSkills()[skill][i] == 10) {
				leavel = i;
			}
		}
		return leavel;
	}

	/**
	 * 技能（0 天龙脚 1 龙气破）按领悟的级：{怒气, 攻击倍数（十分之一）, 次数}，没领悟按一级
	 */
	int[] getPlayerSkillInfo(byte skill) {
		// Skill 0 reads skill row 1 and skill 1 reads row 2; with nothing learned, level 0 is
		// used.
		return skillInfo[skill][Math.max(0, getHaveSkillLeavel((byte) (skill + 1)))];
	}

	/**
	 * 技能附带的灼烧（天龙脚）或定身（龙气破）：{几率 %, 秒}，没领悟为 null
	 */
	int[] getPlayerSkillBuffer(byte skill) {
		// Burn comes from skill row 3 and freeze from row 5.
		int leavel = getHaveSkillLeavel((byte) (skill == 0 ? 3 : 5));
		return leavel < 0 ? null : skillBufferInfo[skill][leavel];
	}

	int getPlayerSkillDander(RoleInfo r, byte skill) {
		return getPlayerSkillInfo(skill)[0];
	}

	/**
	 * 前一级已领悟（灼烧一级要天龙脚三级，定身一级要龙气破二级）且主角等级够
	 */
	boolean getSkillCanOpen(byte skillIco, byte leavel) {
		byte[][] skills = getSkills();
		// Row 0 level 2 needs level 1 learned and player level 10 or more; level 0 of any row
		// other than 3 and 5 has no skill prerequisite.
		boolean before = leavel > 0 ? skills[skillIco][leavel - 1] == 10
				: skillIco == 3 ? skills[1][2] == 10
						: skillIco == 5 ? skills[2][1] == 10 : true;
		return before
				&& (currentGameMode == 0 ? playerLeavel : playerLeavel2) >= skillNeedLeavel[skillIco][leavel];
	}

	/**
	 * 有可以领悟、还没领悟的武功
	 */
	boolean isHaveNewWuGong() {
		return isHaveWuGong(false);
	}

	/**
	 * 有可以领悟、龙币也够的武功
	 */
	boolean isHaveCanUpWuGong() {
		return isHaveWuGong(true);
	}

	private boolean isHaveWuGong(boolean isMoney) {
		// Walks the rows in table order and stops at the first unlearned level that is unlocked
		// (and affordable when asked).
		for (byte i = 0; i < skillNeedLeavel.length; i++) {
			for (byte j = 0; j < skillNeedLeavel[i].length; j++) {
				if (getSkills()[i][j] != 10 && getSkillCanOpen(i, j)
						&& (!isMoney || money >= skillMoney[i][j])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 这一关有卖摩托的房间（剧情第 2 关起，打 boss 的不算）
	 */
	boolean isSaleMotoRoom() {
		// The sale room appears from the second story mission on, but not in boss-only runs.
		return currentGameMode == 0 && !isBossMission && currentMission >= 1;
	}

	int getGoQuickMissionMoney(byte room) {
		// Room 5 costs 50 coins.
		return room * 10;
	}

	/**
	 * 所有敌人撤退（对话 11 之后），不再有下一个 boss，本关随之胜利
	 */
	void setAllEnemyRetreat(boolean isRetreat) {
		if (role.enemyContainer != null) {
			for (byte i = 0; i < role.enemyContainer.length; i++) {
				// Only living enemies are changed.
				if (role.enemyContainer[i] != null && role.enemyContainer[i].nonceLife > 0) {
					role.enemyContainer[i].isRetreat = isRetreat;
				}
			}
		}
		if (isRetreat) {
			// Setting the wave index to the last entry of this mission's missionBoss leaves no
			// further wave to add.
			role.currentBossWave = (byte) (role.missionBoss[currentMission].length - 1);
		}
	}
}
