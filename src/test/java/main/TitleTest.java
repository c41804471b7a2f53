/*
 * Plays one session through Play: start, reach the menu with sound on, step the selection, open
 * the quit prompt, cancel it, then reopen and confirm it until the app is destroyed.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleTest {

	@Test
	public void logosSoundQuestionToMenuThenQuit() throws Exception {
		GameLogic logic = Play.start();
		assertTrue(logic.gameState <= 1);
		Play.toMenu();
		assertTrue(logic.sound.isOpen && logic.soundManage.isOpen);
		assertEquals(0, logic.menuIndex);
		Play.tap(180, 252);// 左箭头
		// Left from index 0 wraps to the current menu's last entry.
		assertEquals(logic.menuType[logic.currentMenuType].length - 1, logic.menuIndex);
		assertEquals(6, logic.menuType[logic.currentMenuType][logic.menuIndex]);
		Play.tap(280, 250);// 退出游戏
		assertEquals(2, Play.canvas.menuCueFrameType);
		Play.tap(Play.canvas.cueStringRightTouchArea);
		assertEquals(0, Play.canvas.menuCueFrameType);
		Play.tap(280, 250);
		Play.tap(Play.canvas.cueStringLeftTouchArea);
		Play.waitDestroyed();
	}
}
