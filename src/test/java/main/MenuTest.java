/*
 * Checks main-menu navigation through the Play harness. openMenuWord steps the menu with the right
 * arrow until the wanted word id is selected and taps it; the tests open the about, help and
 * settings screens, and check that sound settings and progress survive a restart with file
 * storage.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.After;

public class MenuTest {
	@After
	public void quit() {
		Play.quit();
	}

	/** 在菜单上点到某一项（按文字号） */
	static void openMenuWord(GameLogic logic, int word) {
		// word must be in the current menu type; the loop has no limit of its own.
		while (logic.menuType[logic.currentMenuType][logic.menuIndex] != word) {
			Play.tap(380, 252);// 右箭头
		}
		Play.tap(280, 250);
	}

	@Test
	public void aboutHelpSettingsOpenAndCloseBackToMenu() {
		GameLogic logic = Play.start();
		Play.toMenu();
		for (int word = 2; word <= 4; word++) {
			openMenuWord(logic, word);
			// Words 2, 3 and 4 open states 10, 9 and 8, each drawn with interface state 6.
			assertEquals(12 - word, logic.gameState);
			assertEquals(6, logic.drawInterfaceState);
			Play.tap(Play.canvas.titleNoArea);
			assertEquals(6, logic.gameState);
		}
	}

	@Test
	public void settingsSwitchAndSurviveRestart() throws Exception {
		Play.clearFileRms();
		GameLogic logic = Play.start("file");
		Play.toMenu();
		assertEquals("first start has no 继续游戏", 0, logic.currentMenuType);
		openMenuWord(logic, 2);
		// choiceSoundArea[0] toggles sound and [1] toggles soundManage, each on its own.
		Play.tap(Play.canvas.choiceSoundArea[0]);
		assertFalse(logic.sound.isOpen);
		assertTrue(logic.soundManage.isOpen);
		Play.tap(Play.canvas.choiceSoundArea[1]);
		assertFalse(logic.soundManage.isOpen);
		Play.tap(Play.canvas.choiceSoundArea[0]);
		assertTrue(logic.sound.isOpen);
		Play.tap(Play.canvas.titleNoArea);
		// With missions[0] set, the restarted game shows menu type 1, whose first word is 1.
		logic.missions[0] = 1;// 有了进度
		openMenuWord(logic, 6);
		GameMIDlet old = Play.midlet;
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		// Confirming word 6 with the left cue destroys the MIDlet; the new start reads the saved
		// file store.
		Play.waitDestroyed();
		logic = Play.start("file");
		assertTrue(logic != old.canvas.logic);
		assertTrue(logic.sound.isOpen);
		assertFalse(logic.soundManage.isOpen);
		assertEquals(1, logic.currentMenuType);
		assertEquals(1, logic.menuType[1][0]);
	}
}
