package main;

import tool.Control;

/**
 * 游戏逻辑：各游戏状态的输入与更新，画布每帧调用 controls、upDate、countUpdate、soundUpdate。
 */
public class GameLogic {
	GameCanvas canvas;
	/** 游戏状态，见画布的 render */
	byte gameState;
	int counter;
	int timer;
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
	byte currentMenuType;
	byte menuIndex;
	/** 菜单左右箭头与文字的触摸区 */
	private final int[][] menuTouchArea = { { 150, 227, 60, 50 },
			{ 350, 227, 60, 50 }, { 220, 229, 120, 46 } };
	/** 声音开关的两个按钮 */
	private final int[][] soundTouchArea = { { 5, 282, 76, 33 },
			{ 479, 282, 76, 33 } };
	private final int[] allScreenArea = { 0, 0, 560, 320 };
	/** logo 显示帧数 */
	private final byte logoTime = 20;

	/****************************** 各界面的状态 ********************************/
	/** 关于、帮助、设置、系统菜单、短信画在哪个状态之上 */
	byte drawInterfaceState;
	byte choiceModeIndex;
	/** 1 此模式未开启，2 覆盖存档的确认 */
	byte choiceModeState;
	int choiceModeDirLoop;
	/** 岩石模式（天关）开启 */
	byte infinitudeModeOpen;
	/** 剧情十二关：<=0 未开，1 开启，2 通关（boss 开启） */
	byte[] missions = new byte[12];
	byte choiceMissionIndex = -1;
	int choiceMissionDirLoop;
	/** 关卡名：1 渐入，2 停留，3 渐出，5 画战斗 */
	byte fightTiShiState;
	byte fightTiSiStateLoop;
	/** 系统菜单页：0 状态 1 武功 2 成就 3 系统 4 商城 */
	byte[] systemUseState = { 0, 1, 2, 3, 4 };
	byte systemUseTitleIndex;
	byte systemUseIndex = -1;
	int systemUseDirLoop;
	byte systemUseCueFrameType;
	byte titleWGIndex;
	/** 武功：[图标][级] 0 未开，1 新，10 已领悟 */
	byte[][] currentSkill = new byte[10][5];
	byte[][] currentSkill2 = new byte[10][5];
	/** 成就：0 未得，1 新，2 已看 */
	byte[] praises = new byte[12];
	byte[] praises2 = new byte[12];
	String[][] allFruitionDirStr = new String[12][1];
	/** 商城里的短信类型 */
	byte[] currentSCWords = { 0, 1, 2, 3, 4, 5 };
	/** 一次性购买（0、2、4）是否已买 */
	byte[] smsOpenState = new byte[7];
	/** 各短信类型的信息费（元） */
	float[] smsTypeMoney = { 4, 2, 2, 2, 4, 4, 2 };
	byte smsState;
	byte smsDrawState;

	/****************************** 战斗 ********************************/
	/** 0 剧情，1 岩石天关 */
	byte currentGameMode;
	byte currentRoom;
	boolean isMissionOver;
	int money;
	/** 已买的摩托，-1 没有 */
	byte playerMotoBike = -1;
	byte choiceMotoName;
	/** 每辆摩托的加成 %：攻击，防御，暴击，生命 */
	int[][] 摩托车加成 = { { 10, 10, 0, 10 }, { 20, 20, 5, 20 },
			{ 100, 100, 10, 100 } };
	boolean isTryOutMission;
	boolean isTryOutMotoRoom;
	byte fightKeyOpen;
	byte lockSkillOpen;
	int lockSkillNum;
	byte lockSkillOpen2;
	int lockSkillNum2;
	/** 攻击的随机浮动上限 */
	int addRandomAttack = 5;
	int playerLeavel = 1;
	int playerLeavel2 = 1;
	/** 1 胜利 2 失败 3/4 天关房间开始/成功 5 买摩托 6 回大厅 7 快速传送 8 手动模式提示 */
	byte roundState;
	byte lossRoundState;
	byte buyMotoRoundState;
	byte goQuickRoundState;
	byte goQuickRoom;
	boolean isFightResultTime;
	int fightResultTime;
	/** [1] 用时秒，[2] 击败敌人数，[3] 最高连击 */
	int[] currentRunMissionInfo = new int[4];
	/** 1 剧情第一结局，2 全部通关 */
	byte isWinGame;

	/****************************** 教学 ********************************/
	boolean isTeaching;
	byte currentTeach;
	byte currentTeachPiece;
	byte currentTeachStrIndex;
	boolean isShowTeachStr;
	/** 每课 1 已完成 */
	byte[] teachState = new byte[6];

	GameLogic(GameCanvas canvas) {
		this.canvas = canvas;
		sound = new Sound(true);
		soundManage = new Sound(false);
		role = new Role(this);
		gameScreen = new GameScreen(this);
		script = new Script(this);
		canvas.createLogoImage();
	}

	/**
	 * 输入
	 */
	void controls() {
		Control.update();
		if (canvas.getGamePause()) {
			if (Control.IsTouchDown() || Control.IsKeyDown(262176)) {
				canvas.gamePause = false;
			}
			return;
		}
		if (canvas.isDialog) {
			canvas.modeDialogKeyAction();
			return;
		}
		if (canvas.isStartTishi) {
			canvas.startTishiUpdate();
			return;
		}
		switch (gameState) {
		case 2:
			if (Control.IsTouchDown(soundTouchArea[0])) {
				setSound(true);
			} else if (Control.IsTouchDown(soundTouchArea[1])) {
				setSound(false);
			}
			break;
		case 3:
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
		}
	}

	/**
	 * 更新
	 */
	void upDate() {
		switch (gameState) {
		case 0:
		case 1:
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
				}
			}
			break;
		case 3:
			canvas.paintMenuWordY -= canvas.paintMenuWordSpeed;
			if (canvas.paintMenuWordY + canvas.menuInfoDirImageHeight < 0) {
				canvas.cleanMenuInfoStrImage();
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
		byte music = (byte) (gameState == 13 || gameState == 14
				|| gameState == 16 ? 1 : 0);
		if (gameState > 2 && sound.isOpen && sound.current != music) {
			sound.playerMusic(music);
		}
	}

	/****************************** 开场与主菜单 ********************************/
	private void setSound(boolean isOpen) {
		sound.isOpen = isOpen;
		soundManage.isOpen = isOpen;
		canvas.createMenuImage((byte) 0);
		canvas.createMenuInfoStrImage();
		canvas.paintMenuBackY = canvas.paintMenuBackEndY;
		gameState = 3;
	}

	/**
	 * 菜单动画：0 背景落下，1 震动，2 角色滑入，3 名字背景落下，4 名字出现
	 */
	private void menuCartoonUpdate() {
		canvas.paintMenuStateTime++;
		switch (canvas.paintMenuState) {
		case 0:
			canvas.paintMenuBackSpeed += 2;
			canvas.paintMenuBackY += canvas.paintMenuBackSpeed;
			if (canvas.paintMenuBackY >= 0) {
				canvas.paintMenuBackY = 0;
				canvas.setJianBian((byte) 0);
				canvas.changeMenuCartoonState((byte) 1);
			}
			break;
		case 1:
			canvas.paintMenuCameraY = canvas.paintMenuStateTime % 2 == 0 ? 4 : -4;
			if (canvas.paintMenuStateTime >= 6) {
				canvas.paintMenuCameraY = 0;
				canvas.isShowPaintMenuPlayer = true;
				canvas.paintMenuPlayerX = -280;
				canvas.changeMenuCartoonState((byte) 2);
			}
			break;
		case 2:
			canvas.paintMenuPlayerX += 40;
			if (canvas.paintMenuPlayerX >= 0) {
				canvas.paintMenuPlayerX = 0;
				canvas.isShowPaintMenuNameBack = true;
				canvas.paintMenuNameBackY = -120;
				canvas.changeMenuCartoonState((byte) 3);
			}
			break;
		case 3:
			canvas.paintMenuNameBackY += 20;
			if (canvas.paintMenuNameBackY >= 10) {
				canvas.paintMenuNameBackY = 10;
				canvas.paintMenuName1 = 1;
				canvas.paintMenuName1X = 500;
				canvas.paintMenuName1Y = 20;
				menuFire = new int[][] { { 1, 0, 370, 70, 0 },
						{ 1, 1, 520, 40, 0 }, { 1, 2, 540, 110, 0 } };
				canvas.setJianBian((byte) 0);
				canvas.changeMenuCartoonState((byte) 4);
			}
			break;
		case 4:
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
			menuIndex = (byte) ((menuIndex + length - 1) % length);
		} else if (Control.IsTouchDown(menuTouchArea[1])) {
			menuIndex = (byte) ((menuIndex + 1) % length);
		} else if (Control.IsTouchDown(menuTouchArea[2])) {
			switch (menuType[currentMenuType][menuIndex]) {
			case 5:// 更多游戏
				canvas.menuCueFrameType = 1;
				break;
			case 6:// 退出游戏
				canvas.menuCueFrameType = 2;
				break;
			}
		}
	}

	/****************************** 人物数值 ********************************/
	int getPlayerCommonExperience(int leavel) {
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

	int getPlayerLife(RoleInfo r) {
		return 100 + r.leavel * 20;
	}

	int getPlayerDander(RoleInfo r) {
		return 100 + r.leavel * 10;
	}

	int getPlayerAttack(RoleInfo r) {
		return r.attack;
	}

	int getPlayerDefend(RoleInfo r) {
		return r.defend;
	}

	int getPlayerDoubleAttack(RoleInfo r) {
		return r.doubleAttack;
	}

	/**
	 * 技能已领悟的最高级，-1 没有
	 */
	int getHaveSkillLeavel(byte skill) {
		byte[][] skills = currentGameMode == 0 ? currentSkill : currentSkill2;
		int leavel = -1;
		for (byte i = 0; i < skills[skill].length; i++) {
			if (skills[skill][i] == 10) {
				leavel = i;
			}
		}
		return leavel;
	}

	int getPlayerSkillDander(RoleInfo r, byte skill) {
		return 0;
	}

	boolean getSkillCanOpen(byte skillIco, byte leavel) {
		return false;
	}

	boolean isHaveNewWuGong() {
		return false;
	}

	boolean isHaveCanUpWuGong() {
		return false;
	}

	boolean isSaleMotoRoom() {
		return false;
	}

	int getGoQuickMissionMoney(byte room) {
		return room * 10;
	}

	void setAllEnemyRetreat(boolean isRetreat) {
	}
}
