/*
 * Holds the fighting state of one stage: the player RoleInfo, a 12-slot enemy array, 10 drop slots
 * and 30 effect slots, plus sprite data per type loaded on demand. update runs once per tick in
 * this order: player moves and attacks, enemy AI, pickups, effect aging, combo timeout, then
 * dialogs only while roundState is 0. Hits go through hurt, which feeds combo and rage and calls
 * enemyDie for experience and drops. Slots are found by scanning for null or a free flag, so
 * nothing is added to a full array. Walking past the right edge bumps currentRoom and calls
 * initRoom to refill enemies.
 */
package main;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Util;

/**
 * 角色管理：角色表、动作表、主角与敌人、打斗、掉落、特效与绘制。
 */
public class Role {
	GameLogic logic;
	/** 每个角色名：{{类型}, {图片号}}，主角从 /actors/player，其余从 /actors/enemy */
	byte[][][] roleTypeImageInfo = { { { 0 }, { 0 } }, { { 1 }, { 1 } },
			{ { 2 }, { 2 } }, { { 3 }, { 3 } }, { { 4 }, { 4 } },
			{ { 5 }, { 5 } }, { { 6 }, { 6 } }, { { 7 }, { 7 } },
			{ { 8 }, { 8 } }, { { 9 }, { 9 } }, { { 1 }, { 1 } },
			{ { 1 }, { 1 } }, { { 1 }, { 1 } }, { { 2 }, { 2 } },
			{ { 3 }, { 3 } }, { { 4 }, { 4 } }, { { 5 }, { 5 } },
			{ { 12 }, { 12 } }, { { 10 }, { 10 } }, { { 11 }, { 11 } },
			{ { 13 }, { 13 } }, { { 14 }, { 14 } }, { { 15 }, { 15 } },
			{ { 16 }, { 16 } }, { { 17 }, { 17 } } };
	/** 每个类型：{模块数, 帧数} */
	byte[][] roleModulesFrames = new byte[18][];
	/**
	 * 动作表（所有类型共用）：动作 -> 步 -> {帧}。0 站立 1 走 2 攻击 3 受伤 4 倒地 5 死亡 6..10 展示 11
	 * 骑乘 12 胜利 13 天龙脚 14 龙气破
	 */
	private final byte[][][] roleActions;
	/** 摩托动作：0 停 1 走 2 攻击，步 -> {帧} */
	private final byte[][][] motoActions = { { { 0 } }, { { 1 }, { 2 } },
			{ { 1 }, { 2 } } };
	/**
	 * initPlayer creates this only once and then resets it for each stage.
	 */
	RoleInfo player;
	/**
	 * Null between stages after cleanRoleImage, and a fresh 12-slot array for each room. Dialogs
	 * and currentShowBossLife refer to enemies by slot index.
	 */
	RoleInfo[] enemyContainer;
	/** 显示血条的 boss 序号，-1 没有 */
	byte currentShowBossLife = -1;
	/**
	 * Set for the whole of a skill. While it is set, enemy AI stops and the canvas speed-line
	 * update runs.
	 */
	boolean isFightSlow;

	/****************************** 敌人 ********************************/
	/** 每个角色名的数值（第 0 关）：{生命, 攻击, 防御, 经验, 速度} */
	private final short[][] roleValue = { { 0, 0, 0, 0, 0 },
			{ 30, 6, 1, 8, 4 }, { 36, 7, 1, 9, 4 }, { 40, 7, 2, 10, 5 },
			{ 44, 8, 2, 11, 4 }, { 48, 8, 2, 12, 5 }, { 52, 9, 3, 13, 4 },
			{ 56, 9, 3, 14, 5 }, { 60, 10, 3, 15, 5 }, { 64, 10, 3, 16, 4 },
			{ 70, 11, 4, 18, 5 }, { 76, 11, 4, 19, 5 }, { 82, 12, 5, 20, 4 },
			{ 86, 12, 5, 21, 5 }, { 90, 13, 5, 22, 5 }, { 94, 13, 6, 23, 5 },
			{ 98, 14, 6, 24, 5 }, { 400, 14, 4, 100, 4 }, { 80, 12, 4, 20, 4 },
			{ 600, 18, 6, 150, 4 }, { 900, 24, 8, 200, 3 },
			{ 500, 16, 5, 120, 5 }, { 800, 22, 7, 180, 5 },
			{ 1200, 28, 9, 300, 5 }, { 3000, 60, 20, 500, 5 } };
	/** 每关的杂兵名 */
	private final byte[][] missionEnemyName = { { 1, 2 }, { 2, 3 }, { 3, 4 },
			{ 4, 5 }, { 6, 7 }, { 8, 9 }, { 10, 11 }, { 12, 13 }, { 14, 15 },
			{ 16, 18 }, { 10, 14 }, { 15, 16 } };
	/** 每间房的杂兵数（房间 0..7，7 为跟 boss 一起出场的） */
	private final byte[] roomEnemyNum = { 2, 3, 3, 4, 4, 4, 5, 2 };
	/** 每关 boss 房间依次出场的 boss */
	final byte[][] missionBoss = { { 17 }, { 21 }, { 19 }, { 22 },
			{ 20 }, { 23, 22, 23 }, { 17 }, { 21 }, { 19 }, { 22 }, { 20 },
			{ 23 } };
	/**
	 * 天关：挑战房间 1、2…… 各一波敌人（下标为房间 - 1），越往后越多越强；名字 19..23 是带血条的
	 * boss。数值再按房间放大（getEnemyScale）。
	 */
	final byte[][] infinitudeWave = { { 1, 2 }, { 2, 3, 3 }, { 4, 5, 4 },
			{ 6, 7, 6, 7 }, { 8, 9, 8, 21 }, { 10, 11, 10, 11 },
			{ 12, 13, 12, 19 }, { 14, 15, 14, 15, 18 }, { 16, 18, 16, 22 },
			{ 10, 14, 16, 18, 20 }, { 15, 16, 18, 18, 23 },
			{ 16, 18, 16, 18, 22, 23 } };
	/** 天关里带血条的 boss 从这个名字起（坏警长不出场） */
	private final byte infinitudeBossName = 19;
	/** 坏警长 */
	private final byte policeName = 24;
	/** 坏警长所在的房间（剧情第 2 关起） */
	private final byte policeRoom = 5;
	/** 卖摩托的房间（剧情第 1 关起） */
	final byte saleMotoRoom = 4;
	/** 敌人两次攻击之间的帧数 */
	private final int enemyAttackTime = 12;
	/** 当前 boss 房间出场到第几个 boss */
	byte currentBossWave;
	/** 本关用的帧数 */
	int fightTime;
	/** 敌人图片（按角色名）与模块、帧（按类型） */
	private Image[][] roleImages = new Image[roleTypeImageInfo.length][];
	/**
	 * Indexed by type, not by name, so a type shared by several names is read once.
	 */
	private short[][][] roleModules = new short[roleModulesFrames.length][][];
	private short[][][][] roleFrames = new short[roleModulesFrames.length][][][];

	/****************************** 掉落 ********************************/
	/** 掉落物：{开启, 物品, x, y, 数值} */
	int[][] fallItem = new int[10][5];
	/** 每种物品（画布 itemName）的数值：食物加生命，美元、手机、钻石加经验，龙币加钱 */
	private final int[] itemValue = { 20, 30, 50, 80, 20, 40, 80, 1 };
	/** 每种物品的提示类型（画布 setRollCueStrInfo：0 龙币，1 经验，2 生命） */
	private final byte[] itemCueType = { 2, 2, 2, 2, 1, 1, 1, 0 };
	/** 杂兵掉落的几率 % */
	private final int fallItemOdds = 40;
	/**
	 * Item index of the coin. itemCueType maps it to 0, so picking it up adds money rather than
	 * experience or life.
	 */
	final byte 龙币 = 7;

	/****************************** 特效 ********************************/
	/** {种类(0 火花 1 烟尘 2 伤害数字 3 暴击数字, -1 空), 行, 步, x, y, 数值} */
	private int[][] effect = new int[30][6];
	/** 伤害数字显示的帧数 */
	private final int damageNumTime = 10;
	/** 连击数与断开的计时 */
	int hitNum;
	/**
	 * Ticks since the player's last hit. update clears hitNum once this passes hitBreakTime, so a
	 * combo survives gaps of up to 20 ticks.
	 */
	private int hitTime;
	private final int hitBreakTime = 20;

	/****************************** 技能与摩托 ********************************/
	private int skillHits, skillTime;
	/**
	 * Decides the moto sprite and double walking speed. initRoom keeps it only while a moto is
	 * owned and forces it on in the try-out room.
	 */
	private boolean isBodyMoto;
	private Random random = new Random();

	Role(GameLogic logic) {
		this.logic = logic;
		// Every type gets a module count of 1 and 15 frames. These counts are the row counts read
		// from its .mou and .fl/.frm files.
		for (byte i = 0; i < roleModulesFrames.length; i++) {
			roleModulesFrames[i] = new byte[] { 1, 15 };
		}
		roleActions = new byte[15][][];
		// Action i is four steps that all show frame i, so every action loops every four ticks,
		// and step 2, where hits land, always exists.
		for (byte i = 0; i < roleActions.length; i++) {
			roleActions[i] = new byte[][] { { i }, { i }, { i }, { i } };
		}
	}

	/**
	 * Returns the one shared table whatever the type.
	 */
	byte[][][] getRoleActions(byte type) {
		return roleActions;
	}

	byte[][][] getPlayerMotoActions(byte moto) {
		return motoActions;
	}

	/**
	 * 能用技能键：主角活着、不在技能中、战斗进行中
	 */
	boolean canFightKey() {
		// Order 7 marks a running skill. roundState 0 with no mission over means the fight is
		// live. A null player, before initPlayer, blocks every key.
		return player != null && player.nonceLife > 0 && player.order != 7
				&& logic.roundState == 0 && !logic.isMissionOver;
	}

	boolean isPlayerBodyMoto() {
		return isBodyMoto;
	}

	/**
	 * 骑的摩托：试骑时是选中的那辆
	 */
	private byte getRideMoto() {
		// In the try-out room the player rides the moto chosen in the shop instead of an owned
		// one.
		return logic.isTryOutMotoRoom ? logic.choiceMotoName
				: logic.playerMotoBike;
	}

	boolean isInSaleMotoRoom() {
		// True only in room saleMotoRoom of a mission where logic.isSaleMotoRoom holds.
		return logic.isSaleMotoRoom() && logic.currentRoom == saleMotoRoom;
	}

	private int random(int n) {
		// Math.abs of the signed remainder gives 0..n-1; n must be positive.
		return Math.abs(random.nextInt() % n);
	}

	/****************************** 载入 ********************************/
	/**
	 * 载入本关所有敌人的图片
	 */
	void loadRoleImage() {
		// Mode 1 can reach any challenge room, so every name of every wave is loaded up front.
		// Repeats are skipped inside the per-name loader.
		if (logic.currentGameMode == 1) {
			for (byte i = 0; i < infinitudeWave.length; i++) {
				for (byte j = 0; j < infinitudeWave[i].length; j++) {
					loadRoleImage(infinitudeWave[i][j]);
				}
			}
			return;
		}
		byte m = logic.currentMission;
		for (byte i = 0; i < missionEnemyName[m].length; i++) {
			loadRoleImage(missionEnemyName[m][i]);
		}
		for (byte i = 0; i < missionBoss[m].length; i++) {
			loadRoleImage(missionBoss[m][i]);
		}
		// The police is loaded in every mission, though initRoom places it only from mission 2.
		loadRoleImage(policeName);
	}

	private void loadRoleImage(byte name) {
		byte type = roleTypeImageInfo[name][0][0];
		// Modules and frames are cached per type and images per name. A null entry means not yet
		// loaded, which is why cleanRoleImage only swaps in new arrays.
		if (roleModules[type] == null) {
			roleModules[type] = Util.getPlanarArray(roleModulesFrames[type][0],
					5, "/actors/info/" + type + ".mou");
			roleFrames[type] = Util.getThreeDimensionalArray(
					roleModulesFrames[type][1], 4, "/actors/info/" + type + ".fl",
					"/actors/info/" + type + ".frm");
		}
		if (roleImages[name] == null) {
			roleImages[name] = new Image[roleTypeImageInfo[name][1].length];
			for (byte i = 0; i < roleImages[name].length; i++) {
				roleImages[name][i] = Util.createImage("/actors/enemy/"
						+ roleTypeImageInfo[name][1][i] + ".png");
			}
		}
	}

	/**
	 * 战斗结束时释放敌人图片
	 */
	void cleanRoleImage() {
		// Fresh arrays drop every cached image, module and frame, so the next loadRoleImage reads
		// them again before Util.gameGC runs.
		roleImages = new Image[30][];
		roleModules = new short[21][][];
		roleFrames = new short[21][][][];
		// drawRole and beatAllEnemy check for this null.
		enemyContainer = null;
		currentShowBossLife = -1;
		Util.gameGC();
	}

	/****************************** 出场 ********************************/
	/**
	 * 主角：等级与经验来自存档，数值按等级
	 */
	void initPlayer() {
		if (player == null) {
			player = new RoleInfo();
		}
		RoleInfo p = player;
		boolean isMode0 = logic.currentGameMode == 0;
		// Mode 0 plays name 0 with the first set of level and experience. Mode 1 plays name 17
		// with the second set.
		p.bodyName = (byte) (isMode0 ? 0 : 17);
		p.type = roleTypeImageInfo[p.bodyName][0][0];
		p.leavel = isMode0 ? logic.playerLeavel : logic.playerLeavel2;
		p.nonceExperience = isMode0 ? logic.playerExperience
				: logic.playerExperience2;
		setPlayerValue(p);
		// Life starts full, and rage starts empty every stage.
		p.nonceLife = p.life;
		p.bloodLife = logic.canvas.bloodInfo[0];
		p.nonceDander = 0;
		p.speed = 12;
		// Spawns 100 in from the current room's left, so currentRoom must already be set.
		p.x = logic.gameScreen.getRoomLeft() + 100;
		p.y = 240;
		// Target equals position, so the first update does not walk.
		p.targetX = p.x;
		p.targetY = p.y;
		p.order = 0;
		p.currentState = 0;
		p.frameIndex = 0;
		p.direction = true;
		isBodyMoto = false;
		isFightSlow = false;
		hitNum = 0;
		fightTime = 0;
		// Clears drops from the previous stage. Kind -1 marks each effect slot free for setEffect.
		fallItem = new int[fallItem.length][5];
		for (byte i = 0; i < effect.length; i++) {
			effect[i][0] = -1;
		}
	}

	/**
	 * 按等级算主角的经验需要、攻击、防御、暴击、生命、怒气上限
	 */
	void setPlayerValue(RoleInfo p) {
		p.experience = logic.getPlayerCommonExperience(p.leavel);
		p.attack = logic.getPlayerCommonAttack(p.leavel);
		p.defend = logic.getPlayerCommonDefend(p.leavel);
		p.doubleAttack = logic.getPlayerCommonDoubleAttack(p.leavel);
		p.life = logic.getPlayerLife(p);
		p.dander = logic.getPlayerDander(p);
	}

	/**
	 * 进入当前房间：放这间的敌人
	 */
	void initRoom() {
		// Each room starts with an empty array, so enemies left in the previous room, retreating
		// ones included, are gone.
		enemyContainer = new RoleInfo[12];
		currentShowBossLife = -1;
		fallItem = new int[fallItem.length][5];
		// Try-out applies only in the shop room when no moto is owned (playerMotoBike < 0), and it
		// puts the player on the chosen moto. Elsewhere riding continues only if a moto is owned.
		logic.isTryOutMotoRoom = isInSaleMotoRoom() && logic.playerMotoBike < 0;
		isBodyMoto = logic.isTryOutMotoRoom
				|| (isBodyMoto && logic.playerMotoBike >= 0);
		byte m = logic.currentMission;
		byte room = logic.currentRoom;
		int left = logic.gameScreen.getRoomLeft();
		if (logic.currentGameMode == 1) {
			addInfinitudeWave();
			return;
		}
		// In story mode, room 7 is the boss room and starts from the first boss wave.
		if (room == 7) {
			currentBossWave = 0;
			addBossWave();
			return;
		}
		// The shop room has no enemies.
		if (isInSaleMotoRoom()) {
			return;
		}
		for (byte i = 0; i < roomEnemyNum[room]; i++) {
			// Enemies stand 70 apart from 420 into the room. The y offset i*37%90 scatters them: i
			// = 0..3 gives floorTop+20 plus 0, 37, 74, 21.
			addEnemy(missionEnemyName[m][i % missionEnemyName[m].length], left
					+ 420 + i * 70, logic.gameScreen.floorTop + 20 + i * 37 % 90);
		}
		// From mission 2 the police stands calm in room 5 with a warning and an opening dialog
		// pending. isRoomClear ignores it, so the player can walk past.
		if (m >= 2 && room == policeRoom) {
			RoleInfo police = enemyContainer[addEnemy(policeName, left + 700, 230)];
			police.isAngry = false;
			police.isHaveStartTishi = true;
			police.isHaveStartDialog = true;
		}
	}

	/**
	 * boss 房间的下一个 boss（第一次出场时带杂兵）
	 */
	void addBossWave() {
		byte m = logic.currentMission;
		byte name = missionBoss[m][currentBossWave];
		int left = logic.gameScreen.getRoomLeft();
		byte times = 0;
		// times counts earlier waves of this mission with the same boss. With {23, 22, 23}, the
		// third wave gets times 1, which selects other dialogs and skips the escorts.
		for (byte i = 0; i < currentBossWave; i++) {
			if (missionBoss[m][i] == name) {
				times++;
			}
		}
		byte index = addEnemy(name, left + 460, 235);
		RoleInfo boss = enemyContainer[index];
		boss.isBoss = true;
		boss.times = times;
		boss.isHaveStartDialog = true;
		boss.isHaveDeadDialog = true;
		// The newest boss takes over the life bar.
		currentShowBossLife = index;
		// Escorts come only with a boss's first appearance: roomEnemyNum[7] of them, at y 200 and
		// 270.
		if (times == 0) {
			for (byte i = 0; i < roomEnemyNum[7]; i++) {
				addEnemy(missionEnemyName[m][i % missionEnemyName[m].length],
						left + 520 + i * 40, 200 + i * 70);
			}
		}
	}

	/**
	 * 天关：挑战房间的一波敌人，房间开始（大厅没有敌人）
	 */
	private void addInfinitudeWave() {
		byte room = logic.currentRoom;
		// Room 0 is the hall, so it gets no wave and startInfinitudeRoom is not called.
		if (room <= 0) {
			return;
		}
		int left = logic.gameScreen.getRoomLeft();
		byte[] wave = infinitudeWave[room - 1];
		for (byte i = 0; i < wave.length; i++) {
			byte index = addEnemy(wave[i], left + 420 + i * 60,
					logic.gameScreen.floorTop + 20 + i * 37 % 90);
			// Names 19 and up get the life bar. When a wave holds several, the one added last is
			// shown.
			if (wave[i] >= infinitudeBossName) {
				enemyContainer[index].isBoss = true;
				currentShowBossLife = index;
			}
		}
		logic.startInfinitudeRoom();
	}

	/**
	 * 敌人数值的倍数（十分之一）：剧情按关卡，天关按房间
	 */
	private int getEnemyScale() {
		// Scale in tenths: 10 plus 4 per mission, or per room in mode 1. For example, mission 3
		// gives 22, so a base life of 40 becomes 40*22/10 = 88.
		return 10 + (logic.currentGameMode == 1 ? logic.currentRoom
				: logic.currentMission) * 4;
	}

	boolean isLastBossWave() {
		// True once the current wave is the mission's last boss entry.
		return currentBossWave >= missionBoss[logic.currentMission].length - 1;
	}

	/**
	 * 放一个敌人，数值随关卡变强，返回序号
	 */
	byte addEnemy(byte name, int x, int y) {
		// Takes the first free slot and returns -1 when all 12 are used. Speed is not scaled.
		for (byte i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] == null) {
				RoleInfo e = new RoleInfo();
				int scale = getEnemyScale();
				e.bodyName = name;
				e.type = roleTypeImageInfo[name][0][0];
				e.life = roleValue[name][0] * scale / 10;
				e.nonceLife = e.life;
				e.bloodLife = logic.canvas.bossLifeWidth;
				e.attack = roleValue[name][1] * scale / 10;
				e.defend = roleValue[name][2] * scale / 10;
				e.giveExperience = roleValue[name][3] * scale / 10;
				e.speed = roleValue[name][4];
				e.x = x;
				e.y = y;
				// New enemies face left.
				e.direction = false;
				enemyContainer[i] = e;
				return i;
			}
		}
		return -1;
	}

	/**
	 * 房间打完：除坏警长和撤退的，没有敌人了
	 */
	boolean isRoomClear() {
		// A null array counts as clear. Dying enemies still count until enemyUpdate frees their
		// slot after the death timer, so the way on opens a little after the last kill.
		if (enemyContainer != null) {
			for (byte i = 0; i < enemyContainer.length; i++) {
				RoleInfo e = enemyContainer[i];
				if (e != null && e.bodyName != policeName && !e.isRetreat) {
					return false;
				}
			}
		}
		return true;
	}

	/****************************** 更新 ********************************/
	void update() {
		// Player attacks resolve before enemies act, so an enemy killed this tick is already in
		// its death state when enemyUpdate reaches it.
		playerUpdate();
		enemyUpdate();
		fallItemUpdate();
		effectUpdate();
		if (++hitTime > hitBreakTime) {
			hitNum = 0;
		}
		// The speed-line effect runs during a skill or while isFightSlow is set.
		if (player.order == 7 || isFightSlow) {
			logic.canvas.suduxianUpdate();
		}
		if (logic.roundState == 0) {
			dialogUpdate();
		}
	}

	/**
	 * Resets the step only on a real change, so calling it every tick with the same state keeps
	 * the animation going.
	 */
	private void setState(RoleInfo r, byte state) {
		if (r.currentState != state) {
			r.currentState = state;
			r.frameIndex = 0;
		}
	}

	/**
	 * 动作走一步，放完一遍返回 true
	 */
	private boolean nextFrame(RoleInfo r) {
		// The step count always comes from the shared roleActions table, the player's included.
		if (++r.frameIndex >= roleActions[r.currentState].length) {
			r.frameIndex = 0;
			return true;
		}
		return false;
	}

	/**
	 * The player uses the canvas sprite data, and enemies the per-type tables.
	 */
	private short[][][] getFrames(RoleInfo r) {
		return r == player ? logic.canvas.playerFrames : roleFrames[r.type];
	}

	private byte[][][] getActions(RoleInfo r) {
		return r == player ? logic.canvas.playerAction : getRoleActions(r.type);
	}

	/**
	 * a 在帧 frameId 的攻击框（条目 0）碰到 b 当前帧的身体框（条目 1）
	 */
	private boolean isHit(RoleInfo a, int frameId, RoleInfo b) {
		// Entry 0 of a frame is the attack box and entry 1 the body box, each {x1, y1, x2, y2}
		// relative to the foot point. A frame with x1 >= x2 has no attack box.
		short[] ab = getFrames(a)[frameId][0];
		short[] bb = getFrames(b)[getActions(b)[b.currentState][b.frameIndex][0]][1];
		if (ab[0] >= ab[2]) {
			return false;
		}
		// Facing left mirrors the box around x; for example, a box from 10 to 40 becomes x-40 to
		// x-10.
		int ax1 = a.direction ? a.x + ab[0] : a.x - ab[2];
		int ax2 = a.direction ? a.x + ab[2] : a.x - ab[0];
		int bx1 = b.direction ? b.x + bb[0] : b.x - bb[2];
		int bx2 = b.direction ? b.x + bb[2] : b.x - bb[0];
		// Strict overlap on both axes, so touching edges do not count.
		return ax1 < bx2 && bx1 < ax2 && a.y + ab[1] < b.y + bb[3]
				&& b.y + bb[1] < a.y + ab[3];
	}

	/**
	 * 动作 state 第 0 步的帧
	 */
	private int getFrameId(RoleInfo r, byte state) {
		return getActions(r)[state][0][0];
	}

	private boolean isLive(RoleInfo e) {
		// Dying, dead or retreating enemies cannot be hit or picked as targets.
		return e != null && e.nonceLife > 0 && !e.isRetreat;
	}

	/**
	 * 伤害：攻击（主角加上随机浮动）乘倍数（十分之一）减防御，至少 1；主角按暴击率打出双倍
	 */
	void hurt(RoleInfo a, RoleInfo t, int multiple) {
		int attack;
		boolean isDouble = false;
		if (a == player) {
			// The player gets 0..addRandomAttack extra attack and rolls a crit against the crit
			// rate in percent.
			attack = logic.getPlayerAttack(a) + random(logic.addRandomAttack + 1);
			isDouble = random(100) < logic.getPlayerDoubleAttack(a);
		} else {
			attack = a.attack;
		}
		// multiple is in tenths, with 10 for a normal hit. For example, attack 30, multiple 15 and
		// defence 8 give 30*15/10 - 8 = 37. The floor of 1 comes before doubling, so a crit deals
		// at least 2.
		int damage = attack * multiple / 10
				- (t == player ? logic.getPlayerDefend(t) : t.defend);
		if (damage < 1) {
			damage = 1;
		}
		if (isDouble) {
			damage *= 2;
		}
		t.nonceLife = Math.max(0, t.nonceLife - damage);
		// Shows a damage number above the target, in row 1 when the player is hit. It also adds a
		// spark, in row 1 during a skill.
		setEffect(isDouble ? 3 : 2, t == player ? 1 : 0, t.x, t.y - 80, damage);
		setEffect(0, player.order == 7 ? 1 : 0, t.x, t.y - 40, 0);
		if (a == player) {
			hitNum++;
			hitTime = 0;
			// Keeps the best combo of the run.
			if (hitNum > logic.currentRunMissionInfo[3]) {
				logic.currentRunMissionInfo[3] = hitNum;
			}
			// Skill hits give no rage, so a skill cannot refill itself.
			if (player.order != 7) {
				addDander(5);
			}
			t.isAngry = true;
			if (t.nonceLife <= 0) {
				enemyDie(t);
			} else if (!t.isBoss && t.currentState != 2) {
				t.currentState = 3;
				t.frameIndex = 0;
				t.stateTime = 3;
			}
		}
	}

	/**
	 * 加怒气，死斗（雄起、觉醒）时多加一半
	 */
	private void addDander(int dander) {
		// While angry the gain is 1.5 times in integers, so a 5 becomes 7. The total is capped at
		// the player's maximum rage.
		dander = logic.getSkillAdd(dander, 3);
		if (logic.isPlayerAngry()) {
			dander = dander * 3 / 2;
		}
		player.nonceDander = Math.min(player.dander, player.nonceDander + dander);
	}

	/**
	 * 敌人被击败：经验、掉落、死亡对话
	 */
	private void enemyDie(RoleInfo e) {
		// Starts a 12-tick death timer; enemyUpdate frees the slot when it ends, and drawRole
		// blinks the body meanwhile. Burn and freeze are cleared so they stop on a corpse.
		e.currentState = 5;
		e.frameIndex = 0;
		e.stateTime = 12;
		e.burnTime = 0;
		e.freezeTime = 0;
		logic.currentRunMissionInfo[2]++;
		// Experience is multiplied by getExperienceTimes.
		player.nonceExperience += e.giveExperience * logic.getExperienceTimes();
		setEffect(1, 0, e.x, e.y, 0);
		// The police drops 30 + 5 per mission coins. A boss drops 5 + mission coins plus one of
		// items 0..3, which all restore life. Other enemies drop a random item 40% of the time at
		// its own value.
		if (e.bodyName == policeName) {
			addFallItem(龙币, e.x, e.y, 30 + logic.currentMission * 5);
		} else if (e.isBoss) {
			addFallItem(龙币, e.x, e.y, 5 + logic.currentMission);
			addFallItem((byte) random(4), e.x + 40, e.y, 0);
		} else if (random(100) < fallItemOdds) {
			addFallItem((byte) random(itemValue.length), e.x, e.y, 0);
		}
		// The death dialog fires at most once, and an index < 0 means none exists.
		if (e.isHaveDeadDialog) {
			byte index = logic.canvas.getEnemyDialog(logic.canvas.死亡对话命令,
					logic.currentMission, logic.currentRoom, e.times, e.bodyName);
			if (index >= 0) {
				logic.canvas.setStartDeadDialog((byte) 3, index, indexOf(e));
			}
			e.isHaveDeadDialog = false;
		}
	}

	private byte indexOf(RoleInfo e) {
		for (byte i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] == e) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 主角走向点 (x, y)（世界坐标）
	 */
	void setPlayerTarget(int x, int y) {
		player.targetX = x;
		// Only y is clamped to the floor band here. playerUpdate later clamps x to the room range.
		player.targetY = Math.max(logic.gameScreen.floorTop, Math.min(
				logic.gameScreen.floorBottom, y));
	}

	/**
	 * 出一拳（手动键或自动）
	 */
	void playerAttack() {
		// Acts only from idle order, so attacks, skills and death ignore the call.
		if (player.nonceLife > 0 && player.order == 0) {
			player.order = 2;
			player.currentState = 2;
			player.frameIndex = 0;
		}
	}

	/**
	 * 够得着的敌人（先看面前，再看身后，身后有就转身）
	 */
	private RoleInfo getEnemyInReach() {
		// Uses the first frame of the attack action as the reach. If nothing is in front, it turns
		// and checks again; if still nothing, it turns back, so the facing is unchanged.
		int frameId = getFrameId(player, (byte) 2);
		for (byte d = 0; d < 2; d++) {
			for (byte i = 0; i < enemyContainer.length; i++) {
				if (isLive(enemyContainer[i])
						&& isHit(player, frameId, enemyContainer[i])) {
					return enemyContainer[i];
				}
			}
			player.direction = !player.direction;
		}
		return null;
	}

	private void playerUpdate() {
		RoleInfo p = player;
		// A dead player stays in the death action and nothing else runs.
		if (p.nonceLife <= 0) {
			p.order = 0;
			setState(p, (byte) 5);
			return;
		}
		if (p.order == 7) {
			skillUpdate();
			return;
		}
		if (p.order == 2) {
			// The hit lands on step 2 against every live enemy in reach, so one punch can hit
			// several.
			if (p.frameIndex == 2) {
				int frameId = getActions(p)[2][2][0];
				for (byte i = 0; i < enemyContainer.length; i++) {
					if (isLive(enemyContainer[i])
							&& isHit(p, frameId, enemyContainer[i])) {
						hurt(p, enemyContainer[i], 10);
					}
				}
			}
			// Returns until the attack action ends, then falls through to movement in the same
			// tick.
			if (!nextFrame(p)) {
				return;
			}
			p.order = 0;
			setState(p, (byte) 0);
		}
		// In auto mode, an enemy in reach makes the player punch instead of moving.
		// getEnemyInReach may already have turned the player.
		if (!logic.canvas.isFightKeyMode && logic.roundState == 0
				&& getEnemyInReach() != null) {
			playerAttack();
			return;
		}
		// The vertical step is half the horizontal one. Speed 12 moves 12 in x and 6 in y per
		// tick, or 24 and 12 on a moto.
		int speed = isBodyMoto ? p.speed * 2 : p.speed;
		int dx = Math.max(-speed, Math.min(speed, p.targetX - p.x));
		int dy = Math.max(-speed / 2, Math.min(speed / 2, p.targetY - p.y));
		if (dx != 0 || dy != 0) {
			p.x += dx;
			p.y += dy;
			if (dx != 0) {
				p.direction = dx > 0;
			}
			setState(p, (byte) 1);
		} else {
			setState(p, (byte) 0);
		}
		nextFrame(p);
		// Keeps x 20 inside the walkable range and stops the target at the wall, so the player
		// does not keep pushing.
		int left = logic.gameScreen.getRoomLeft() + 20;
		int right = logic.gameScreen.getRoomRight() - 20;
		if (p.x < left || p.x > right) {
			p.x = Math.max(left, Math.min(right, p.x));
			p.targetX = p.x;
		}
		// Calls playerOutLeft on every tick the player moves left inside the leaveEdge strip.
		if (dx < 0 && p.x <= logic.gameScreen.getRoomLeft()
				+ logic.gameScreen.leaveEdge) {
			logic.playerOutLeft();
		}
		// Crossing into the next room is only possible once getRoomRight has widened the range.
		// initRoom then replaces the enemies.
		if (logic.currentRoom < logic.gameScreen.getLastRoom()
				&& p.x >= logic.gameScreen.getRoomLeft()
						+ logic.gameScreen.roomWidth) {
			logic.currentRoom++;
			initRoom();
		}
	}

	private void enemyUpdate() {
		Camera c = logic.canvas.c;
		for (byte i = 0; i < enemyContainer.length; i++) {
			RoleInfo e = enemyContainer[i];
			if (e == null) {
				continue;
			}
			// Dead enemies only count down their timer, then free their slot and the life bar.
			if (e.nonceLife <= 0) {
				if (--e.stateTime <= 0) {
					enemyContainer[i] = null;
					if (currentShowBossLife == i) {
						currentShowBossLife = -1;
					}
				}
				continue;
			}
			if (e.burnTime > 0) {
				// Burn deals max(1, half the player's attack) whenever the counter reaches a
				// multiple of 12. burnTime 36 hits at 24, 12 and 0: three times.
				if (--e.burnTime % 12 == 0) {
					e.nonceLife = Math.max(0, e.nonceLife
							- Math.max(1, logic.getPlayerAttack(player) / 2));
					setEffect(0, 1, e.x, e.y - 40, 0);
					if (e.nonceLife <= 0) {
						enemyDie(e);
						continue;
					}
				}
			}
			// Frozen enemies do nothing, but burn still ticks above.
			if (e.freezeTime > 0) {
				e.freezeTime--;
				continue;
			}
			// Retreating enemies run right at double speed and are dropped once x is 100 past the
			// camera's right side.
			if (e.isRetreat) {
				e.direction = true;
				e.x += e.speed * 2;
				setState(e, (byte) 1);
				nextFrame(e);
				if (e.x > c.x + c.width + 100) {
					enemyContainer[i] = null;
				}
				continue;
			}
			// The rest of the AI pauses during a skill, after the player's death or outside the
			// live round.
			if (isFightSlow || player.nonceLife <= 0 || logic.roundState != 0) {
				continue;
			}
			// The stagger from hurt lasts stateTime ticks.
			if (e.currentState == 3) {
				if (--e.stateTime <= 0) {
					setState(e, (byte) 0);
				}
				continue;
			}
			if (e.currentState == 2) {
				// Enemy hits land on step 2 and never during a player skill, so skills make the
				// player untouchable.
				if (e.frameIndex == 2 && player.order != 7
						&& isHit(e, getActions(e)[2][2][0], player)) {
					hurt(e, player, 10);
				}
				if (nextFrame(e)) {
					setState(e, (byte) 0);
					// Waits 12 ticks before the next attack.
					e.attackTime = enemyAttackTime;
				}
				continue;
			}
			if (e.attackTime > 0) {
				e.attackTime--;
			}
			// Enemies that are not angry idle in place; hurt makes its target angry.
			if (!e.isAngry) {
				setState(e, (byte) 0);
				nextFrame(e);
				continue;
			}
			e.direction = player.x > e.x;
			// In reach, the enemy attacks if the cooldown is over and otherwise idles.
			if (isHit(e, getFrameId(e, (byte) 2), player)) {
				if (e.attackTime == 0) {
					e.currentState = 2;
					e.frameIndex = 0;
				} else {
					setState(e, (byte) 0);
					nextFrame(e);
				}
				continue;
			}
			// 走到主角身边
			int tx = player.x + (e.x < player.x ? -40 : 40);
			// Each axis moves at most speed, so the enemy never overshoots. At speed 4, a gap of
			// 30 closes by 4 and a gap of 3 by 3.
			e.x += Math.max(-e.speed, Math.min(e.speed, tx - e.x));
			e.y += Math.max(-e.speed, Math.min(e.speed, player.y - e.y));
			setState(e, (byte) 1);
			nextFrame(e);
		}
	}

	/**
	 * 在屏幕上出现的敌人：坏警长先提示，再说话；boss 第一次见面放过场，之后在战斗中说话
	 */
	private void dialogUpdate() {
		GameCanvas canvas = logic.canvas;
		// Only one dialog or warning runs at a time.
		if (canvas.isDialog || canvas.isStartTishi) {
			return;
		}
		for (byte i = 0; i < enemyContainer.length; i++) {
			RoleInfo e = enemyContainer[i];
			// Only live enemies that pass the camera's drawAble check can start one.
			if (!isLive(e) || !canvas.c.drawAble(e.x - 16, e.y - 60, 32, 60, 0)) {
				continue;
			}
			// The first pending warning in slot order wins; the others wait for later ticks.
			if (e.isHaveStartTishi) {
				canvas.setStartTiShi((byte) (logic.currentMission >= 6 ? 1 : 0), i);
				return;
			}
			if (e.isHaveStartDialog) {
				if (e.bodyName == policeName) {
					// Police talk starts within 200 of the player. Riding a moto makes it angry
					// and picks dialog 12, otherwise 13.
					if (Math.abs(e.x - player.x) < 200) {
						if (isBodyMoto) {
							e.isAngry = true;
						}
						canvas.setStartDeadDialog((byte) 2,
								(byte) (isBodyMoto ? 12 : 13), i);
						return;
					}
					continue;
				}
				byte index = canvas.getEnemyDialog(canvas.上场对话命令,
						logic.currentMission, logic.currentRoom, e.times,
						e.bodyName);
				// Without an opening dialog the flag is cleared. A first meeting (times 0) runs a
				// script; later ones use a battle dialog.
				if (index < 0) {
					e.isHaveStartDialog = false;
				} else if (e.times == 0) {
					logic.script.start(index, i);
					return;
				} else {
					canvas.setStartDeadDialog((byte) 2, index, i);
					return;
				}
			}
		}
	}

	/****************************** 技能 ********************************/
	/**
	 * 技能：0 天龙脚，1 龙气破。已领悟、能按键、怒气够才放
	 */
	boolean useSkill(byte skill) {
		int dander = logic.getPlayerSkillDander(player, skill);
		// Needs keys usable, the skill learned (a level >= 0 for skill+1) and enough rage; the
		// rage is paid before the skill starts.
		if (!canFightKey() || logic.getHaveSkillLeavel((byte) (skill + 1)) < 0
				|| player.nonceDander < dander) {
			return false;
		}
		player.nonceDander -= dander;
		player.order = 7;
		// Skill 0 plays action 13 and skill 1 action 14.
		player.currentState = (byte) (13 + skill);
		player.frameIndex = 0;
		player.skillType = skill;
		// Entry 2 of the skill info is the number of hit rounds, and entry 1 the damage multiple
		// in tenths.
		skillHits = logic.getPlayerSkillInfo(skill)[2];
		skillTime = 0;
		isFightSlow = true;
		logic.canvas.setJianBian((byte) 0);
		return true;
	}

	/**
	 * 技能中：无敌，每两帧打一次范围里的敌人，附带灼烧或定身
	 */
	private void skillUpdate() {
		nextFrame(player);
		// Damage comes every other tick, so 5 rounds land on ticks 2, 4, 6, 8 and 10, and the
		// skill ends on tick 10.
		if (++skillTime % 2 != 0) {
			return;
		}
		byte skill = player.skillType;
		int[] buffer = logic.getPlayerSkillBuffer(skill);
		int frameId = getFrameId(player, player.currentState);
		for (byte i = 0; i < enemyContainer.length; i++) {
			RoleInfo e = enemyContainer[i];
			if (isLive(e) && isHit(player, frameId, e)) {
				hurt(player, e, logic.getPlayerSkillInfo(skill)[1]);
				// A surviving target rolls buffer[0] percent for a status lasting buffer[1]*12
				// ticks: burn for skill 0, freeze for skill 1. A null buffer gives no status.
				if (e.nonceLife > 0 && buffer != null && random(100) < buffer[0]) {
					if (skill == 0) {
						e.burnTime = buffer[1] * 12;
					} else {
						e.freezeTime = buffer[1] * 12;
					}
				}
			}
		}
		if (--skillHits <= 0) {
			player.order = 0;
			setState(player, (byte) 0);
			isFightSlow = false;
		}
	}

	/**
	 * 超霸绝杀：击败屏幕上的敌人，用掉一次
	 */
	boolean useLockSkill() {
		boolean isMode0 = logic.currentGameMode == 0;
		// Needs the skill unlocked and a charge left in the active mode's own counters.
		if (!canFightKey()
				|| (isMode0 ? logic.lockSkillOpen : logic.lockSkillOpen2) == 0
				|| (isMode0 ? logic.lockSkillNum : logic.lockSkillNum2) <= 0) {
			return false;
		}
		if (isMode0) {
			logic.lockSkillNum--;
		} else {
			logic.lockSkillNum2--;
		}
		beatAllEnemy();
		logic.canvas.setJianBian((byte) 0);
		return true;
	}

	/**
	 * 屏幕上的敌人全部击败
	 */
	void beatAllEnemy() {
		if (enemyContainer == null) {
			return;
		}
		for (byte i = 0; i < enemyContainer.length; i++) {
			RoleInfo e = enemyContainer[i];
			// Hits only live enemies that pass the camera's drawAble check. Each shows its
			// remaining life as damage and goes through enemyDie, so drops and experience still
			// apply.
			if (isLive(e) && logic.canvas.c.drawAble(e.x - 16, e.y - 60, 32, 60, 0)) {
				setEffect(2, 0, e.x, e.y - 80, e.nonceLife);
				setEffect(0, 1, e.x, e.y - 40, 0);
				e.nonceLife = 0;
				enemyDie(e);
			}
		}
	}

	/**
	 * 上下摩托
	 */
	void changeMoto() {
		// Only in story mode with an owned moto, while keys are usable.
		if (logic.currentGameMode == 0 && logic.playerMotoBike >= 0 && canFightKey()) {
			isBodyMoto = !isBodyMoto;
			setEffect(1, 1, player.x, player.y, 0);
		}
	}

	/**
	 * 复活：满血满怒
	 */
	void revivePlayer() {
		player.nonceLife = player.life;
		player.nonceDander = player.dander;
		// Order 0 hands control back to normal movement.
		player.order = 0;
		setState(player, (byte) 0);
	}

	/****************************** 掉落 ********************************/
	/**
	 * 掉一个物品；value 为 0 时用物品自己的数值
	 */
	void addFallItem(byte item, int x, int y, int value) {
		for (byte i = 0; i < fallItem.length; i++) {
			// Takes the first free slot; when all 10 are taken, the drop is lost. y is clamped to
			// the floor band the player walks on.
			if (fallItem[i][0] == 0) {
				fallItem[i][0] = 1;
				fallItem[i][1] = item;
				fallItem[i][2] = x;
				fallItem[i][3] = Math.max(logic.gameScreen.floorTop, Math.min(
						logic.gameScreen.floorBottom, y));
				// A value > 0 replaces the item's own value, as for coins from the police or a
				// boss.
				fallItem[i][4] = value > 0 ? value : itemValue[item];
				return;
			}
		}
	}

	/**
	 * 走过物品就捡起
	 */
	private void fallItemUpdate() {
		if (player.nonceLife <= 0) {
			return;
		}
		for (byte i = 0; i < fallItem.length; i++) {
			// Picks up within 30 in x and 20 in y of the player.
			if (fallItem[i][0] != 0 && Math.abs(fallItem[i][2] - player.x) < 30
					&& Math.abs(fallItem[i][3] - player.y) < 20) {
				byte item = (byte) fallItem[i][1];
				int value = fallItem[i][4];
				// The cue type decides the effect: 0 adds money, 1 experience, 2 life capped at
				// the maximum.
				switch (itemCueType[item]) {
				case 0:
					logic.money += value;
					break;
				case 1:
					player.nonceExperience += value;
					break;
				case 2:
					player.nonceLife = Math.min(player.life, player.nonceLife + value);
					break;
				}
				logic.canvas.setRollCueStrInfo(itemCueType[item], item, value);
				fallItem[i][0] = 0;
			}
		}
	}

	void drawFallItem() {
		GameCanvas canvas = logic.canvas;
		Graphics g = canvas.tg.g;
		for (byte i = 0; i < fallItem.length; i++) {
			if (fallItem[i][0] != 0) {
				int x = canvas.c.getX(fallItem[i][2]);
				int y = canvas.c.getY(fallItem[i][3]);
				// Drops draw as 16x12 boxes standing on their point, and life items get a color of
				// their own.
				g.setColor(itemCueType[fallItem[i][1]] == 2 ? 0xff8020 : 0xffe040);
				g.fillRect(x - 8, y - 12, 16, 12);
			}
		}
	}

	/****************************** 特效 ********************************/
	private void setEffect(int kind, int row, int x, int y, int value) {
		for (byte i = 0; i < effect.length; i++) {
			// Kind < 0 marks a free slot; with all 30 in use, the effect is skipped.
			if (effect[i][0] < 0) {
				effect[i][0] = kind;
				effect[i][1] = row;
				effect[i][2] = 0;
				effect[i][3] = x;
				effect[i][4] = y;
				effect[i][5] = value;
				return;
			}
		}
	}

	/**
	 * Sparks and dust last as many steps as their canvas action row, and numbers last
	 * damageNumTime ticks.
	 */
	private int getEffectLength(int[] e) {
		switch (e[0]) {
		case 0:
			return logic.canvas.effectAction[e[1]].length;
		case 1:
			return logic.canvas.sootAction[e[1]].length;
		default:
			return damageNumTime;
		}
	}

	private void effectUpdate() {
		for (byte i = 0; i < effect.length; i++) {
			// Advances each effect one step per tick and frees it after the last step.
			if (effect[i][0] >= 0 && ++effect[i][2] >= getEffectLength(effect[i])) {
				effect[i][0] = -1;
			}
		}
	}

	/****************************** 绘制 ********************************/
	/**
	 * 按 y 从远到近画角色，再画敌人血条、龙气、特效、伤害、升级与连击
	 */
	void drawRole() {
		if (player == null || enemyContainer == null) {
			return;
		}
		GameCanvas canvas = logic.canvas;
		Camera c = canvas.c;
		Graphics g = canvas.tg.g;
		// Insertion sort by y, smaller first, so lower roles draw over higher ones. The player
		// goes in first, and an enemy with equal y lands after, drawing over it.
		RoleInfo[] roles = new RoleInfo[enemyContainer.length + 1];
		byte num = 0;
		roles[num++] = player;
		for (byte i = 0; i < enemyContainer.length; i++) {
			RoleInfo e = enemyContainer[i];
			if (e != null) {
				byte j = num++;
				while (j > 0 && roles[j - 1].y > e.y) {
					roles[j] = roles[j - 1];
					j--;
				}
				roles[j] = e;
			}
		}
		for (byte i = 0; i < num; i++) {
			RoleInfo r = roles[i];
			g.setColor(0x202020);
			// A shadow ellipse under each foot point.
			g.fillArc(c.getX(r.x) - 18, c.getY(r.y) - 5, 36, 10, 0, 360);
			if (r == player) {
				if (isBodyMoto) {
					byte m = getRideMoto();
					// The moto action is 2 while attacking, 1 while walking and 0 otherwise.
					// frameIndex is wrapped because moto actions hold fewer steps.
					byte[][] action = canvas.getPlayerMotoAction(m)[r.order == 2 ? 2
							: r.currentState == 1 ? 1 : 0];
					canvas.drawArraryFrame(canvas.getPlayerMotoImages(m),
							canvas.getPlayerMotoModules(m),
							canvas.getPlayerMotoFrames(m), r.x, r.y,
							action[r.frameIndex % action.length][0], r.direction,
							true, false);
				} else {
					canvas.drawArraryFrame(canvas.playerImages,
							canvas.playerModules, canvas.playerFrames, r.x, r.y,
							canvas.playerAction[r.currentState][r.frameIndex][0],
							r.direction, true, false);
				}
			} else if (r.nonceLife > 0 || r.stateTime % 2 == 0) {
				// Dying enemies blink, drawn only on even death-timer values.
				canvas.drawArraryFrame(roleImages[r.bodyName],
						roleModules[r.type], roleFrames[r.type], r.x, r.y,
						getRoleActions(r.type)[r.currentState][r.frameIndex][0],
						r.direction, true, false);
			}
		}
		if (player.order == 7 && player.skillType == 1) {
			// Skill 1 draws its wave 100 ahead of the player, cycling with skillTime.
			canvas.drawJiQiAction(player.x + (player.direction ? 100 : -100),
					player.y - 40, canvas.jiQiAction[skillTime
							% canvas.jiQiAction.length]);
		}
		for (byte i = 0; i < effect.length; i++) {
			int[] e = effect[i];
			switch (e[0]) {
			case 0:
				canvas.drawArraryFrame(canvas.effectImages, canvas.effectModules,
						canvas.effectFrames, e[3], e[4],
						canvas.effectAction[e[1]][e[2]], true, true, false);
				break;
			case 1:
				canvas.drawArraryFrame(canvas.sootImages, canvas.sootModules,
						canvas.sootFrames, e[3], e[4], canvas.sootAction[e[1]][e[2]],
						true, false, false);
				break;
			case 2:
				// Numbers rise 3 pixels per step.
				canvas.drawDamageNums((byte) e[1], e[5], c.getX(e[3]),
						c.getY(e[4]) - e[2] * 3, false);
				break;
			case 3:
				canvas.drawDoubleDamage((byte) e[1], e[5], c.getX(e[3]),
						c.getY(e[4]) - e[2] * 3);
				break;
			}
		}
		canvas.drawLeaveUpEffect();
		// The combo shows from 2 hits and switches to style 1 at 10.
		if (hitNum > 1) {
			canvas.drawHitNums((byte) (hitNum >= 10 ? 1 : 0), hitNum);
		}
	}
}
