/*
 * Drives the fight-screen controls end to end through the shared Play harness. Each test starts a
 * fresh emulated game, taps touch areas from fightKeyTouchArea or fixed screen points, waits some
 * game frames, then asserts on GameLogic and GameCanvas fields. The helpers key, enemyLife and
 * waitEnemyInReach read and adjust the live enemyContainer, so a test can compare total enemy life
 * before and after an action. The @After hook quits the game because Play holds only one midlet,
 * canvas and logic at a time.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class FightKeysTest {
	/**
	 * Runs after every test, passing or failing, and blocks until the MIDlet is destroyed, so no
	 * two tests share a running game.
	 */
	@After
	public void quit() {
		Play.quit();
	}

	/**
	 * Returns the {x, y, w, h} rectangle of fight key i in the form Play.tap(int[]) expects; it
	 * only works after a game has started.
	 */
	static int[] key(int i) {
		return Play.canvas.fightKeyTouchArea[i];
	}

	/** 敌人的生命总和 */
	static int enemyLife(GameLogic logic) {
		// Null slots add nothing, so a container with no enemies left sums to 0, which the
		// lock-skill checks rely on.
		int sum = 0;
		for (int i = 0; i < logic.role.enemyContainer.length; i++) {
			RoleInfo e = logic.role.enemyContainer[i];
			sum += e == null ? 0 : e.nonceLife;
		}
		return sum;
	}

	/** 等到敌人走到身边打了主角一下 */
	static void waitEnemyInReach(final GameLogic logic) {
		// Each present enemy gets 1000 life so that none dies during the wait; with two enemies
		// this gives the 2000 total the tests compare against.
		for (int i = 0; i < logic.role.enemyContainer.length; i++) {
			RoleInfo e = logic.role.enemyContainer[i];
			if (e != null) {
				e.life = e.nonceLife = 1000;
			}
		}
		// Returns once the player's current life is below its maximum, meaning an enemy has landed
		// a hit; Play.waitFor fails the test after 20 seconds otherwise.
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return logic.role.player.nonceLife < logic.role.player.life;
			}
		});
	}

	@Test
	public void manualModeHitsOnlyOnTheKeyThenPauseAndResume() {
		GameLogic logic = Play.toFight();
		GameCanvas canvas = Play.canvas;
		// Before fightKeyOpen is set the switch key does not change the mode; it shows the
		// roundState 8 prompt instead, which the centre tap that follows closes.
		Play.tap(key(canvas.攻击切换键));
		assertFalse("切换键第一关通关后才开", canvas.isFightKeyMode);
		assertEquals("第 0 课后切换键先出手动模式的提示", 8, logic.roundState);
		Play.tap(280, 160);
		// Opens the switch key without playing through mission 0 first.
		logic.fightKeyOpen = 1;
		Play.tap(key(canvas.攻击切换键));
		assertTrue(canvas.isFightKeyMode);
		waitEnemyInReach(logic);
		// Ten frames with an enemy in reach and no key pressed must leave both enemies at 1000,
		// since manual mode does not attack on its own.
		Play.frames(10);
		assertEquals("手动模式不自己打", 2000, enemyLife(logic));
		Play.tap(key(canvas.攻击键));
		Play.frames(4);
		int life = enemyLife(logic);
		assertTrue(life < 2000);
		// Holding the press across 12 frames, instead of a single tap, checks that a held attack
		// key keeps hitting: hitNum reaches at least 3 and life falls below the value after one
		// tap.
		canvas.pointerPressed(key(canvas.攻击键)[0] + 50, key(canvas.攻击键)[1] + 50);
		Play.frames(12);
		canvas.pointerReleased(key(canvas.攻击键)[0] + 50, key(canvas.攻击键)[1] + 50);
		assertTrue("按住连续攻击", logic.role.hitNum >= 3 && enemyLife(logic) < life);
		Play.tap(key(canvas.攻击切换键));
		assertFalse(canvas.isFightKeyMode);
		// 手机把游戏放到后台（MIDlet 暂停）：计数停下，点一下继续
		MIDletBridge.getMIDletAccess(Play.midlet).pauseApp();
		assertTrue(canvas.getGamePause());
		// The frame counter is read before and after a 300 ms sleep; equal values show that no
		// frames ran while paused.
		int counter = logic.counter;
		Play.sleep(300);
		assertEquals(counter, logic.counter);
		canvas.pointerPressed(280, 160);
		canvas.pointerReleased(280, 160);
		// Two frames after the tap the pause flag must be cleared again.
		Play.frames(2);
		assertFalse(canvas.getGamePause());
	}

	@Test
	public void skillNeedsRageAndLockSkillClearsTheScreen() {
		GameLogic logic = Play.toFight();
		GameCanvas canvas = Play.canvas;
		RoleInfo p = logic.role.player;
		// Manual mode stops the player from auto-attacking, so only the skill keys below can cause
		// damage.
		canvas.isFightKeyMode = true;
		logic.currentSkill[1][0] = 10;// 天龙脚一级已领悟
		waitEnemyInReach(logic);
		Play.tap(key(canvas.天龙脚键));
		// With nonceDander at 0 the 天龙脚 key does nothing and order stays 0.
		assertEquals("没有怒气", 0, p.order);
		p.nonceDander = 100;
		Play.tap(key(canvas.龙气破键));
		// Only currentSkill[1][0] was set, so 龙气破 is not learned and the tap must not spend any
		// rage.
		assertEquals("龙气破没领悟", 100, p.nonceDander);
		Play.tap(key(canvas.天龙脚键));
		// With 100 rage and the skill learned, all rage is spent, order becomes 7 and currentState
		// 13; after 14 frames order is back to 0 and an enemy has lost life.
		assertEquals(0, p.nonceDander);
		assertEquals(7, p.order);
		assertEquals(13, p.currentState);
		Play.frames(14);
		assertEquals(0, p.order);
		assertTrue(enemyLife(logic) < 2000);
		// 超霸绝杀：屏幕上的敌人全部击败，用掉一次
		logic.lockSkillOpen = 1;
		logic.lockSkillNum = 2;
		Play.tap(key(canvas.超霸绝杀键));
		// lockSkillNum counts the remaining uses: 2 becomes 1 and every enemy's life is gone.
		assertEquals(1, logic.lockSkillNum);
		assertEquals(0, enemyLife(logic));
	}

	@Test
	public void saleRoomBuysAMotoOnlyWithMoney() {
		final GameLogic logic = Play.toMission(1, false);
		GameCanvas canvas = Play.canvas;
		final RoleInfo p = logic.role.player;
		// High attack and speed let walkRightUntil fight through the rooms up to room 4 quickly.
		p.attack = 500;
		p.speed = 48;
		Play.walkRightUntil(new Play.Cond() {
			public boolean ok() {
				return logic.currentRoom == 4;
			}
		});
		assertTrue("没有摩托时试骑", logic.isTryOutMotoRoom && logic.role.isPlayerBodyMoto());
		// Waits until the player has stopped at targetX before tapping the sale area.
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return p.x == p.targetX;
			}
		});
		// With no money, choosing moto 2 opens roundState 5 at buyMotoRoundState 1; confirming
		// gives state 3 and leaves playerMotoBike at -1 as before any purchase.
		logic.money = 0;
		Play.tap(logic.gameScreen.getSaleMotoArea((byte) 2));
		assertEquals(5, logic.roundState);
		assertEquals(2, logic.choiceMotoName);
		assertEquals(1, logic.buyMotoRoundState);
		Play.tap(canvas.cueStringLeftTouchArea);
		assertEquals("龙币不足", 3, logic.buyMotoRoundState);
		assertEquals(-1, logic.playerMotoBike);
		Play.tap(canvas.cueStringRightTouchArea);
		assertEquals(0, logic.roundState);
		// With 500 money the same purchase reaches state 2, sets bike 2 and deducts exactly
		// motoPrice[2].
		logic.money = 500;
		Play.tap(logic.gameScreen.getSaleMotoArea((byte) 2));
		Play.tap(canvas.cueStringLeftTouchArea);
		assertEquals(2, logic.buyMotoRoundState);
		assertEquals(2, logic.playerMotoBike);
		assertEquals(500 - logic.gameScreen.motoPrice[2], logic.money);
		assertEquals("暴风女王攻击翻倍", p.attack * 2, logic.getPlayerAttack(p));
		// Riding bike 2 doubles both attack and max life; at leavel 2, for example, life is 2 *
		// (100 + 40) = 280.
		assertEquals(2 * (100 + p.leavel * 20), p.life);
		// Closing the result ends the try-out; the 上下车键 then takes the player off the moto and
		// back on.
		Play.tap(canvas.cueStringRightTouchArea);
		assertFalse(logic.isTryOutMotoRoom);
		Play.tap(key(canvas.上下车键));
		assertFalse(logic.role.isPlayerBodyMoto());
		Play.tap(key(canvas.上下车键));
		assertTrue(logic.role.isPlayerBodyMoto());
	}

	@Test
	public void bossMeetingPlaysTheCutsceneOnceAndReturnsToTheFight() {
		GameLogic logic = Play.toMission(1, true);
		// Meeting the boss gives state 16; dialogMode 1 with startDeadDialog[1] is the boss's
		// opening cutscene.
		Play.waitState(16);
		assertEquals(1, Play.canvas.dialogMode);
		assertSame(Play.canvas.startDeadDialog[1], Play.canvas.currentAllDialog);
		RoleInfo boss = logic.role.enemyContainer[logic.role.currentShowBossLife];
		assertEquals(21, boss.bodyName);
		// isHaveStartDialog is already false, so this boss's cutscene does not play again.
		assertFalse(boss.isHaveStartDialog);
		Play.readDialog();
		// After the dialog is read, five frames bring gameState back to 13 with no dialog showing.
		Play.frames(5);
		assertEquals(13, logic.gameState);
		assertFalse(Play.canvas.isDialog);
	}

	@Test
	public void dialogElevenSendsEveryoneAwayAndWinsTheMissionToTheFirstEnding() {
		final GameLogic logic = Play.toMission(5, true);
		GameCanvas canvas = Play.canvas;
		logic.lockSkillOpen = 1;
		// Five uses: the loop spends one on each of the two bosses, leaving the 3 asserted after
		// dialog 11.
		logic.lockSkillNum = 5;
		// 火鸦、黑杰克各放一次过场，打倒后火鸦再来（对话 11，不放过场）
		byte[] dialogs = { 9, 10 };
		for (int i = 0; i < dialogs.length; i++) {
			Play.waitState(16);
			assertSame(canvas.startDeadDialog[dialogs[i]], canvas.currentAllDialog);
			Play.readDialog();
			// One frame lets the fight resume before the lock skill clears the boss.
			Play.frames(1);
			Play.tap(key(canvas.超霸绝杀键));
		}
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return Play.canvas.isDialog;
			}
		});
		// Dialog 11 shows inside the fight (gameState 13, dialogMode 2) rather than as a state-16
		// cutscene.
		assertEquals(13, logic.gameState);
		assertEquals(2, canvas.dialogMode);
		assertSame(canvas.startDeadDialog[11], canvas.currentAllDialog);
		Play.readDialog();
		Play.frames(2);
		// After dialog 11, roundState 1 and isMissionOver show the mission is won with no further
		// fight.
		assertEquals(1, logic.roundState);
		assertTrue(logic.isMissionOver);
		assertEquals(3, logic.lockSkillNum);
		// 第一次打过第六关：结算后先看第一个结局，点一下回到选关
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return !Play.logic.isFightResultTime;
			}
		});
		// The win button leads to state 15 with isWinGame 1 and missions[6] set to 1; a tap
		// anywhere then reaches state 11.
		Play.tap(logic.fightWinBottonArea);
		assertEquals(15, logic.gameState);
		assertEquals(1, logic.isWinGame);
		assertEquals(1, logic.missions[6]);
		Play.tap(280, 160);
		assertEquals(11, logic.gameState);
	}
}
