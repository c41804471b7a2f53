package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData{

	private Image[] interfaceLoadImage;//0.Load图标 1.load条
	
	private Image currentMissionNameImage;//当前关卡界面图片
	
	protected final int[] bloodInfo;// 血条宽,高
	
	private final int[] bossColorInfo;//画bossBlood
	
	private Image[] fightInterFaceBackImage;//画战斗界面背景
	
	private Image[] modePlayer1Images;//选择模式人物
	private short[][] modePlayer1Modules;
	private short[][][] modePlayer1Frames;

	private Image[] modePlayer2Images;//选择模式人物
	private short[][] modePlayer2Modules;
	private short[][][] modePlayer2Frames;

	private Image[] modePlayer3Images;//选择模式人物
	private short[][] modePlayer3Modules;
	private short[][][] modePlayer3Frames;

	private Image[] skillNameImages;//技能名
	
	protected byte modePlayerCurrentFrameIndex;//选择模式人物当前帧
	
	private Image[] fightWinWordImage;// 胜利时字
	private Image fightWinTitleImage;// 胜利标题
	private Image[] fightWinLeavelImage;// 胜利评价
	private Image fightWinBottonImage;//虚拟键
	
	protected byte[] fightWinLeavel;// 胜利评价
	private Image[] bossLifeHeadImage;// boss血球头像
	TGraphics tg = new TGraphics();

	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL), fontMax = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_LARGE);

	int fontWidth, fontHeight;
	private String goQuickStr, buyMotoStr;

	protected String currentLoadTiShiStr;

	protected byte[] missionNameJianBian;
	
	private String helpStr;
	
	protected String[] aboutStr;

	private String[] winStr;
	
	private int[] loadColorInfo;

	protected byte 攻击切换键;

	protected final int[][] fightKeyTouchArea;

	protected int[] titleNoArea;

	private String[][] motoBikeInfoStr;

	GameLogic logic;

	private void drawChoiceModePlayerAction(byte name, int x, int y) {//画选择模式人物动画
		if (name >= 0) {
			tg.g.setColor(860470);
			int hr = 8, cl, cr;
			if (name == 0) {
				cl = x + modePlayer1Frames[modePlayerCurrentFrameIndex][1][0];
				cr = x + modePlayer1Frames[modePlayerCurrentFrameIndex][1][2];
			} else {
				// Any non-zero name uses set 2 when infinitudeModeOpen is 1, otherwise set 3. A
				// negative name draws nothing.
				if (logic.infinitudeModeOpen == 1) {
					cl = x
							+ modePlayer2Frames[modePlayerCurrentFrameIndex][1][0];
					cr = x
							+ modePlayer2Frames[modePlayerCurrentFrameIndex][1][2];
				} else {
					cl = x
							+ modePlayer3Frames[modePlayerCurrentFrameIndex][1][0];
					cr = x
							+ modePlayer3Frames[modePlayerCurrentFrameIndex][1][2];
				}
			}
			// The shadow's half-width is half the horizontal span of the frame's entry 1 plus 2
			// px; its height is fixed at 16 px (hr = 8).
			int r = (Math.abs(cr - cl) / 2) + 2;
			tg.g.fillArc(x - r, y - hr, r * 2, hr * 2, 0, 360);
			// The shadow is drawn before the clip is set, so only the figure is limited to this
			// panel. The clip goes back to the full 560x320 screen afterwards.
			tg.g.setClip(57, 8, 446, 304);
			if (name == 0) {
				drawArraryFrame(modePlayer1Images, modePlayer1Modules,
						modePlayer1Frames, x, y, modePlayerCurrentFrameIndex,
						true, true, true);
			} else {
				if (logic.infinitudeModeOpen == 1) {
					drawArraryFrame(modePlayer2Images, modePlayer2Modules,
							modePlayer2Frames, x, y,
							modePlayerCurrentFrameIndex, true, true, true);
				} else {
					drawArraryFrame(modePlayer3Images, modePlayer3Modules,
							modePlayer3Frames, x, y,
							modePlayerCurrentFrameIndex, true, true, true);
				}
			}
			tg.g.setClip(0, 0, 560, 320);
		}
	}
	
	protected void createCurrentMissionNameImage(byte missionID){
		// The old image is dropped before loading so both are not held at once.
		currentMissionNameImage = null;
		currentMissionNameImage = Util.createImage("/missionName/" + missionID + ".png");
	}
	protected void cleanCurrentMissionNameImage(){
		currentMissionNameImage = null;	
		Util.gameGC();
	}

	private void drawGameFightTiShi() {
		tg.g.setColor(0x000000);
		tg.g.fillRect(0, 0, 560, 320);
		// State 1 fades in by stepping forward through missionNameJianBian, state 2 holds at the
		// last entry, and state 3 steps back through it to fade out. fightTiSiStateLoop must stay
		// within the table's length.
		switch (logic.fightTiShiState) {
		case 1:// 画第几关 开始入场
			drawCurrentMissionName(missionNameJianBian[logic.fightTiSiStateLoop]);
			break;
		case 2:// 画关卡
			drawCurrentMissionName(missionNameJianBian[missionNameJianBian.length - 1]);
			break;
		case 3:// 关卡画退出阶段
			drawCurrentMissionName(missionNameJianBian[missionNameJianBian.length
					- 1 - logic.fightTiSiStateLoop]);
			break;
		case 5:
			render((byte) 13);
			break;
		default:
			break;
		}
	}
	/**
	 * The same image is drawn num times per frame, so a partly transparent PNG builds up stronger
	 * each pass; this is how the fade works. A num of zero or less draws nothing.
	 */
	private void drawCurrentMissionName(byte num) {//重复绘制关卡名实现渐变
		byte i = 0;
		while (i < num) {
			tg.g.drawImage(currentMissionNameImage, 280, 160, Graphics.HCENTER
					| Graphics.VCENTER);
			i++;
		}
	}
	
	/**
	 * Layers are drawn back to front: screen layers 1 and 2, then the roles, then screen layer 3
	 * so it covers the roles, then the HUD, skill name, round overlays and effects on top.
	 */
	private void drawGameFight() {
		logic.gameScreen.drawScreen1();
		logic.gameScreen.drawScreen2();//画场景
		drawFightTeachMark();//画标志
		logic.role.drawRole();//画人物
		logic.gameScreen.drawScreen3();//画场景
		drawRollCueStr();
		drawFightInterface();//画战斗界面信息
		drawPlayerSkillName();
		drawRound();
		if ((logic.role.player != null && logic.role.player.isDrawSprite && logic.role.player.order == 7)
				|| logic.role.isFightSlow) {
			// 画速度线
			drawSuduxianAction();
		}
		// 画技能渐变
		drawJianBian();
	}
	
	private void drawPlayerSkillName() {
		if (logic.currentGameMode == 0 && logic.role != null
				&& logic.role.player != null
				&& logic.role.player.order == 7
				&& ((logic.role.player.currentState == 13) || (logic.role.player.currentState == 14))) {
			tg.g.drawImage(skillNameImages[logic.role.player.skillType], 280,
					80, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
	
	private void drawRound() {
		int jianGeH, tempY1, tempX1, tempX2, tempX3;
		String tempStr1, tempStr2, tempStr3;
		switch (logic.roundState) {
		case 1:// 胜利win
			if (logic.isFightResultTime) {
				drawString("倒计时：" + logic.fightResultTime/10, 280, 106,
						Graphics.HCENTER | Graphics.TOP, 0,
						0xff0000, true);
			} else {
				drawInterfaceBackScreen();
				tg.g.drawImage(fightWinTitleImage, 280, 13, Graphics.HCENTER
						| Graphics.TOP);
				if (logic.currentGameMode == 0) {
					jianGeH = 40;
					tempY1 = 88;
					tempX1 = 168;
					tempX2 = 280;
					tempX3 = 391;
					for (byte i = 0; i < fightWinWordImage.length; i++) {
						int tempY2 = tempY1 + i * jianGeH;
						// The last row sits 25 px lower than the 40 px spacing would put it.
						if (i == fightWinWordImage.length - 1) {
							tempY2 += 25;
						}
						tg.g.drawImage(fightWinWordImage[i], tempX1, tempY2,
								Graphics.HCENTER | Graphics.VCENTER);
						if (i == 0) {
							tempStr1 = "00";
							tempStr2 = "00";
							// currentRunMissionInfo[1] is in seconds, e.g. 3725 shows as 01：02：05.
							// Hours of 100 or more print in full.
							int hour = logic.currentRunMissionInfo[1] / 3600;
							if (hour > 0) {
								if (hour < 10) {
									tempStr1 = "0" + hour;
								} else {
									tempStr1 = "" + hour;
								}
							}
							int min = (logic.currentRunMissionInfo[1] - hour * 3600) / 60;
							if (min > 0) {
								if (min < 10) {
									tempStr2 = "0" + min;
								} else {
									tempStr2 = "" + min;
								}
							}
							int second = logic.currentRunMissionInfo[1]
									- (hour * 3600) - (min * 60);
							if (second < 10) {
								tempStr3 = "0" + second;
							} else {
								tempStr3 = "" + second;
							}
							drawString(tempStr1 + "：" + tempStr2 + "：" + tempStr3,
									tempX2, tempY2 - fontHeight / 2, Graphics.HCENTER
											| Graphics.TOP, 0,
									0xffe795, true);
						} else if (i == 1) {
							drawString(
									"" + logic.currentRunMissionInfo[2], tempX2,
									tempY2 - fontHeight / 2, Graphics.HCENTER
											| Graphics.TOP, 0,
									0xffe795, true);
						} else if (i == 2) {
							drawString(
									"" + logic.currentRunMissionInfo[3],
									tempX2, tempY2 - fontHeight / 2,
									Graphics.HCENTER | Graphics.TOP,
									0, 0xffe795, true);
						}
						// Row 3 shows its grade in the middle column with the odd image (index * 2
						// + 1). The other rows use the even image in the right column.
						// fightWinLeavel needs an entry for every row.
						if (i == 3) {
							tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i] * 2 + 1],
									tempX2, tempY2,
									Graphics.HCENTER | Graphics.VCENTER);
						} else {
							tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i] * 2],
									tempX3, tempY2,
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				} else {
					drawMessLines("恭喜岩石天关修炼完成，终于达到了和唐小龙并肩战斗的实力，究竟谁更强些，续作中见分晓。",
							67, 67, 426, 0, 0xffe795);
				}
				tg.g.drawImage(fightWinBottonImage,
						498, 307,
						Graphics.RIGHT | Graphics.BOTTOM);
			}
			break;
		case 2:// 失败选择框选择
			if (logic.lossRoundState == 2 && logic.gameState != 20) {
				if (logic.currentGameMode == 0) {
					drawCueString("秒杀全部敌人，开启全屏攻击大威力绝招："
							+ "&超霸绝杀#!是否&复活#？", (byte) 0, (byte) 1);// 确定 取消
				}else{
					drawCueString("天关挑战岂能半途而废，点击&是#，秒杀全部敌人，"+
					"并开启全屏大威力绝招：&超霸绝杀#！是否&复活#？", (byte) 0, (byte) 1);// 确定 取消
					
				}
			}
			break;
		case 3:
			// fontWidth and fontHeight must match the font in use, so they are recomputed when
			// switching to the large font. They are set back after the cue so later text uses
			// small-font metrics.
			tg.g.setFont(fontMax);
			fontWidth = fontMax.stringWidth("我");
			fontHeight = fontMax.getHeight();
			drawCueString("第&" + logic.currentRoom + "#关挑战!开始！", (byte) -1,
					(byte) 3);
			tg.g.setFont(font);
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
			break;
		case 4:
			tg.g.setFont(fontMax);
			fontWidth = fontMax.stringWidth("我");
			fontHeight = fontMax.getHeight();
			drawCueString("第&" + logic.currentRoom + "#关挑战!成功！", (byte) -1,
					(byte) 3);
			tg.g.setFont(font);
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
			break;
		case 5:
			if (logic.buyMotoRoundState != 0) {
				switch (logic.buyMotoRoundState) {
				case 1:
					buyMotoStr = "&" + motoBikeInfoStr[logic.choiceMotoName][0] + "#  "
							+ motoBikeInfoStr[logic.choiceMotoName][1] + getMotoBikeDir(logic.choiceMotoName);
					break;
				case 2:
					buyMotoStr = "购买成功!";
					break;
				case 3:
					buyMotoStr = "龙币不足!请去&商城#购买！";
					break;
				}
				// Only the purchase prompt offers a confirm button. The result messages pass -1
				// for the first button.
				if (logic.buyMotoRoundState == 1) {
					drawCueString(buyMotoStr, (byte) 2, (byte) 3);// 确定 取消
				} else {
					drawCueString(buyMotoStr, (byte) -1, (byte) 3);
				}
			}
			break;
		case 6: 
			drawCueString("是否返回大厅？", (byte)0, (byte)1);//确定，取消
			break;
		case 7:// 快速挑战
			if (logic.goQuickRoundState != 0) {
				switch (logic.goQuickRoundState) {
				case 1:
					drawGoQuackMoney(logic.goQuickRoom, logic.getGoQuickMissionMoney(logic.goQuickRoom));
					break;
				case 2:
					goQuickStr = "传送第&" + logic.goQuickRoom + "#关，成功！";
					break;
				case 3:
					goQuickStr = "龙币不足!请去&商城#购买！";
					break;
				}
				// State 1 draws its own price prompt. States 2 and 3 show the text set above in
				// this same frame.
				if (logic.goQuickRoundState != 1 && logic.goQuickRoundState != 0) {
					drawCueString(goQuickStr, (byte) -1, (byte) 3);
				}
			}
			break;
		case 8:
			drawArgbBack((byte)5, 0, 0, 560, 320);
			drawFightTouchKey(攻击切换键);
			// The hand points just right of the attack-toggle key. Entry 2 of its touch area gives
			// both the x offset and half of the y offset.
			drawTeachHand((byte)0, (byte)2, fightKeyTouchArea[攻击切换键][0] + fightKeyTouchArea[攻击切换键][2] + 2,
					fightKeyTouchArea[攻击切换键][1] + (fightKeyTouchArea[攻击切换键][2]) / 2);
			drawCueString("除了创新的&自动#攻击模式，也可以切换成经典&手动#攻击模式，第一关通关后开启。", (byte)-1, (byte)3);
			break;
		default:
			break;
		}
	}
	
	private void drawFightInterface() {//画游戏信息
		drawBossLife();//boss血
		if (logic.role.player.bodyName == 0) {
			tg.g.drawImage(fightInterFaceBackImage[0], 0, 0, Graphics.LEFT
					| Graphics.TOP);
		} else {
			tg.g.drawImage(fightInterFaceBackImage[1], 0, 0, Graphics.LEFT
					| Graphics.TOP);
			if(logic.currentRoom > 0){
				if(logic.isMissionOver){
					drawString("第" + logic.currentRoom + "关挑战成功！",
							90, 38,  Graphics.LEFT | Graphics.TOP, 0,
							0x00ff00, true);
				}else{
					drawString("第" + logic.currentRoom + "关挑战！",
							90, 38,  Graphics.LEFT | Graphics.TOP, 0,
							0xff0000, true);
				}
			}
		}
		drawInterfaceNums((byte)4, logic.role.player.leavel, 52, 62, Graphics.HCENTER | Graphics.VCENTER);
		// 血量
		if (logic.role.player.bloodLife > bloodInfo[0]) {
			logic.role.player.bloodLife = bloodInfo[0];
		} else if (logic.role.player.bloodLife > (logic.role.player.nonceLife
				* bloodInfo[0] / logic.role.player.life)) {
			logic.role.player.bloodLife -= 2;
		} else {
			logic.role.player.bloodLife = (logic.role.player.nonceLife
					* bloodInfo[0] / logic.role.player.life);
		}
		if (logic.role.player.bloodLife < 0) {
			logic.role.player.bloodLife = 0;
		}
		int bloodX = 90;
		int bloodY = 3;
		int danderY = 20;
		tg.g.setColor(0x41000e);
		tg.g.fillRect(bloodX, bloodY, logic.role.player.bloodLife,
				bloodInfo[1]);
		// Pairs of (colour, stripe height in px); the stripes stack into a bar 1+1+5+1+1 = 9 px
		// tall.
		int[] lifeColor = { 0xf08800, 1, 0xfbffe2, 1, 0xffe450, 5, 0xf08800, 1,
				0xd04900, 1 };
	
		if (logic.role.player.nonceLife > 0) {
			int tempY = bloodY;
			for (byte i = 0; i < lifeColor.length; i += 2) {
				tg.g.setColor(lifeColor[i]);
				tg.g.fillRect(bloodX, tempY, (logic.role.player.nonceLife
						* bloodInfo[0])
						/ logic.role.player.life, lifeColor[i + 1]);
				tempY += lifeColor[i + 1];
			}
		}
		
		int[] danderColor = { 0xa4001d, 1, 0xff9249, 1, 0xe51600, 5, 0xa4001d,
				1, 0x8e0038, 1 };
		if (logic.role.player.nonceDander > 0) {
			int tempY = danderY;
			for (byte i = 0; i < danderColor.length; i += 2) {
				tg.g.setColor(danderColor[i]);
				// The rage bar is 205 px at full, e.g. nonceDander 30 of dander 60 gives 102 px.
				tg.g.fillRect(bloodX, tempY, (logic.role.player.nonceDander
						* 205)/logic.role.player.dander, danderColor[i + 1]);
				tempY += danderColor[i + 1];
			}
		}
		drawFightMoney(360, 5, Graphics.LEFT | Graphics.TOP);
		drawFightTouchKey((byte)-1);
	}
	
	private void drawBossLife() {
		// All guards are needed: currentShowBossLife may be negative, past the end, or point to an
		// empty slot, and then no boss bar is drawn.
		if (logic.role.enemyContainer != null
				&& logic.role.currentShowBossLife >= 0
				&& logic.role.currentShowBossLife < logic.role.enemyContainer.length && logic.role.enemyContainer[logic.role.currentShowBossLife] != null) {
			tg.g.drawImage(fightInterFaceBackImage[2], 35, 40, Graphics.LEFT | Graphics.TOP);
			// Same easing as the player bar but at a fixed 269 px width, e.g. nonceLife 50 of life
			// 200 gives 67 px.
			if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > 269) {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = 269;
			} else if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
					* 269 / logic.role.enemyContainer[logic.role.currentShowBossLife].life)) {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife -= 2;
			} else {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
						* 269 / logic.role.enemyContainer[logic.role.currentShowBossLife].life);
			}
			if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife < 0) {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = 0;
			}
			int bloodX = 119;
			int bloodY = 64;
			tg.g.setColor(0x41000e);
			tg.g.fillRect(bloodX, bloodY,
					logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife, 4);
			if (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife > 0
					&& logic.role.enemyContainer[logic.role.currentShowBossLife].life > 0) {
				int tempY = bloodY;
				for (byte i = 0; i < bossColorInfo.length; i += 2) {
					tg.g.setColor(bossColorInfo[i]);
					tg.g.fillRect(bloodX, tempY, (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
							* 269 / logic.role.enemyContainer[logic.role.currentShowBossLife].life),
							bossColorInfo[i + 1]);
					tempY += bossColorInfo[i + 1];
				}
			}
			// A negative id means this body has no head image, so none is drawn.
			byte imgId = getBossLifeHeadId(logic.role.enemyContainer[logic.role.currentShowBossLife].bodyName);
			if(imgId >= 0){
				tg.g.drawImage(bossLifeHeadImage[imgId], 116, 76, Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
	}
	
	private void drawGameHelp() {
		drawInterFaceBack();
		drawNo();
		int x1 = 67;
		// Text starts 10 px below the title area: titleNoArea[1] is its top and titleNoArea[3] its
		// height.
		int y1 = titleNoArea[1] + titleNoArea[3] + 10;
		drawMess(helpStr, x1, y1, 426, 0, 0xffffff);
	}

	
	private void drawGameAbout() {
		drawInterFaceBack();
		drawNo();
		int y1 = titleNoArea[1] + titleNoArea[3] + 10;
		for (byte i = 0; i < aboutStr.length; i++) {
			drawString(aboutStr[i], 280, y1 + (fontHeight + 2) * i,
					Graphics.TOP | Graphics.HCENTER, 0,
					0xffffff, true);
		}

	}
	
	private void drawGameWinInfo() {
		int width = 540;
		// Centres the 540 px text block on the 560 px screen: x = 10.
		int x = (560 - width) >> 1;
		int y = 40;
		// isWinGame counts from 1, so it is shifted to index winStr.
		drawMessLines(winStr[(int) (logic.isWinGame - 1)], x, y, width,
				0, 0xffffff);
		// The hint shows for two frames out of every four, so it blinks.
		if (logic.counter % 4 < 2) {
			drawString("点击屏幕返回", 280, 310,  Graphics.HCENTER | Graphics.BASELINE, 0, 0xffffff, true);
		}
	}
	
	private void drawGameLoading() {
		tg.g.setColor(0x1b2731);
		tg.g.fillRect(0, 0, 560, 320);
		tg.g.drawImage(interfaceLoadImage[0], 280, 10, Graphics.HCENTER
				| Graphics.TOP);
		drawGameLoad(215);
	}
	
	private void drawGameLoad(int y) {
		int tempX = 126;
		// timer runs 0..50 for 0..100%. The bar is timer * 307 / 50 px wide, e.g. timer 25 gives
		// 153 px.
		drawString(logic.timer * 2 + "%", 280, y + 10, Graphics.HCENTER
				| Graphics.BASELINE, 0, 0xfff9bb, true);
		tg.g.drawImage(interfaceLoadImage[1], tempX - 84, y, Graphics.LEFT
				| Graphics.TOP);// load框框
		drawLoadRect(tempX, y + 20, logic.timer * 307 / 50);
		drawMessLines(currentLoadTiShiStr, tempX, y + 40, 307, 0,
				0xfff9bb);
	}
	
	protected void drawLoadRect(int x, int y, int w) {
		int tempY = y;
		for (byte i = 0; i < loadColorInfo.length; i += 2) {
			tg.g.setColor(loadColorInfo[i]);
			tg.g.fillRect(x, tempY, w, loadColorInfo[i + 1]);
			tempY += loadColorInfo[i + 1];
		}
	}

}
