package main;

import static org.junit.Assert.assertTrue;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * 测试用：在本进程的 MicroEmulator 里启动游戏，用触摸驱动，读真实的 GameLogic。
 */
class Play {
	interface Cond {
		boolean ok();
	}

	static GameMIDlet midlet;
	static GameCanvas canvas;
	static GameLogic logic;

	static GameLogic start() {
		Headless.main(new String[] { "--appclassloader", "system", "--rms",
				"memory", "--resizableDevice", "560", "320", "main.GameMIDlet" });
		waitFor(new Cond() {
			public boolean ok() {
				return MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet
						&& ((GameMIDlet) MIDletBridge.getCurrentMIDlet()).canvas != null;
			}
		});
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.canvas;
		logic = canvas.logic;
		return logic;
	}

	static void waitFor(Cond c) {
		long end = System.currentTimeMillis() + 20000;
		while (!c.ok()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** 等到游戏走过 n 帧 */
	static void frames(int n) {
		final int end = logic.counter + n;
		waitFor(new Cond() {
			public boolean ok() {
				return logic.counter >= end;
			}
		});
	}

	static void waitState(final int state) {
		waitFor(new Cond() {
			public boolean ok() {
				return logic.gameState == state;
			}
		});
	}

	/** 点一下，等逻辑看到 */
	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
		frames(2);
	}

	/** 点在区域 {x, y, w, h} 中间 */
	static void tap(int[] area) {
		tap(area[0] + area[2] / 2, area[1] + area[3] / 2);
	}

	/** 从开机走到主菜单 */
	static void toMenu() {
		waitState(2);
		tap(30, 300);
		canvas.pointerPressed(280, 160);
		waitState(4);
		canvas.pointerReleased(280, 160);
		tap(280, 160);
		waitState(5);
		tap(280, 160);
		waitState(6);
	}
}
