package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import tool.Control;
import tool.TGraphics;
import tool.Util;

/**
 * Layout is fixed at 560x320: every full-screen fill, stripe and centring below uses those
 * numbers.
 */
public class GameCanvas extends Canvas implements Runnable, GameData {

	protected Image[] saleMotoRoomMoneyImage;

	protected byte 上下车键;
	protected byte 天龙脚键;
	protected byte 龙气破键;
	protected byte 超霸绝杀键;
	protected byte 攻击键;
	protected byte 攻击切换键;
	protected byte 暂停按键;
	protected final int[][] fightKeyTouchArea;
	private Image[][] fightKeyTouchImage;
	private Image fightKeyTouchLockImage;
	private byte[] interfacePauseImageAction;
	private Image[] fightTeachImage;
	protected boolean isFightKeyMode;
	private Image fightWinTitleImage;
	private Image fightWinBottonImage;
	private Image[] fightWinWordImage;
	private Image[] fightWinLeavelImage;
	private Image newWordImage;
	private Image[] interfaceTitleWordImage;
	private Image interfaceChoiceBackImage;
	private Image interfaceTitleBackImage;
	private Image[] interfaceArgbImage;
	private Image[] interfacePauseImage;
	private Image[] interfacePointerImages;
	private Image[] interfaceIcoImage;
	private Image[] interfaceNumsImage;
	private Image interfaceMoneyImage;
	private Image interfaceSkillNumBack;

	private Image[] interfacePlayerHead;
	private int[] interfacePlayerHeadInfo;

	private Image[] dialogHeadImage;
	private byte[] allDialogHeadName;

	private Image[] cueBottonImage;

	TGraphics tg = new TGraphics();

	int fontWidth, fontHeight;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	GameLogic logic;

	/**
	 * Loads only what is still null, so repeated calls are cheap. fightKeyTouchArea needs at least
	 * 6 rows, and row i column 4 gives the frame count loaded for key i.
	 */
	private void createFightKeyImage() {
		if (fightKeyTouchImage == null) {
			fightKeyTouchImage = new Image[6][];
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				fightKeyTouchImage[i] = Util.createImages("/fightInterface/key/" + i, fightKeyTouchArea[i][4]);
			}
		}
		if (fightKeyTouchLockImage == null) {
			fightKeyTouchLockImage = Util.createImage("/fightInterface/key/lock.png");
		}
	}

	/**
	 * Each frame slot is nulled before Util.gameGC so no reference to the images remains. The GC
	 * call runs only if the key images were loaded.
	 */
	private void cleanFightKeyImage() {
		fightKeyTouchLockImage = null;
		if (fightKeyTouchImage != null) {
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				if (fightKeyTouchImage[i] != null) {
					for (byte j = 0; j < fightKeyTouchImage[i].length; j++) {
						fightKeyTouchImage[i][j] = null;
					}
					fightKeyTouchImage[i] = null;
				}
			}
			fightKeyTouchImage = null;
			Util.gameGC();
		}
	}

	private void createFightTeachImage() {
		if (fightTeachImage == null) {
			fightTeachImage = Util.createImages("/fightInterface/teach", 5);
		}
	}

	private void cleanFightTeachImage() {
		if (fightTeachImage != null) {
			for (byte i = 0; i < fightTeachImage.length; i++) {
				fightTeachImage[i] = null;
			}
			fightTeachImage = null;
			Util.gameGC();
		}
	}

	/**
	 * A negative drawKey draws every key; otherwise only the key with that index is drawn. imgId
	 * -1 draws nothing unless isDrawLock is set, in which case the lock image is shown.
	 */
	private void drawFightTouchKey(byte drawKey) {
		for (byte i = 0; i < fightKeyTouchArea.length; i++) {
			boolean isDrawLock = false;
			if (drawKey < 0 || drawKey == i) {
				int tempX = fightKeyTouchArea[i][0];
				int tempY = fightKeyTouchArea[i][1];
				int imgId = 0;
				if (i == 上下车键) {
					imgId = -1;
					if (logic.currentGameMode == 0) {
						if (logic.playerMotoBike < 0) {
							isDrawLock = true;
						} else {
							if (logic.role.isPlayerBodyMoto()) {
								imgId = 1;
							} else {
								imgId = 0;
							}
						}
					}
				} else if (i == 天龙脚键) {
					// While the skill can fire, the frame cycles over all frames but the last. The
					// last frame is kept for a skill that is owned but cannot fire now.
					if (logic.role.canFightKey() && logic.getHaveSkillLeavel((byte) 1) >= 0 && logic.role.player.nonceDander >= logic.getPlayerSkillDander(logic.role.player, (byte) 0)) {
						imgId = logic.counter % (fightKeyTouchImage[i].length - 1);
					} else if (logic.getHaveSkillLeavel((byte) 1) >= 0) {
						imgId = fightKeyTouchImage[i].length - 1;
					} else {
						imgId = -1;
						isDrawLock = true;
					}
				} else if (i == 龙气破键) {
					if (logic.role.canFightKey() && logic.getHaveSkillLeavel((byte) 2) >= 0 && logic.role.player.nonceDander >= logic.getPlayerSkillDander(logic.role.player, (byte) 1)) {
						// The +1 puts this key's animation one tick out of phase with 天龙脚键.
						imgId = (logic.counter + 1) % (fightKeyTouchImage[i].length - 1);
					} else if (logic.getHaveSkillLeavel((byte) 2) >= 0) {
						imgId = fightKeyTouchImage[i].length - 1;
					} else {
						imgId = -1;
						isDrawLock = true;
					}
				} else if (i == 超霸绝杀键) {
					// Modes other than 0 read the second set of lock-skill fields.
					if (logic.currentGameMode != 0) {
						if (logic.role.canFightKey() && logic.lockSkillOpen2 != 0 && logic.lockSkillNum2 > 0) {
							imgId = logic.counter % (fightKeyTouchImage[i].length - 1);
						} else if (logic.lockSkillOpen2 != 0) {
							imgId = fightKeyTouchImage[i].length - 1;
						} else {
							imgId = -1;
							isDrawLock = true;
						}
					} else {
						if (logic.role.canFightKey() && logic.lockSkillOpen != 0 && logic.lockSkillNum > 0) {
							imgId = logic.counter % (fightKeyTouchImage[i].length - 1);
						} else if (logic.lockSkillOpen != 0) {
							imgId = fightKeyTouchImage[i].length - 1;
						} else {
							imgId = -1;
							isDrawLock = true;
						}
					}
				} else if (i == 攻击键) {
					if (isFightKeyMode) {
						imgId = 0;
						if (logic.role != null && logic.role.player != null) {
							if (logic.role.player.order == 2) {
								imgId = logic.counter % 2;
							}
						}
					} else {
						imgId = -1;
					}
				} else if (i == 攻击切换键) {
					if (isFightKeyMode) {
						imgId = 1;
						if (logic.role.canFightKey() && Control.IsTouchHold(logic.canvas.fightKeyTouchArea[logic.canvas.攻击切换键])) {
							imgId = logic.counter % 2 + 1;
						}
					} else {
						imgId = 0;
						// The held key blinks onto frame 2 on even ticks only.
						if (logic.role.canFightKey() && Control.IsTouchHold(logic.canvas.fightKeyTouchArea[logic.canvas.攻击切换键]) && logic.counter % 2 == 0) {
							imgId = 2;
						}
						if (logic.currentGameMode == 0) {
							// In mode 0 this key stays hidden until fightKeyOpen or teachState[0]
							// becomes nonzero.
							if (logic.fightKeyOpen == 0 && logic.teachState[0] == 0) {
								imgId = -1;
							}
						}
					}
				}
				// The pause key ignores imgId and isTryOutMotoRoom, and is hidden only during a
				// try-out mission.
				if (i == 暂停按键) {
					if (!logic.isTryOutMission) {
						if (logic.isHaveCanUpWuGong()) {
							// In mode 0 the pause icon stays on frame 0 while teach step 5 is
							// unfinished and not being taught. Otherwise it animates through
							// interfacePauseImageAction.
							if (logic.currentGameMode == 0 && logic.teachState[5] != 1 && (!logic.isTeaching || logic.currentTeach != 5)) {
								tg.g.drawImage(interfacePauseImage[0], tempX, tempY, 20);
							} else
								tg.g.drawImage(interfacePauseImage[interfacePauseImageAction[logic.counter % interfacePauseImageAction.length]], tempX, tempY, 20);
						} else
							tg.g.drawImage(interfacePauseImage[0], tempX, tempY, 20);
					}
				} else {
					// In the motorbike try-out room every other key is hidden, lock image
					// included.
					if (logic.isTryOutMotoRoom) {
						imgId = -1;
						isDrawLock = false;
					}
					if (imgId >= 0) {
						tg.g.drawImage(fightKeyTouchImage[i][imgId], tempX, tempY, 20);
						if (i == 超霸绝杀键) {
							tg.g.drawImage(interfaceSkillNumBack, tempX + fightKeyTouchArea[i][2], tempY + fightKeyTouchArea[i][3], 40);
							if (logic.currentGameMode == 0) {
								// The count is capped at 9 so it always fits a single digit on the
								// number back.
								drawInterfaceNums((byte) 1, logic.lockSkillNum > 9 ? 9 : logic.lockSkillNum, tempX + fightKeyTouchArea[i][2] - 7, tempY + fightKeyTouchArea[i][3] - 8, 3);
							} else {
								drawInterfaceNums((byte) 1, logic.lockSkillNum2 > 9 ? 9 : logic.lockSkillNum2, tempX + fightKeyTouchArea[i][2] - 7, tempY + fightKeyTouchArea[i][3] - 8, 3);
							}
						}
					} else if (isDrawLock) {
						tg.g.drawImage(fightKeyTouchLockImage, tempX, tempY, 20);
					}
				}
			}
		}
	}

	private void createFightWinResultImage() {
		if (fightWinTitleImage == null) {
			fightWinTitleImage = Util.createImage("/fightInterface/winResult/title.png");
		}
		if (fightWinBottonImage == null) {
			fightWinBottonImage = Util.createImage("/fightInterface/winResult/botton.png");
		}
		if (fightWinWordImage == null) {
			fightWinWordImage = Util.createImages("/fightInterface/winResult/word", 4);
		}
		if (fightWinLeavelImage == null) {
			fightWinLeavelImage = Util.createImages("/fightInterface/winResult/leavel", 12);
		}
	}

	private void cleanFightWinResultImage() {
		fightWinTitleImage = null;
		fightWinBottonImage = null;
		byte i;
		if (fightWinWordImage != null) {
			for (i = 0; i < fightWinWordImage.length; i++) {
				fightWinWordImage[i] = null;
			}
			fightWinWordImage = null;
			Util.gameGC();
		}
		if (fightWinLeavelImage != null) {
			for (i = 0; i < fightWinLeavelImage.length; i++) {
				fightWinLeavelImage[i] = null;
			}
			fightWinLeavelImage = null;
			Util.gameGC();
		}
	}

	/**
	 * Returns -1 when the name has no head. The index matches dialogHeadImage, which is loaded
	 * with allDialogHeadName.length images.
	 */
	private byte getDialogHeadId(byte name) {
		for (byte i = 0; i < allDialogHeadName.length; i++) {
			if (allDialogHeadName[i] == name) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Phase 0, 1 and 2 each load their own set; any other value loads nothing. Phase 1 reads
	 * allDialogHeadName, so it must already be set.
	 */
	protected void createInterFaceImage(byte phase) {
		switch (phase) {
		case 0:
			if (interfaceArgbImage == null) {
				interfaceArgbImage = Util.createImages("/interface/argb",
						6);
			}
			if (interfaceIcoImage == null) {
				interfaceIcoImage = Util.createImages("/interface/ico", 6);
			}
			if (interfaceTitleWordImage == null) {
				interfaceTitleWordImage = Util.createImages(
						"/interface/titleWord", 2);
			}
			if (interfaceChoiceBackImage == null) {
				interfaceChoiceBackImage = Util
						.createImage("/interface/choiceBack.png");
			}
			if (interfaceTitleBackImage == null) {
				interfaceTitleBackImage = Util
						.createImage("/interface/title.png");
			}
			if (interfacePauseImage == null) {
				interfacePauseImage = Util.createImages("/interface/pause", 4);
			}
			if (interfacePointerImages == null) {
				interfacePointerImages = Util.createImages(
						"/interface/point", 2);
			}
			break;
		case 1:
			if (interfaceNumsImage == null) {
				interfaceNumsImage = Util.createImages("/interface/nums", 6);
			}
			if (interfaceSkillNumBack == null) {
				interfaceSkillNumBack = Util.createImage("/interface/numBack.png");
			}
			if (newWordImage == null) {
				newWordImage = Util.createImage("/interface/new.png");
			}
			if (interfaceMoneyImage == null) {
				interfaceMoneyImage = Util.createImage("/interface/money.png");
			}
			if (interfacePlayerHead == null) {
				interfacePlayerHead = Util.createImages(
						"/interface/playerHead", 2);
				// Caches the first head's width and height; both heads are assumed to share that
				// size.
				interfacePlayerHeadInfo = new int[] {
						interfacePlayerHead[0].getWidth(),
						interfacePlayerHead[0].getHeight() };
			}
			if (dialogHeadImage == null) {
				dialogHeadImage = Util
						.createImages("/dialogHead", allDialogHeadName.length);
			}
			break;
		case 2:
			createInterfaceMoneyImage();
			createFruitionImage();
			createSmsIcoImage();
			break;
		}
	}

	private void createFruitionImage() {
		if (fruitionImage == null) {
			fruitionModules = Util.getPlanarArray(8, 5, "/interface/fruition/0.mou");
			fruitionFrames = Util.getThreeDimensionalArray(7, 4, "/interface/fruition/0.fl", "/interface/fruition/0.frm");
			fruitionImage = Util.createImages("/interface/fruition", 6);
		}
	}

	private void drawGameFruition() {
		if (isInFruition) {
			// The darkened full-screen band is drawn only while action frame 0 is showing.
			if (fruitionActionFrameIndex == 0) {
				drawArgbBack((byte) 4, 0, 0, 560, 320);
			}
			tg.g.drawImage(fruitionImage[fruitionImage.length - 1], 152, 160, 6);
			drawString(logic.allFruitionDirStr[currentFruition][0], 310, (320 - fontHeight) / 2, 17, 0xddb985, 0xffffff, true);

			drawArraryFrame(fruitionImage, fruitionModules, fruitionFrames, 212, 160, fruitionActionFrameIndex, true, true, true);
		}
	}

	private byte[] fruitionAction;
	private byte fruitionActionFrameIndex;
	private byte fruitionActionFrame;

	protected boolean isInFruition;
	private byte currentFruition;

	private Image[] fruitionImage;
	private short[][] fruitionModules;
	private short[][][] fruitionFrames;

	/**
	 * fruitionAction must not be empty. The frame counter stays 0, so the first update applies
	 * frame 0 again before advancing.
	 */
	protected void setFruition(byte fruition) {
		currentFruition = fruition;
		fruitionActionFrame = 0;
		fruitionActionFrameIndex = fruitionAction[fruitionActionFrame];
		isInFruition = true;
	}

	/**
	 * After the last action frame is applied, one more update ends the effect.
	 */
	private void gameFruitionUpdate() {
		if (isInFruition) {
			if (fruitionActionFrame < fruitionAction.length) {
				fruitionActionFrameIndex = fruitionAction[fruitionActionFrame];
				fruitionActionFrame++;
			} else {
				isInFruition = false;
			}
		}
	}

	protected boolean isJianBian;
	private byte jianBianActionId;
	private byte jianBianFrame;
	private byte jianBianFrameIndex;
	protected byte[][] jianBianBaiAction;

	protected void setJianBian(byte actionId) {
		isJianBian = true;
		jianBianActionId = actionId;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}

	/**
	 * Ends the effect with its index reset to 0, so a later draw with that index stacks no layers.
	 */
	protected void jianBianScreenUpdate() {
		if (isJianBian) {
			if (jianBianFrame < jianBianBaiAction[jianBianActionId].length) {
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			} else {
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}

	protected void drawJianBian() {
		if (isJianBian) {
			drawJianBaiScreen(jianBianActionId, jianBianFrameIndex);
		}
	}

	// num >= 100 fills the screen solid; otherwise the translucent layer is stacked num times
	protected void drawJianBaiScreen(byte type, byte num) {
		// Types 2 and up use image 5 and solid black; lower types use image 4 and solid white.
		byte imgId = 4;
		if (type >= 2) {
			imgId = 5;
		}
		if (num >= 100) {
			if (type >= 2) {
				tg.g.setColor(0x000000);
			} else {
				tg.g.setColor(0xffffff);
			}
			tg.g.fillRect(0, 0, 560, 320);
		} else {
			for (byte i = 0; i < num; i++) {
				drawArgbBack(imgId, 0, 0, 560, 320);
			}
		}
	}

	protected void createStartGameImage() {
		if (cueBottonImage == null) {
			cueBottonImage = Util.createImages("/cueBotton", 5);
		}
		if (interfaceLoadImage == null) {
			interfaceLoadImage = Util.createImages("/interface/loadImage", 2);
		}
	}

	private void drawCueBotton(byte wordBotton, int x, int y, int anchor) {
		tg.g.drawImage(cueBottonImage[wordBotton], x, y, anchor);
	}

	private Image[] interfaceLoadImage;
	protected void drawCueString(String str, byte bottonL, byte bottonR) {
		// info[0] is used as a line count of fontHeight+2 pixels each. With buttons, 3 lines and
		// fontHeight 12, the frame is 58 + 14*3 = 100 high, so it starts at 185 above the fixed
		// 285 bottom edge.
		int[] info = getDrawMessH(str, 556);
		int tempX = 20;
		int tempW = 560 - tempX * 2;
		int cueFrameH;
		if (bottonL >= 0 || bottonR >= 0) {
			cueFrameH = 58;
		} else {
			cueFrameH = 25;
		}
		// A single line still gets two lines of height and is centred across the full 560 width
		// using info[1] characters of fontWidth.
		if (info[0] == 1) {
			cueFrameH += (fontHeight + 2) * 2;
			tempW = 560;
			tempX = (tempW - info[1] * fontWidth) / 2;
		} else {
			cueFrameH += (fontHeight + 2) * info[0];
		}
		byte imgID = getDialogHeadId((byte) 29);
		if (imgID >= 0) {
			tg.drawImage(dialogHeadImage[imgID], 580, 285 - cueFrameH, 2, 40);
		}
		drawArgbBack((byte) 1, 0, 285 - cueFrameH, 560, cueFrameH);
		drawMess(str, tempX, 285 - cueFrameH + 10, tempW, 0, 16777215);
		if (bottonL >= 0) {
			drawCueBotton(bottonL, 20, 275, 36);
		}
		if (bottonR >= 0) {
			drawCueBotton(bottonR, 540, 275, 40);
		}
	}

	protected int[][] goQuackTouchArea;
	private void drawGoQuackMoney(byte mission, int money) {
		drawArgbBack((byte) 1, 0, 142, 560, 143);
		// The two pointers bob one pixel in opposite directions, changing every two ticks.
		tg.g.drawImage(interfacePointerImages[0], goQuackTouchArea[0][0], goQuackTouchArea[0][1] - logic.counter / 2 % 2, 20);
		tg.g.drawImage(interfacePointerImages[1], goQuackTouchArea[1][0], goQuackTouchArea[1][1] + logic.counter / 2 % 2, 20);
		drawString("传送到第", goQuackTouchArea[0][0] - 10, 192 - fontHeight / 2, 24, 0x000000, 0xffffff, true);
		drawString("" + mission, goQuackTouchArea[0][0] + goQuackTouchArea[0][2] / 2, 192 - fontHeight / 2, 17, 0x000000, 0x00ff00, true);
		drawString("关，需要", goQuackTouchArea[0][0] + goQuackTouchArea[0][2] + 10, 192 - fontHeight / 2, 20, 0x000000, 0xffffff, true);
		// fontWidth * 4 skips the four-character label before the amount.
		drawString("" + money, goQuackTouchArea[0][0] + goQuackTouchArea[0][2] + 10 + fontWidth * 4 + 10, 192 - fontHeight / 2, 20, 0x000000, 0x00ff00, true);
		// The money icon goes after the digits, measured as digit count times the width of "5".
		// The +17 is half the 34-pixel icon, since the frame is placed by its centre. counter+2
		// offsets its animation phase.
		drawArraryFrame(fightInterfaceMoneyImage, fightInterfaceMoneyModule, fightInterfaceMoneyFrame, goQuackTouchArea[0][0] + goQuackTouchArea[0][2] + 10 + fontWidth * 4 + 10 + getIntNums(money) * font.stringWidth("5") + 10 + 17, 192, fightInterfaceMoneyAction[(logic.counter + 2) % fightInterfaceMoneyAction.length], true, true, true);
		drawString("上下箭头调整关卡数", 280, 275, 65, 0x000000, 0xffffff, true);
		drawCueBotton((byte) 0, 20, 275, 36);
		drawCueBotton((byte) 1, 540, 275, 40);
	}

	private Image[] fightInterfaceMoneyImage;
	private short[][] fightInterfaceMoneyModule; 
	private short[][][] fightInterfaceMoneyFrame; 
	private byte[] fightInterfaceMoneyAction;

	private void createInterfaceMoneyImage() {
		if (fightInterfaceMoneyImage == null) {
			fightInterfaceMoneyModule = Util.getPlanarArray(5, 5, "/interface/money/0.mou");
			fightInterfaceMoneyFrame = Util.getThreeDimensionalArray(8, 4, "/interface/money/0.fl", "/interface/money/0.frm");
			fightInterfaceMoneyImage = Util.createImages("/interface/money", 1);
		}
	}

	/**
	 * Anchor 17 centres on x, 24 right-aligns at x, and 3 centres on both x and y. Any other
	 * anchor draws from x,y as the top-left. Width is 34 for the icon plus one digit cell each, so
	 * 1234 with 10-pixel digits is 74 wide and anchor 17 starts at x-37.
	 */
	private void drawFightMoney(int x, int y, int anchor) {
		// The digit image is a strip of ten equal cells, so one cell is a tenth of its width.
		int wordWidth = interfaceNumsImage[2].getWidth() / 10;
		int wordHeight = interfaceNumsImage[2].getHeight();

		// Only the magnitude is drawn; no sign is shown for negative money.
		String nums = String.valueOf(Math.abs(logic.money));
		int w1 = 0;
		int tempX = x;
		int tempY = y;
		if (anchor == 17) {
			tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + 34) / 2;
		} else if (anchor == 24) {
			tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + 34);
		} else if (anchor == 3) {
			tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + 34) / 2;
			tempY = y - 17;
		}
		drawArraryFrame(fightInterfaceMoneyImage, fightInterfaceMoneyModule, fightInterfaceMoneyFrame, tempX + 17, tempY + 18, fightInterfaceMoneyAction[logic.counter % fightInterfaceMoneyAction.length], true, true, true);
		drawInterfaceNums((byte) 2, Math.abs(logic.money), tempX + 34, tempY + (36 - wordHeight) / 2, 20);
	}

	private void drawInterfaceMoney() {
		int wordWidth = interfaceNumsImage[2].getWidth() / 10;
		int wordHeight = interfaceNumsImage[2].getHeight();

		String nums = String.valueOf(Math.abs(logic.money));
		int moneyW = 26;
		int moneyH = 22;
		// Centres icon and digits inside a 446-pixel band starting at x 57. Example: 3 digits of
		// 10 pixels give (446-56)/2+57 = 252.
		int tempX = (446 - (nums.length() * wordWidth + moneyW)) / 2 + 57;
		int tempY = 312 - moneyH - 2;
		tg.g.drawImage(interfaceMoneyImage, tempX, tempY, 20);
		drawInterfaceNums((byte) 2, Math.abs(logic.money), tempX + moneyW, (moneyH - wordHeight) / 2 + 288, 20);
	}

	protected void drawMotoMoney(int num, int x, int y) {
		int wordWidth = interfaceNumsImage[3].getWidth() / 10;
		int wordHeight = interfaceNumsImage[3].getHeight();

		String nums = String.valueOf(Math.abs(num));
		int w1 = 0;
		// Centred on x and vertically on y around a 24-pixel icon.
		int tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + 24) / 2;
		int tempY = y - 12;
		tg.g.drawImage(saleMotoRoomMoneyImage[2], tempX, tempY, 20);
		drawInterfaceNums((byte) 3, Math.abs(num), tempX + 24, tempY + (24 - wordHeight) / 2, 20);
	}

	/**
	 * Index 10 and up selects a standalone image at index-8, so 10 maps to image 2. Lower indexes
	 * cut a 42x43 cell from the strip in image type.
	 */
	private void drawInterfaceIco(byte type, byte index, int x, int y) {
		if (index >= 10) {
			tg.g.drawImage(interfaceIcoImage[index - 10 + 2], x, y, 20);
		} else {
			tg.g.drawRegion(interfaceIcoImage[type], index * 42, 0, 42, 43, 0, x, y, 20);
		}
	}

}
