/*
 * Enters the second game mode (currentGameMode 1) from the mode screen and exercises it with the
 * same Play harness. toTianGuan unlocks the mode through infinitudeModeOpen and waits through
 * state 17 into the fight in room 0; strong makes the player hard to kill and fast; walkLeftUntil
 * and roundState let tests walk to the left and wait on prompt states. This mode keeps its
 * character values in fields ending in 2, such as playerLeavel2, currentSkill2 and lockSkillNum2,
 * and the tests check those change while the first set stays put. Room progress is read from
 * currentRoom and infinitudeRoomMax, quick transfer from goQuickRoom and goQuickRoundState.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.microemu.microedition.ImplFactory;

/**
 * 岩石的天关：大厅、挑战房间的开始与成功、快速传送、返回大厅、死亡。
 */
public class TianGuanTest {
	@After
	public void quit() {
		Play.quit();
	}

	/** 从模式选择选岩石模式，进到大厅 */
	static GameLogic toTianGuan() {
		GameLogic logic = Play.start();
		Play.toMenu();
		// With the mode unlocked, the new-game word opens the mode screen (state 12) instead of
		// the fight.
		logic.infinitudeModeOpen = 1;
		MenuTest.openMenuWord(logic, 0);
		assertEquals(12, logic.gameState);
		int[] area = Play.canvas.choiceModeArea[1];
		// Taps 10 px past the offsets held in entries 4 and 5 of mode 1's area.
		Play.tap(area[0] + area[4] + 10, area[1] + area[5] + 10);
		assertEquals(1, logic.choiceModeIndex);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(7, logic.gameState);
		assertEquals(1, logic.currentGameMode);
		// The way into the fight passes through state 17.
		Play.waitState(17);
		Play.waitState(13);
		return logic;
	}

	/** 打不死、一拳一个的岩石（满级，升级不会改回数值） */
	static void strong(GameLogic logic) {
		RoleInfo p = logic.role.player;
		p.leavel = 99;
		p.experience = logic.getPlayerCommonExperience(99);
		p.attack = 5000;
		p.speed = 48;
		p.life = p.nonceLife = 100000;
	}

	/** 按住屏幕左边往左走，直到 c 成立 */
	static void walkLeftUntil(Play.Cond c) {
		// A 20-second limit; pressing at (10, 200) every 50 ms keeps the player walking left.
		long end = System.currentTimeMillis() + 20000;
		while (!c.ok()) {
			assertTrue("stuck", System.currentTimeMillis() < end);
			Play.canvas.pointerPressed(10, 200);
			Play.sleep(50);
		}
		Play.canvas.pointerReleased(10, 200);
		// Two frames after release let the game react before the caller asserts.
		Play.frames(2);
	}

	/**
	 * Reads Play.logic on each poll, so it follows whichever game is running.
	 */
	static Play.Cond roundState(final int state) {
		return new Play.Cond() {
			public boolean ok() {
				return Play.logic.roundState == state;
			}
		};
	}

	static boolean isEmptyRoom(GameLogic logic) {
		// True when every slot is null; a zero-length container also counts as empty.
		for (int i = 0; i < logic.role.enemyContainer.length; i++) {
			if (logic.role.enemyContainer[i] != null) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void startsInTheHallWithYanShiAndHisOwnSave() {
		GameLogic logic = Play.start();
		Play.toMenu();
		// Values put in the second-character fields before choosing the mode must show on the
		// player: level 6, experience 7.
		logic.playerLeavel2 = 6;
		logic.playerExperience2 = 7;
		logic.currentSkill2[1][0] = 10;// 岩石领悟了天龙脚一级
		logic.infinitudeModeOpen = 1;
		MenuTest.openMenuWord(logic, 0);
		int[] area = Play.canvas.choiceModeArea[1];
		Play.tap(area[0] + area[4] + 10, area[1] + area[5] + 10);
		Play.tap(Play.canvas.titleYesArea);
		Play.waitState(13);
		assertEquals(1, logic.currentGameMode);
		assertEquals(0, logic.currentRoom);
		assertTrue(isEmptyRoom(logic));
		RoleInfo p = logic.role.player;
		// bodyName 17 and type 12 are the player in this mode, with its own images loaded.
		assertEquals(17, p.bodyName);
		assertEquals(12, p.type);
		assertEquals(6, p.leavel);
		assertEquals(7, p.nonceExperience);
		assertNotNull(Play.canvas.playerImages);
		assertEquals(0, logic.getHaveSkillLeavel((byte) 1));
		// 升了级记到岩石的等级
		logic.role.player.nonceExperience = logic.role.player.experience;
		Play.frames(3);
		assertEquals(7, logic.playerLeavel2);
		assertEquals(1, logic.playerLeavel);
	}

	@Test
	public void roomsStartAndSucceedOneAfterAnother() {
		final GameLogic logic = toTianGuan();
		strong(logic);
		logic.lockSkillOpen2 = 1;
		logic.lockSkillNum2 = 1;
		// 从大厅往右走进第一关：开始
		Play.walkRightUntil(new Play.Cond() {
			public boolean ok() {
				return logic.currentRoom == 1;
			}
		});
		// Entering room 1 starts its challenge at roundState 3 with enemies spawned; roundState 0
		// is the fight itself.
		assertEquals(3, logic.roundState);
		assertFalse(logic.isMissionOver);
		assertFalse(isEmptyRoom(logic));
		Play.waitFor(roundState(0));
		// 岩石的超霸绝杀（第二套字段）
		Play.tap(FightKeysTest.key(Play.canvas.超霸绝杀键));
		// The use comes from lockSkillNum2, and lockSkillNum stays 0.
		assertEquals(0, logic.lockSkillNum2);
		assertEquals(0, logic.lockSkillNum);
		// Clearing the room gives roundState 4, sets isMissionOver and records room 1 in
		// infinitudeRoomMax.
		Play.waitFor(roundState(4));
		assertTrue(logic.isMissionOver);
		assertEquals(1, logic.currentRoom);
		assertEquals(1, logic.infinitudeRoomMax);
		Play.waitFor(roundState(0));
		assertTrue("成功直到走进下一关", logic.isMissionOver);
		Play.walkRightUntil(new Play.Cond() {
			public boolean ok() {
				return logic.currentRoom == 2;
			}
		});
		// Room 2 repeats the cycle and raises infinitudeRoomMax to 2.
		assertEquals(3, logic.roundState);
		assertFalse(logic.isMissionOver);
		Play.waitFor(roundState(4));
		assertEquals(2, logic.infinitudeRoomMax);
	}

	@Test
	public void lastRoomCompletesAndReturnsToTheModeScreen() throws Exception {
		final GameLogic logic = toTianGuan();
		strong(logic);
		// last is the wave count; with infinitudeRoomMax one below it, quick transfer offers room
		// last.
		int last = logic.role.infinitudeWave.length;
		logic.infinitudeRoomMax = (byte) (last - 1);
		logic.money = 1000;
		walkLeftUntil(roundState(7));
		assertEquals(last, logic.goQuickRoom);
		// With 1000 money the left cue pays (state 2), and the right cue then moves to room last.
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		assertEquals(2, logic.goQuickRoundState);
		Play.tap(Play.canvas.cueStringRightTouchArea);
		assertEquals(last, logic.currentRoom);
		// The final room ends with roundState 1 as a story mission does, and after the result
		// screen the button leads back to the mode screen (12) with playerImages released.
		Play.waitFor(roundState(1));
		assertTrue(logic.isMissionOver);
		assertEquals(last, logic.infinitudeRoomMax);
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return !logic.isFightResultTime;
			}
		});
		Play.tap(logic.fightWinBottonArea);
		assertEquals(12, logic.gameState);
		assertNull(Play.canvas.playerImages);
		// 模式选择的否回到主菜单，菜单的图片在
		Play.tap(Play.canvas.titleNoArea);
		assertEquals(6, logic.gameState);
		// menuBackImage is private, so reflection reads it to check that the menu background is
		// loaded again.
		java.lang.reflect.Field menuBack = GameCanvas.class.getDeclaredField("menuBackImage");
		menuBack.setAccessible(true);
		assertNotNull(menuBack.get(Play.canvas));
	}

	@Test
	public void goQuickWithAndWithoutMoneyThenBackToTheHall() {
		final GameLogic logic = toTianGuan();
		strong(logic);
		logic.infinitudeRoomMax = 3;
		logic.money = 0;
		GameCanvas canvas = Play.canvas;
		// 大厅左边：快速传送，最高到打过的下一关
		walkLeftUntil(roundState(7));
		assertEquals(1, logic.goQuickRoundState);
		// With infinitudeRoomMax 3 the offer starts at 4, the highest allowed; area [0] does not
		// go past it, five taps on [1] stop at 1, and two taps on [0] give 3.
		assertEquals(4, logic.goQuickRoom);
		Play.tap(canvas.goQuickTouchArea[0]);
		assertEquals(4, logic.goQuickRoom);
		for (int i = 0; i < 5; i++) {
			Play.tap(canvas.goQuickTouchArea[1]);
		}
		assertEquals(1, logic.goQuickRoom);
		Play.tap(canvas.goQuickTouchArea[0]);
		Play.tap(canvas.goQuickTouchArea[0]);
		assertEquals(3, logic.goQuickRoom);
		// 没钱：龙币不足
		Play.tap(canvas.cueStringLeftTouchArea);
		// Confirming with no money gives state 3 and takes nothing; the right cue closes the
		// prompt, still in room 0.
		assertEquals(3, logic.goQuickRoundState);
		assertEquals(0, logic.money);
		Play.tap(canvas.cueStringRightTouchArea);
		assertEquals(0, logic.roundState);
		assertEquals(0, logic.currentRoom);
		// 取消
		walkLeftUntil(roundState(7));
		Play.tap(canvas.cueStringRightTouchArea);
		assertEquals(0, logic.roundState);
		assertEquals(0, logic.goQuickRoundState);
		assertEquals(0, logic.currentRoom);
		// 有钱：付钱传送
		logic.money = 100;
		walkLeftUntil(roundState(7));
		Play.tap(canvas.goQuickTouchArea[1]);
		// The offer starts at 4 again, so one tap down gives 3.
		assertEquals(3, logic.goQuickRoom);
		Play.tap(canvas.cueStringLeftTouchArea);
		assertEquals(2, logic.goQuickRoundState);
		// The fee from getGoQuickMissionMoney is taken at confirmation while still in room 0; the
		// right cue then transfers.
		assertEquals(100 - logic.getGoQuickMissionMoney((byte) 3), logic.money);
		assertEquals(0, logic.currentRoom);
		Play.tap(canvas.cueStringRightTouchArea);
		assertEquals(3, logic.currentRoom);
		assertEquals(3, logic.roundState);
		assertFalse(isEmptyRoom(logic));
		int left = logic.gameScreen.getRoomLeft();
		// The player lands within 800 px of the room's left edge, and canvas.c.x equals that edge.
		assertTrue(logic.role.player.x >= left && logic.role.player.x < left + 800);
		assertEquals(left, canvas.c.x);
		// 往左走出挑战房间：是否返回大厅？否留下
		walkLeftUntil(roundState(6));
		Play.tap(canvas.cueStringRightTouchArea);
		// No keeps the player in room 3 with its enemies.
		assertEquals(0, logic.roundState);
		assertEquals(3, logic.currentRoom);
		assertFalse(isEmptyRoom(logic));
		// 是：回到大厅
		walkLeftUntil(roundState(6));
		Play.tap(canvas.cueStringLeftTouchArea);
		assertEquals(0, logic.currentRoom);
		assertEquals(0, logic.roundState);
		assertFalse(logic.isMissionOver);
		assertTrue(isEmptyRoom(logic));
		assertEquals(0, canvas.c.x);
		// Yes returns to the empty hall with canvas.c.x 0, clears isMissionOver and keeps
		// infinitudeRoomMax at 3.
		assertEquals(3, logic.infinitudeRoomMax);
	}

	@Test
	public void deathAsksReviveWithYanShiSkill() {
		final GameLogic logic = toTianGuan();
		Play.walkRightUntil(new Play.Cond() {
			public boolean ok() {
				return logic.currentRoom == 1;
			}
		});
		Play.canvas.isFightKeyMode = true;// 只挨打
		logic.role.player.nonceLife = 1;
		Play.waitReviveQuestion();
		assertEquals(2, logic.roundState);
		// 复活付费成功：岩石的超霸绝杀
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		// Accepting revival opens the sms screen (20); the two left taps send through PaidSms.
		assertEquals(20, logic.gameState);
		ImplFactory.registerGCF("sms", new SystemUseTest.PaidSms());
		Play.tap(Play.canvas.smsLeftTouchArea);
		Play.tap(Play.canvas.smsLeftTouchArea);
		Play.waitSmsState(3);
		// Paying in this mode sets lockSkillOpen2 and lockSkillNum2 (3), while the first
		// character's lock skill fields stay 0.
		assertEquals(1, logic.lockSkillOpen2);
		assertEquals(3, logic.lockSkillNum2);
		assertEquals(0, logic.lockSkillOpen);
		assertEquals(0, logic.lockSkillNum);
		Play.tap(Play.canvas.smsRightTouchArea);
		// Closing returns to the fight at roundState 0 with full life.
		assertEquals(13, logic.gameState);
		assertEquals(0, logic.roundState);
		assertEquals(logic.role.player.life, logic.role.player.nonceLife);
		// 再死一次，不复活：回到模式选择
		logic.role.player.nonceLife = 0;
		Play.waitReviveQuestion();
		Play.tap(Play.canvas.cueStringRightTouchArea);
		// Declining in this mode leads to the mode screen (12) rather than state 11 as in story
		// mode.
		assertEquals(12, logic.gameState);
	}
}
