/*
 * Covers the pause-time system menu. toSystemUse starts a new game at mission 0 and opens the menu
 * with the pause key, tapTitle picks a tab by recomputing the centred tab layout, and the tests go
 * through the skill, achievement, settings, exit and shop tabs. PaidSms is registered with
 * MicroEmulator's ImplFactory for the sms scheme so that any message the game sends completes
 * without error; before it is registered the same payment ends in smsState 4, after it in 3.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

public class SystemUseTest {
	@After
	public void quit() {
		Play.quit();
	}

	/** 测试里才有的短信：发送总是成功 */
	static class PaidSms implements ConnectorDelegate, MessageConnection {
		public Connection open(String name) {
			return this;
		}

		public Connection open(String name, int mode) {
			return this;
		}

		public Connection open(String name, int mode, boolean timeouts) {
			return this;
		}

		public DataInputStream openDataInputStream(String name) {
			return null;
		}

		public DataOutputStream openDataOutputStream(String name) {
			return null;
		}

		public InputStream openInputStream(String name) {
			return null;
		}

		public OutputStream openOutputStream(String name) {
			return null;
		}

		public Message newMessage(String type) {
			return new TextMessage() {
				public void setPayloadText(String data) {
				}
			};
		}

		public void send(Message msg) {
		}

		public void close() {
		}
	}

	/** 新游戏进入第一关，再按暂停键打开系统菜单 */
	static GameLogic toSystemUse() {
		GameLogic logic = Play.start();
		Play.toMenu();
		Play.skipTeach(6);
		MenuTest.openMenuWord(logic, 0);
		Play.tap(Play.canvas.titleYesArea);
		Play.waitState(13);
		Play.tap(Play.canvas.fightKeyTouchArea[Play.canvas.暂停按键]);
		// The pause key opens gameState 14, drawn with interface state 13.
		assertEquals(14, logic.gameState);
		assertEquals(13, logic.drawInterfaceState);
		return logic;
	}

	/** 系统菜单第 i 页的标签 */
	static void tapTitle(int i) {
		// The n tabs, 50 px wide with gap px between them, are centred in 446 px from x 57, and
		// +25 hits a tab's middle. With n 5 and gap 10 the row is 290 px, starts at (446-290)/2 +
		// 57 = 135, and tab 1 is tapped at x 135 + 60 + 25 = 220.
		int n = Play.logic.systemUseState.length, gap = Play.canvas.SystemUseTitleJiGe;
		Play.tap(((446 - (n * 50 + gap * (n - 1))) >> 1) + 57 + (gap + 50) * i + 25, 20);
	}

	@Test
	public void tabsLearnSkillAchievementAndBackToFight() {
		GameLogic logic = toSystemUse();
		tapTitle(1);
		assertEquals(1, logic.systemUseTitleIndex);
		Play.tap(3 * 62 + 73 + 20, 53 + 20);// 武道一级
		assertEquals(0, logic.systemUseIndex);
		assertEquals(0, logic.titleWGIndex);
		// Learning this skill needs level 2 and 5 money: at level 1 the confirm gives cue 2, with
		// no money cue 1, and with 12 money cue 3, currentSkill[0][0] 10, 7 money left and a
		// higher max life.
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(4, logic.systemUseCueFrameType);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		assertEquals("level 1 is too low", 2, logic.systemUseCueFrameType);
		// The tap at (280, 100) closes the cue before the next try.
		Play.tap(280, 100);
		logic.playerLeavel = 2;
		Play.tap(Play.canvas.titleYesArea);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		assertEquals("no money", 1, logic.systemUseCueFrameType);
		Play.tap(280, 100);
		logic.money = 12;
		int life = logic.getPlayerLife(logic.role.player);
		Play.tap(Play.canvas.titleYesArea);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		assertEquals(3, logic.systemUseCueFrameType);
		assertEquals(10, logic.currentSkill[0][0]);
		assertEquals(7, logic.money);
		assertTrue(logic.getPlayerLife(logic.role.player) > life);
		Play.tap(280, 100);
		Play.tap(Play.canvas.titleNoArea);
		assertEquals(13, logic.gameState);
		// 成就：龙币到 50 在战斗中弹出
		logic.money = 50;
		Play.frames(3);
		// praises[8] is 1 once reached and becomes 2 when opened from the achievement tab.
		assertEquals(1, logic.praises[8]);
		// Waits for the popup to end before pausing again.
		Play.waitFor(new Play.Cond() {
			public boolean ok() {
				return !Play.canvas.isInFruition;
			}
		});
		Play.tap(Play.canvas.fightKeyTouchArea[Play.canvas.暂停按键]);
		tapTitle(2);
		Play.tap(2 * 58 + 114 + 20, 55 + 63 + 20);
		// That cell in the achievement tab selects systemUseIndex 8.
		assertEquals(8, logic.systemUseIndex);
		assertEquals(2, logic.praises[8]);
		// 系统：设置后回到系统菜单，再回主菜单
		tapTitle(3);
		// System tab items sit titleXT_JianGe apart from titleXT_Y: item 1 opens settings (state
		// 10), whose no button returns to 14; item 3 asks with cue 1, and its left button returns
		// to the main menu (6).
		Play.tap(280, Play.canvas.titleXT_Y + Play.canvas.titleXT_JianGe + 10);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(10, logic.gameState);
		Play.tap(Play.canvas.titleNoArea);
		assertEquals(14, logic.gameState);
		Play.tap(280, Play.canvas.titleXT_Y + Play.canvas.titleXT_JianGe * 3 + 10);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(1, logic.systemUseCueFrameType);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		assertEquals(6, logic.gameState);
	}

	@Test
	public void shopNeedsTheFullVersionAndPaymentFailsUnlessPaid() {
		GameLogic logic = toSystemUse();
		tapTitle(4);
		Play.tap(203 + 101 + 20, 53 + 20);// 购买金钱
		assertEquals(1, logic.systemUseIndex);
		Play.tap(Play.canvas.titleYesArea);
		// Buying money without verification only gives cue 1.
		assertEquals(1, logic.systemUseCueFrameType);
		Play.tap(280, 100);
		Play.tap(101 + 20, 53 + 20);// 正版验证
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(20, logic.gameState);
		Play.tap(Play.canvas.smsLeftTouchArea);
		// The first left tap opens smsState 1 and the second sends; with no sms connection it ends
		// at 4 and smsOpenState[0] stays 0.
		assertEquals(1, logic.smsState);
		Play.tap(Play.canvas.smsLeftTouchArea);
		Play.waitSmsState(4);
		assertEquals(0, logic.smsOpenState[0]);
		ImplFactory.registerGCF("sms", new PaidSms());
		Play.tap(Play.canvas.smsLeftTouchArea);
		Play.waitSmsState(3);
		// With PaidSms registered the same send reaches 3, sets smsOpenState[0] and brings
		// lockSkillNum to 5.
		assertEquals(1, logic.smsOpenState[0]);
		assertEquals(5, logic.lockSkillNum);
		Play.tap(Play.canvas.smsRightTouchArea);
		assertEquals(14, logic.gameState);
		Play.tap(203 + 101 + 20, 53 + 20);
		Play.tap(Play.canvas.titleYesArea);
		// Once verified, the money purchase reaches the sms screen (20) instead of the cue.
		assertEquals(20, logic.gameState);
		// 香车美女买了，新游戏不拿走一次性购买给的摩托与超霸绝杀
		Play.tap(Play.canvas.smsRightTouchArea);
		// The third row's first cell is paid the same way, then the system tab's exit leads back
		// to the menu to start a new game.
		Play.tap(101 + 20, 2 * 55 + 53 + 20);
		Play.tap(Play.canvas.titleYesArea);
		Play.tap(Play.canvas.smsLeftTouchArea);
		Play.tap(Play.canvas.smsLeftTouchArea);
		Play.waitSmsState(3);
		Play.tap(Play.canvas.smsRightTouchArea);
		tapTitle(3);
		Play.tap(280, Play.canvas.titleXT_Y + Play.canvas.titleXT_JianGe * 3 + 10);
		Play.tap(Play.canvas.titleYesArea);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		MenuTest.openMenuWord(logic, 0);
		Play.tap(Play.canvas.titleYesArea);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		// The new game passes through state 7 yet keeps playerMotoBike 2 and lockSkillNum 5.
		assertEquals(7, logic.gameState);
		assertEquals(2, logic.playerMotoBike);
		assertEquals(5, logic.lockSkillNum);
	}
}
