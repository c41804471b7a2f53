/*
 * Plays the teaching lessons inside real fights. toFight marks the first skip lessons done with
 * Play.skipTeach before starting mission 0, so each test lands on the lesson it checks, and dragTo
 * steers the player by dragging toward a world point until the lesson reaches a given piece.
 * Lessons advance through centre taps on the text, walking to the mark, picking up items or
 * pressing the pointed key; tests follow this through currentTeach, currentTeachPiece,
 * currentTeachStrIndex and teachState, and the last test checks that teachState survives a restart
 * with file storage.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class TeachTest {
	@After
	public void quit() {
		Play.quit();
	}

	/** 新游戏进第一关，前 skip 课当作上完了 */
	static GameLogic toFight(String rms, int skip) {
		GameLogic logic = Play.start(rms);
		Play.toMenu();
		Play.skipTeach(skip);
		MenuTest.openMenuWord(logic, 0);
		Play.tap(Play.canvas.titleYesArea);
		Play.waitState(13);
		// Two extra frames let the lesson begin before the caller asserts on it.
		Play.frames(2);
		return logic;
	}

	static int[] key(int i) {
		return Play.canvas.fightKeyTouchArea[i];
	}

	/** 按住拖着主角走向世界坐标 (x, y)，直到这一课走到第 piece 步 */
	static void dragTo(final int x, final int y, final int piece) {
		final GameCanvas canvas = Play.canvas;
		canvas.pointerPressed(canvas.c.getX(x), y);
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				// Each poll resends the drag so the held pointer keeps steering until
				// currentTeachPiece equals piece; the wait fails after 20 seconds if the lesson
				// never gets there.
				canvas.pointerDragged(canvas.c.getX(x), y);
				return Play.logic.currentTeachPiece == piece;
			}
		});
		canvas.pointerReleased(canvas.c.getX(x), y);
		Play.frames(2);
	}

	@Test
	public void lessonZeroFromItsFirstLineToItsRewards() {
		GameLogic logic = toFight("memory", 0);
		GameCanvas canvas = Play.canvas;
		assertTrue(logic.isTeaching && logic.currentTeach == 0 && logic.isShowTeachStr);
		assertEquals(0, logic.currentTeachStrIndex);
		assertEquals("第 0 间先空着", 0, FightKeysTest.enemyLife(logic));
		Play.tap(280, 160);
		assertEquals(1, logic.currentTeachStrIndex);
		// The second line turns on the mark the player has to reach.
		assertTrue(canvas.isDrawFightTeachMark);
		Play.tap(280, 160);
		assertFalse(logic.isShowTeachStr);
		Play.tap(key(canvas.暂停按键));
		assertEquals("上课时暂停键藏着", 13, logic.gameState);
		// Reaching the mark moves to piece 3 and drops one coin, {1, 7, x, y, 1}.
		dragTo(canvas.fightTeachMarkX, canvas.fightTeachMarkY, 3);
		assertEquals(2, logic.currentTeachStrIndex);
		assertFalse(canvas.isDrawFightTeachMark);
		int[] coin = logic.role.fallItem[0];
		assertTrue(coin[0] == 1 && coin[1] == 7 && coin[4] == 1);
		Play.tap(280, 160);
		dragTo(coin[2], coin[3], 5);
		// Picking it up gives 1 money and piece 5.
		assertEquals(1, logic.money);
		assertEquals("龙币那一行", 3, logic.currentTeachStrIndex);
		Play.tap(280, 160);
		assertEquals(4, logic.currentTeachStrIndex);
		// The next line brings one enemy with 30 life; attack 500 keeps that fight short.
		assertEquals("标志上一个敌人", 30, FightKeysTest.enemyLife(logic));
		Play.tap(280, 160);
		logic.role.player.attack = 500;
		dragTo(canvas.fightTeachMarkX, canvas.fightTeachMarkY, 8);
		assertEquals(5, logic.currentTeachStrIndex);
		assertTrue("1 + 2 枚（敌人也可能掉龙币）", logic.money >= 3);
		assertEquals("没上完这一课不能走进下一间", 0, logic.currentRoom);
		Play.tap(280, 160);
		// The last tap of lesson 0 sets teachState[0]; two frames later lesson 1 begins with
		// enemies present.
		assertEquals(1, logic.teachState[0]);
		Play.frames(2);
		assertTrue("接着第 1 课", logic.isTeaching && logic.currentTeach == 1);
		assertTrue(FightKeysTest.enemyLife(logic) > 0);
	}

	@Test
	public void lessonsOneAndFourPointAtTheSwitchKey() {
		final GameLogic logic = toFight("memory", 1);
		GameCanvas canvas = Play.canvas;
		assertTrue(logic.isTeaching && logic.currentTeach == 1);
		Play.tap(280, 160);
		Play.tap(280, 160);
		Play.tap(key(canvas.攻击切换键));
		// In lesson 1 the still-locked switch key is only shown: roundState stays 0, not the
		// prompt 8 seen outside lessons, and the piece moves to 3.
		assertEquals("只是指给他看：不出提示", 0, logic.roundState);
		assertEquals(3, logic.currentTeachPiece);
		logic.role.player.attack = 500;
		// Walking right fights the lesson's enemies until piece 4 pays its reward.
		Play.walkRightUntil(new Play.Cond() {
			public boolean ok() {
				return logic.currentTeachPiece == 4;
			}
		});
		assertTrue("奖励 3 枚（敌人也可能掉龙币）", logic.money >= 3);
		Play.tap(280, 160);
		assertEquals(1, logic.teachState[1]);
		// 第 0 关通关后：换成手动，攻击，换回自动
		logic.fightKeyOpen = 1;
		// Lesson 4 asks for manual mode, one attack (order 2) and a switch back; the last switch
		// ends both the lesson and teaching.
		Play.frames(2);
		assertTrue(logic.isTeaching && logic.currentTeach == 4);
		Play.tap(280, 160);
		Play.tap(key(canvas.攻击切换键));
		assertTrue(canvas.isFightKeyMode);
		Play.tap(280, 160);
		assertEquals(2, logic.currentTeachPiece);
		Play.tap(key(canvas.攻击键));
		assertEquals(2, logic.role.player.order);
		Play.tap(key(canvas.攻击切换键));
		Play.frames(2);
		assertFalse(canvas.isFightKeyMode);
		assertEquals(1, logic.teachState[4]);
		assertFalse(logic.isTeaching);
	}

	@Test
	public void lessonFiveLeadsThroughTheSystemMenuToALearnedWuDao() {
		GameLogic logic = toFight("memory", 5);
		// Level 2 and 5 money are just enough to learn the first 武道 level, so money ends at 0.
		logic.playerLeavel = 2;
		logic.money = 5;
		Play.frames(2);
		assertTrue(logic.isTeaching && logic.currentTeach == 5 && logic.isShowTeachStr);
		Play.tap(280, 160);
		Play.tap(280, 160);
		assertEquals("小手以外不理", 1, logic.currentTeachPiece);
		Play.tap(key(Play.canvas.暂停按键));
		assertEquals(14, logic.gameState);
		assertEquals(1, logic.currentTeachStrIndex);
		Play.tap(280, 160);
		SystemUseTest.tapTitle(2);
		// While the lesson points at tab 1, a tap on tab 2 is ignored.
		assertEquals(0, logic.systemUseTitleIndex);
		SystemUseTest.tapTitle(1);
		assertEquals(1, logic.systemUseTitleIndex);
		Play.tap(280, 160);
		Play.tap(3 * 62 + 73 + 20, 53 + 20);// 武道一级
		assertEquals(0, logic.systemUseIndex);
		Play.tap(280, 160);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(4, logic.systemUseCueFrameType);
		Play.tap(Play.canvas.cueStringRightTouchArea);
		// During the lesson the right cue is ignored; only the left one confirms.
		assertEquals(4, logic.systemUseCueFrameType);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		assertEquals(3, logic.systemUseCueFrameType);
		assertEquals(10, logic.currentSkill[0][0]);
		assertEquals(0, logic.money);
		Play.tap(280, 160);
		assertEquals(0, logic.systemUseCueFrameType);
		assertEquals(4, logic.currentTeachStrIndex);
		Play.tap(280, 160);
		Play.tap(Play.canvas.titleNoArea);
		// The no button does not leave yet: state stays 14 until the 双倍攻击 cell is tapped, which
		// ends lesson 5, and then no returns to the fight.
		assertEquals(14, logic.gameState);
		Play.tap(73 + 20, 53 + 20);// 第 0 列的双倍攻击
		assertEquals(6, logic.systemUseIndex);
		assertFalse(logic.isTeaching);
		assertEquals(1, logic.teachState[5]);
		Play.tap(Play.canvas.titleNoArea);
		assertEquals(13, logic.gameState);
	}

	@Test
	public void aFinishedLessonDoesNotComeBackAfterARestart() throws Exception {
		// An empty file store makes teachState start unsaved.
		Play.clearFileRms();
		GameLogic logic = toFight("file", 2);
		GameCanvas canvas = Play.canvas;
		// With 龙气破 learned and 60 rage: after the 天龙脚 tap the piece is 1, and 龙气破 then fires
		// (order 7) and pays 5 money.
		logic.currentSkill[2][0] = 10;// 龙气破一级
		logic.role.player.nonceDander = 60;
		Play.frames(2);
		assertTrue(logic.isTeaching && logic.currentTeach == 2);
		Play.tap(280, 160);
		Play.tap(key(canvas.天龙脚键));
		assertEquals(1, logic.currentTeachPiece);
		Play.tap(key(canvas.龙气破键));
		assertEquals(7, logic.role.player.order);
		assertEquals(5, logic.money);
		Play.tap(280, 160);
		assertEquals(1, logic.teachState[2]);
		// After quitting and restarting on the same file store, teachState[2] must still be 1.
		Play.quit();
		logic = Play.start("file");
		assertEquals(1, logic.teachState[2]);
		Play.toMenu();
		MenuTest.openMenuWord(logic, 1);
		// Mission 0's normal row in the grid used by Play.toMission.
		Play.tap(114 + 20, 48 + 20);
		Play.tap(Play.canvas.titleYesArea);
		Play.waitState(13);
		logic.role.player.nonceDander = 60;
		Play.frames(3);
		// With rage set again no lesson starts, and 龙气破 fires directly.
		assertFalse(logic.isTeaching);
		Play.tap(key(Play.canvas.龙气破键));
		assertEquals(7, logic.role.player.order);
	}
}
