/*
 * Runs the game inside MicroEmulator's headless launcher in the test JVM and exposes it through
 * the static midlet, canvas and logic fields, which start fills and every other helper reads.
 * Input goes only through canvas pointer calls, and tests synchronise by polling: waitFor rechecks
 * a Cond every 10 ms and fails after 20 seconds, and frames, tap and the wait helpers build on it
 * using GameLogic's counter and state fields. toMenu, toFight and toMission chain taps from boot
 * to a given screen, and quit must end each game before the next start.
 */
package main;

import static org.junit.Assert.assertTrue;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * 测试用：在本进程的 MicroEmulator 里启动游戏，用触摸驱动，读真实的 GameLogic。
 */
class Play {
	/**
	 * Condition polled by the waits; callers also use it to assert or record state on each poll.
	 */
	interface Cond {
		boolean ok();
	}

	static GameMIDlet midlet;
	static GameCanvas canvas;
	static GameLogic logic;

	static GameLogic start() {
		// memory storage gives an empty save on every start.
		return start("memory");
	}

	/** rms：memory 每次新的，file 存在 user.home（测试里是 target/home）下 */
	static GameLogic start(String rms) {
		// The game runs on the system class loader at 560x320, which lets tests cast the current
		// MIDlet to GameMIDlet and read its fields directly.
		Headless.main(new String[] { "--appclassloader", "system", "--rms",
				rms, "--resizableDevice", "560", "320", "main.GameMIDlet" });
		// The fields below dereference canvas, so this waits until the current MIDlet is a
		// GameMIDlet whose canvas exists.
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

	/** 清掉 file 记录仓库（user.home 下），下一次 start("file") 没有存档 */
	static void clearFileRms() throws Exception {
		// Needs an rm command on the path; waitFor blocks until the deletion ends.
		Runtime.getRuntime().exec(new String[] { "rm", "-rf", System.getProperty("user.home") + "/.microemulator" }).waitFor();
	}

	/** 结束游戏，等 MIDlet 销毁（同一时间只跑一个游戏） */
	static void quit() {
		// Does nothing if no game was started or it is already destroyed; otherwise it asks the
		// canvas to quit and blocks until the context is gone.
		if (midlet != null && MIDletBridge.getMIDletContext(midlet) != null) {
			canvas.quitGame();
			waitDestroyed();
		}
	}

	static void waitDestroyed() {
		// The instance is captured now so the check keeps watching this MIDlet even if the field
		// is replaced.
		final GameMIDlet old = midlet;
		waitFor(new Cond() {
			public boolean ok() {
				return MIDletBridge.getMIDletContext(old) == null;
			}
		});
	}

	static void waitFor(Cond c) {
		// The assert fails the test after 20 seconds instead of hanging.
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
		// Stopping also when the MIDlet is gone keeps a wait from timing out after the game quits;
		// while the counter is frozen, as when paused, this waits until it moves again or times
		// out.
		final int end = logic.counter + n;
		waitFor(new Cond() {
			public boolean ok() {
				return logic.counter >= end || MIDletBridge.getMIDletContext(midlet) == null;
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
		// Two frames ensure the game has handled the tap before the caller asserts.
		frames(2);
	}

	/** 点在区域 {x, y, w, h} 中间 */
	static void tap(int[] area) {
		// For area {100, 40, 60, 20} this taps (130, 50).
		tap(area[0] + area[2] / 2, area[1] + area[3] / 2);
	}

	/** 从开机走到主菜单 */
	static void toMenu() {
		waitState(2);
		// The tap during state 2 and the press held across the change to state 4 move past the
		// opening screens; two more taps pass states 4 and 5 into the menu at 6.
		tap(30, 300);
		canvas.pointerPressed(280, 160);
		waitState(4);
		canvas.pointerReleased(280, 160);
		tap(280, 160);
		waitState(5);
		tap(280, 160);
		waitState(6);
	}

	/** 新游戏进第一关的战斗 */
	static GameLogic toFight() {
		start();
		toMenu();
		// All six lessons are marked done so no teaching overlay interferes.
		skipTeach(6);
		MenuTest.openMenuWord(logic, 0);
		tap(canvas.titleYesArea);
		waitState(13);
		return logic;
	}

	/** 继续游戏从选关进第 mission 关（isBoss：boss 行），先开好这一关 */
	static GameLogic toMission(int mission, boolean isBoss) {
		start();
		toMenu();
		// 2 opens the boss row as well, 1 only the normal row.
		logic.missions[mission] = (byte) (isBoss ? 2 : 1);
		skipTeach(6);
		logic.currentMenuType = 1;
		MenuTest.openMenuWord(logic, 1);
		// Mission cells are 58 px wide from x 114, six per row, and each mission has two 55 px
		// rows from y 48 with the boss row second; +20 lands inside the cell. Mission 5 with boss
		// taps (5*58+134, 55+68) = (424, 123).
		tap(mission % 6 * 58 + 114 + 20, (mission / 6 * 2 + (isBoss ? 1 : 0)) * 55 + 48 + 20);
		tap(canvas.titleYesArea);
		waitFor(new Cond() {
			public boolean ok() {
				// 16 is accepted too because a boss mission can open on its cutscene.
				return logic.gameState == 13 || logic.gameState == 16;
			}
		});
		return logic;
	}

	/** 等主角倒下后的复活问题 */
	static void waitReviveQuestion() {
		waitFor(new Cond() {
			public boolean ok() {
				return logic.lossRoundState == 2;
			}
		});
	}

	/** 等短信发完：3 付了，4 失败 */
	static void waitSmsState(final int state) {
		waitFor(new Cond() {
			public boolean ok() {
				return logic.smsState == state;
			}
		});
	}

	/** 点到对话完 */
	static void readDialog() {
		// tap is not used here because it waits for frames, which do not pass during a dialog.
		while (canvas.isDialog) {
			canvas.pointerPressed(280, 160);
			canvas.pointerReleased(280, 160);
			sleep(200);// 对话时计数不走
		}
	}

	/** 按住屏幕右边往右走（碰到敌人自动打），读掉中途的对话，直到 c 成立 */
	static void walkRightUntil(Cond c) {
		// A 90-second limit, since a whole mission may be walked.
		long end = System.currentTimeMillis() + 90000;
		while (!c.ok()) {
			assertTrue("stuck in room " + logic.currentRoom, System.currentTimeMillis() < end);
			if (canvas.isDialog) {
				canvas.pointerReleased(540, 240);
				readDialog();
			}
			// The press is repeated every 100 ms and released only once c holds.
			canvas.pointerPressed(540, 240);
			sleep(100);
		}
		canvas.pointerReleased(540, 240);
	}

	/** 进战斗前把第 0..n-1 课当作上完了（不测教学的测试不碰到课） */
	static void skipTeach(int n) {
		for (int i = 0; i < n; i++) {
			logic.teachState[i] = 1;
		}
	}
}
