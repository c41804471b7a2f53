/*
 * Plays mission 0 through the Play harness and checks the fight rules directly. One test walks
 * every room to the boss and the result screen, one calls Role.hurt with fixed stats to pin down
 * damage, level-up and item pickup, and one lets the player die and declines revival. Each test
 * gets a fresh game from Play.toFight and quits it in @After.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class FightTest {
	@After
	public void quit() {
		Play.quit();
	}

	@Test
	public void missionZeroRoomsToBossToResultOpensMissionOne() {
		final GameLogic logic = Play.toFight();
		assertEquals(0, logic.currentRoom);
		logic.role.player.attack = 500;
		logic.role.player.speed = 48;
		// A one-element array lets the anonymous Cond record, across polls, whether the room-7
		// boss bar ever showed bodyName 17.
		final boolean[] isBossBar = new boolean[1];
		// 一路往右走，碰到敌人自己打
		Play.walkRightUntil(new Play.Cond() {
			public boolean ok() {
				// Any roundState above 1 during the walk, such as a death prompt, fails the test
				// at once.
				assertTrue(logic.roundState <= 1);
				RoleInfo[] ec = logic.role.enemyContainer;
				int boss = logic.role.currentShowBossLife;
				isBossBar[0] |= logic.currentRoom == 7 && boss >= 0 && ec != null
						&& ec[boss] != null && ec[boss].bodyName == 17;
				return logic.roundState == 1;
			}
		});
		assertTrue(isBossBar[0]);
		assertTrue(logic.isMissionOver && logic.isFightResultTime);
		assertTrue(logic.role.player.nonceExperience > 0 || logic.role.player.leavel > 1);
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return !logic.isFightResultTime;
			}
		});
		// The third entry of currentRunMissionInfo must reach the sum of the listed per-room
		// numbers, 2+3+3+4+4+4+5+3 = 28.
		assertTrue(logic.currentRunMissionInfo[2] >= 2 + 3 + 3 + 4 + 4 + 4 + 5 + 3);
		Play.tap(280, 160);// 按钮以外
		assertEquals(13, logic.gameState);
		// Winning mission 0 sets missions[0] to 2, missions[1] to 1 and fightKeyOpen to 1.
		Play.tap(logic.fightWinBottonArea);
		assertEquals(11, logic.gameState);
		assertEquals(2, logic.missions[0]);
		assertEquals(1, logic.missions[1]);
		assertEquals(1, logic.fightKeyOpen);
	}

	@Test
	public void damageRuleLevelUpAndPickup() {
		GameLogic logic = Play.toFight();
		// isUpdatePause stops the game update so the direct hurt calls are not mixed with live
		// fighting; two frames let the pause take hold.
		logic.isUpdatePause = true;
		Play.frames(2);
		Role role = logic.role;
		RoleInfo p = role.player;
		RoleInfo e = role.enemyContainer[0];
		// Zeroing addRandomAttack and doubleAttack makes damage exact: 20 attack - 5 defend = 15
		// takes 1000 to 985, defend 100 still takes the minimum 1 (984), and doubleAttack 100
		// doubles 15 to 30 (954).
		logic.addRandomAttack = 0;
		p.attack = 20;
		p.doubleAttack = 0;
		e.life = e.nonceLife = 1000;
		e.defend = 5;
		role.hurt(p, e, 10);
		assertEquals("攻击减防御", 985, e.nonceLife);
		e.defend = 100;
		role.hurt(p, e, 10);
		assertEquals("至少 1", 984, e.nonceLife);
		e.defend = 5;
		p.doubleAttack = 100;
		role.hurt(p, e, 10);
		assertEquals("暴击双倍", 954, e.nonceLife);
		int life = p.nonceLife;
		e.attack = 2;
		role.hurt(e, p, 10);
		assertEquals(life - 1, p.nonceLife);
		// 经验到了这一级的需要就升级
		e.nonceLife = 1;
		// giveExperience is exactly what the player lacks for the next level; leavel stays 1 while
		// updates are paused and is 2 three frames after resuming, with experience, attack and
		// life recomputed for level 2.
		e.giveExperience = p.experience - p.nonceExperience;
		role.hurt(p, e, 10);
		assertEquals(1, p.leavel);
		logic.isUpdatePause = false;
		Play.frames(3);
		assertEquals(2, p.leavel);
		assertEquals(2, logic.playerLeavel);
		assertEquals(logic.getPlayerCommonExperience(2), p.experience);
		assertEquals(logic.getPlayerCommonAttack(2), p.attack);
		assertEquals(logic.getPlayerLife(p), p.life);
		// 走过掉落的龙币和肘子就捡起
		logic.isUpdatePause = true;
		Play.frames(2);
		// An empty 12-slot container removes every enemy so nothing interrupts the pickup; a
		// fallItem with second entry 7 gives money and one with 2 gives life, the last entry being
		// the amount, so life goes 10 to 60.
		role.enemyContainer = new RoleInfo[12];
		role.fallItem[0] = new int[] { 1, 7, p.x + 10, p.y, 3 };
		role.fallItem[1] = new int[] { 1, 2, p.x, p.y + 5, 50 };
		p.nonceLife = 10;
		int money = logic.money;
		logic.isUpdatePause = false;
		Play.frames(3);
		assertEquals(money + 3, logic.money);
		assertEquals(60, p.nonceLife);
		assertEquals("获得3龙币", Play.canvas.rollCueStr[0]);
		assertEquals("获得生命+50", Play.canvas.rollCueStr[1]);
	}

	@Test
	public void deathAsksReviveAndNoLeavesWithoutProgress() {
		final GameLogic logic = Play.toFight();
		Play.canvas.isFightKeyMode = true;// 手动模式不按键：只挨打
		// With life 1 the next enemy hit brings the player down.
		logic.role.player.nonceLife = 1;
		Play.waitReviveQuestion();
		assertEquals(2, logic.roundState);
		// Declining revival returns to state 11 with no progress: missions[1] stays 0.
		Play.tap(Play.canvas.cueStringRightTouchArea);
		assertEquals(11, logic.gameState);
		assertEquals(1, logic.missions[0]);
		assertEquals(0, logic.missions[1]);
	}
}
