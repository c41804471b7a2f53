/*
 * Lays out the battle map as rooms side by side, each roomWidth wide, so room n spans n*800 to
 * (n+1)*800. From the current room it derives how far the player may walk and where the camera may
 * look. Once the room is clear, the right limit reaches over the next room too. Drawing comes in
 * three passes: sky; then backdrop, floor, shop motos and drops; then the pillars between rooms.
 * The caller decides what goes between the passes. Colors are picked per mission, or in mode 1 per
 * hall or challenge room.
 */
package main;

import javax.microedition.lcdui.Graphics;

import tool.Camera;

/**
 * 战斗地图：当前关卡的房间与相机范围，三层绘制。房间 0..7 左右相连，每间 roomWidth 宽。
 */
public class GameScreen {
	GameLogic logic;
	/** 房间宽 */
	final int roomWidth = 800;
	/** 脚下点 y 的范围（地面） */
	final int floorTop = 180, floorBottom = 290;
	/** 每关的颜色：天空，远景，地面，前景柱 */
	private final int[][] missionColor = {
			{ 0x101830, 0x302848, 0x504838, 0x201810 },
			{ 0x183018, 0x204820, 0x405828, 0x102010 },
			{ 0x283040, 0x485060, 0x606058, 0x202428 },
			{ 0x202040, 0x383858, 0x585868, 0x181820 },
			{ 0x304020, 0x385828, 0x586838, 0x182010 },
			{ 0x302820, 0x504030, 0x686048, 0x201810 } };
	/** 天关的颜色：大厅，挑战房间 */
	private final int[][] infinitudeColor = {
			{ 0x182838, 0x284858, 0x586070, 0x181c28 },
			{ 0x281010, 0x482020, 0x604840, 0x200c08 } };
	/** 天关：主角往左走进房间左边这么宽就算走出去（大厅：快速传送，挑战房间：回大厅） */
	final int leaveEdge = 60;
	private final int edgeMarkColor = 0x40c0ff;
	/** 卖摩托房间里三辆摩托的位置（房间内 x）与 y */
	final int[] saleMotoX = { 250, 450, 650 };
	final int saleMotoY = 250;
	/** 三辆摩托的价格（龙币） */
	final int[] motoPrice = { 50, 150, 400 };

	GameScreen(GameLogic logic) {
		this.logic = logic;
	}

	/**
	 * 当前房间的左边
	 */
	int getRoomLeft() {
		return logic.currentRoom * roomWidth;
	}

	/**
	 * 最后一间房：剧情 7（boss），天关最后一间挑战
	 */
	int getLastRoom() {
		// In mode 1 the room count equals the wave count, because challenge room r uses wave r-1
		// and room 0 is the hall. For example, 12 waves give a last room of 12.
		return logic.currentGameMode == 1 ? logic.role.infinitudeWave.length : 7;
	}

	/**
	 * 主角能走到的右边：房间里的敌人打完后可以走进下一间（第 0、1 课时不能）
	 */
	int getRoomRight() {
		// Extending by two widths lets the player walk into the next room. Role.playerUpdate then
		// moves currentRoom on once x reaches that room's left edge. A try-out mission keeps the
		// player in one room.
		if (logic.currentRoom < getLastRoom() && logic.role.isRoomClear() && !logic.isTryOutMission) {
			return getRoomLeft() + roomWidth * 2;
		}
		return getRoomLeft() + roomWidth;
	}

	/**
	 * 相机跟着主角，不出当前能走的范围
	 */
	void updateCamera() {
		Camera c = logic.canvas.c;
		// Clamps the centered x into [roomLeft, roomRight - width]. For example, with width 560
		// and room 1 not clear, player x 900 gives 900-280 = 620, which max raises to 800.
		c.x = Math.max(getRoomLeft(), Math.min(getRoomRight() - c.width,
				logic.role.player.x - c.width / 2));
		c.y = 0;
	}

	/**
	 * 卖摩托房间里第 i 辆摩托的触摸区（屏幕坐标）
	 */
	int[] getSaleMotoArea(byte i) {
		// Returns {x, y, w, h} in screen space: 96 wide and 64 tall, centered on the moto's screen
		// x, with its bottom at saleMotoY.
		return new int[] {
				logic.canvas.c.getX(getRoomLeft() + saleMotoX[i]) - 48,
				saleMotoY - 64, 96, 64 };
	}

	private int[] getColor() {
		if (logic.currentGameMode == 1) {
			// The hall uses the first palette and every challenge room the second.
			return infinitudeColor[logic.currentRoom == 0 ? 0 : 1];
		}
		// The modulo reuses the six palettes past mission 5; for example, mission 7 gets palette
		// 1.
		return missionColor[logic.currentMission % missionColor.length];
	}

	/**
	 * 天空
	 */
	void drawScreen1() {
		Graphics g = logic.canvas.tg.g;
		g.setColor(getColor()[0]);
		g.fillRect(0, 0, 560, 320);
	}

	/**
	 * 远景、地面、卖摩托房间、掉落的物品
	 */
	void drawScreen2() {
		GameCanvas canvas = logic.canvas;
		Graphics g = canvas.tg.g;
		g.setColor(getColor()[1]);
		// The backdrop band runs from y 60 to 20 above floorTop. The floor band starts at
		// floorTop-20 and runs to 320.
		g.fillRect(0, 60, 560, floorTop - 80);
		g.setColor(getColor()[2]);
		g.fillRect(0, floorTop - 20, 560, 320 - floorTop + 20);
		if (logic.role.isInSaleMotoRoom()) {
			for (byte i = 0; i < saleMotoX.length; i++) {
				int x = getRoomLeft() + saleMotoX[i];
				// The moto sprite gets the world x and the first frame of its first action, so it
				// stands still. The bubbles below use the screen x from the camera.
				canvas.drawArraryFrame(canvas.getPlayerMotoImages(i),
						canvas.getPlayerMotoModules(i), canvas.getPlayerMotoFrames(i),
						x, saleMotoY, canvas.getPlayerMotoAction(i)[0][0][0], true,
						true, false);
				int sx = canvas.c.getX(x);
				g.drawImage(canvas.saleMotoRoomPaoPaoA, sx, saleMotoY - 70,
						Graphics.HCENTER | Graphics.BOTTOM);
				// counter / 2 advances the bubble image once every two ticks and wraps over the
				// array.
				g.drawImage(canvas.saleMotoRoomPaoPao[logic.counter / 2
						% canvas.saleMotoRoomPaoPao.length], sx, saleMotoY - 70,
						Graphics.HCENTER | Graphics.BOTTOM);
				canvas.drawMotoMoney(motoPrice[i], sx, saleMotoY - 95);
			}
		}
		if (logic.currentGameMode == 1) {
			drawEdgeMark();
		}
		logic.role.drawFallItem();
	}

	/**
	 * 天关：房间左边缘的标记，主角往左走出去就问（大厅是快速传送，挑战房间是回大厅）
	 */
	private void drawEdgeMark() {
		GameCanvas canvas = logic.canvas;
		Camera c = canvas.c;
		int left = getRoomLeft();
		// Returns early when the camera's drawAble check fails for the strip at the room's left
		// edge.
		if (!c.drawAble(left, floorTop - 20, 24, floorBottom - floorTop + 40, 0)) {
			return;
		}
		Graphics g = canvas.tg.g;
		g.setColor(edgeMarkColor);
		// counter % 4 shifts the bar down by 0..3 pixels from tick to tick.
		g.fillRect(c.getX(left), floorTop - 20 + logic.counter % 4, 8,
				floorBottom - floorTop + 40);
		canvas.drawString(logic.currentRoom == 0 ? "←快速传送" : "←返回大厅",
				c.getX(left) + 12, floorTop - 40, Graphics.LEFT | Graphics.TOP,
				0x000000, 0xffffff, true);
	}

	/**
	 * 前景：房间之间的柱子
	 */
	void drawScreen3() {
		Camera c = logic.canvas.c;
		Graphics g = logic.canvas.tg.g;
		g.setColor(getColor()[3]);
		// Pillars sit on every room boundary from roomWidth up to the last room's left edge. Each
		// is 16 wide and centered on the boundary.
		for (byte i = 1; i <= getLastRoom(); i++) {
			if (c.drawAble(i * roomWidth - 8, 140, 16, 180, 0)) {
				g.fillRect(c.getX(i * roomWidth - 8), 140, 16, 180);
			}
		}
	}
}
