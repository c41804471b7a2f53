package main;

/**
 * 战斗地图：当前关卡的房间与相机范围，三层绘制。
 */
public class GameScreen {
	GameLogic logic;

	GameScreen(GameLogic logic) {
		this.logic = logic;
	}

	void drawScreen1() {
	}

	void drawScreen2() {
	}

	void drawScreen3() {
	}
}
