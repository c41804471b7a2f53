/*
 * Runs the boss cutscene. start darkens the fight, opens the enemy's dialog and switches to state
 * 16; paint redraws the still fight under black bars; keyAction pages the dialog and returns to
 * state 13 once it closes.
 */
package main;

/**
 * 剧情：boss 第一次见面的过场（状态 16）。战斗画面在黑边后面不动，对话由画布画，翻完回到战斗。
 */
public class Script {
	GameLogic logic;

	Script(GameLogic logic) {
		this.logic = logic;
	}

	/**
	 * 开始过场：对话 index，说话的敌人 enemy
	 */
	void start(byte index, byte enemy) {
		logic.canvas.createScriptBlackBackImage();
		logic.canvas.setStartDeadDialog((byte) 1, index, enemy);
		logic.role.enemyContainer[enemy].isHaveStartDialog = false;
		logic.gameState = 16;
	}

	/**
	 * Back to front: screen layers 1 and 2, roles, layer 3, then the black bars last so they cover
	 * everything.
	 */
	void paint() {
		logic.gameScreen.drawScreen1();
		logic.gameScreen.drawScreen2();
		logic.role.drawRole();
		logic.gameScreen.drawScreen3();
		logic.canvas.drawFightScriptBlackBack();
	}

	/**
	 * 翻页；对话完了回到战斗
	 */
	void keyAction() {
		logic.canvas.dialogKeyAction();
		if (!logic.canvas.isDialog) {
			logic.canvas.cleanScriptBlackBackImage();
			logic.gameState = 13;
		}
	}
}
