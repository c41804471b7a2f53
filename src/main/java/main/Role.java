package main;

/**
 * 角色管理：角色表、动作表、主角与敌人、绘制。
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
			{ { 16 }, { 16 } }, { { 17 }, { 17 } }, { { 18 }, { 18 } },
			{ { 18 }, { 18 } }, { { 19 }, { 19 } }, { { 12 }, { 12 } },
			{ { 20 }, { 20 } } };
	/** 每个类型：{模块数, 帧数} */
	byte[][] roleModulesFrames = new byte[21][];
	/**
	 * 动作表（所有类型共用）：动作 -> 步 -> {帧}。0 站立 1 走 2 攻击 3 受伤 4 倒地 5 死亡 6..10 展示 11
	 * 骑乘 12 胜利 13 天龙脚 14 龙气破
	 */
	private final byte[][][] roleActions;
	/** 摩托动作：动作 -> 步 -> {帧} */
	private final byte[][][] motoActions = { { { 0 } }, { { 1 }, { 2 } },
			{ { 1 }, { 2 } } };
	RoleInfo player;
	RoleInfo[] enemyContainer;
	/** 显示血条的 boss 序号，-1 没有 */
	byte currentShowBossLife = -1;
	boolean isFightSlow;

	Role(GameLogic logic) {
		this.logic = logic;
		for (byte i = 0; i < roleModulesFrames.length; i++) {
			roleModulesFrames[i] = new byte[] { 1, 15 };
		}
		roleActions = new byte[15][][];
		for (byte i = 0; i < roleActions.length; i++) {
			roleActions[i] = new byte[][] { { i }, { i }, { i }, { i } };
		}
	}

	byte[][][] getRoleActions(byte type) {
		return roleActions;
	}

	byte[][][] getPlayerMotoActions(byte moto) {
		return motoActions;
	}

	boolean canFightKey() {
		return false;
	}

	boolean isPlayerBodyMoto() {
		return false;
	}

	void drawRole() {
	}
}
