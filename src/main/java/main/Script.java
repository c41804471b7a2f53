package main;

/**
 * 剧情：战斗中的过场（状态 16）。
 */
public class Script {
	GameLogic logic;

	Script(GameLogic logic) {
		this.logic = logic;
	}

	void paint() {
	}

	void keyAction() {
	}
}
