/*
 * UI-thread callbacks set pending key bits and touch flags under the class lock; update() at frame
 * start copies them into keyDown, touchDown and downX/downY and clears the pending copies, so each
 * press is seen by one frame. Hold state and drag position are read live.
 */
package tool;

/**
 * 输入：画布在界面线程里转来按键与触摸，逻辑每帧 update() 一次，
 * 按下与点击在两帧之间锁存，每次只被一帧看到。
 */
public class Control {
	/** 手机键码与按键位：5 键与确定键为位 5，左软键位 18，右软键位 17 */
	private static final int[][] KEY_BITS = { { 53, 5 }, { -5, 5 },
			{ -7, 17 }, { -6, 18 } };
	private static int keyPending, keyDown;
	private static boolean touchPending, touchDown, touchHold;
	private static int pendingX, pendingY, downX, downY;
	/** 当前（拖动中的）触点 */
	public static int touchX, touchY;

	/**
	 * Looks the code up in the table, e.g. -5 gives 1<<5 = 32; unknown codes give 0, so pressing
	 * them changes nothing.
	 */
	private static int keyBit(int keyCode) {
		for (int i = 0; i < KEY_BITS.length; i++) {
			if (KEY_BITS[i][0] == keyCode) {
				return 1 << KEY_BITS[i][1];
			}
		}
		return 0;
	}

	public static synchronized void keyPressed(int keyCode) {
		keyPending |= keyBit(keyCode);
	}

	/**
	 * 按键只在按下时锁存，松开不用记
	 */
	public static void keyReleased(int keyCode) {
	}

	public static synchronized void pointerPressed(int x, int y) {
		touchPending = true;
		touchHold = true;
		pendingX = touchX = x;
		pendingY = touchY = y;
	}

	public static synchronized void pointerDragged(int x, int y) {
		touchX = x;
		touchY = y;
	}

	public static synchronized void pointerReleased(int x, int y) {
		touchHold = false;
		touchX = x;
		touchY = y;
	}

	/**
	 * 每帧开始时调用：把上一帧以来的按下与点击交给这一帧
	 */
	public static synchronized void update() {
		// Presses between two frames are ORed together, then pending is cleared so the next frame
		// starts empty.
		keyDown = keyPending;
		keyPending = 0;
		touchDown = touchPending;
		touchPending = false;
		downX = pendingX;
		downY = pendingY;
	}

	/**
	 * area is {x, y, width, height}; the right and bottom edges are excluded.
	 */
	private static boolean in(int x, int y, int[] area) {
		return x >= area[0] && x < area[0] + area[2] && y >= area[1]
				&& y < area[1] + area[3];
	}

	public static boolean IsTouchDown() {
		return touchDown;
	}

	/**
	 * Uses where the press started, not the current drag point.
	 */
	public static boolean IsTouchDown(int[] area) {
		return touchDown && in(downX, downY, area);
	}

	public static boolean IsTouchHold(int[] area) {
		return touchHold && in(touchX, touchY, area);
	}

	public static boolean IsTouchHold() {
		return touchHold;
	}

	public static boolean IsKeyDown(int mask) {
		return (keyDown & mask) != 0;
	}
}
