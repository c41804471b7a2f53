/*
 * Drives the game through Play from the menu into a fight, checking by tap how a new game, the
 * mode choice, its confirm prompts and the mission grid change gameState and the mission fields.
 * Each test ends with Play.quit.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ChoiceTest {
	@After
	public void quit() {
		Play.quit();
	}

	@Test
	public void newGameThroughLoadingAndTitleIntoTheFight() {
		GameLogic logic = Play.start();
		Play.toMenu();
		MenuTest.openMenuWord(logic, 0);
		assertEquals(12, logic.gameState);
		Play.tap(Play.canvas.titleYesArea);
		// With no progress, confirming a new game opens mission 0 only, then passes through state
		// 7 (loading) and 17 (fight hint) to 13.
		assertEquals(1, logic.missions[0]);
		assertEquals(0, logic.missions[1]);
		assertTrue(logic.gameState == 7 && logic.currentMission == 0);
		assertTrue(Play.canvas.currentLoadTiShiStr != null);
		Play.waitState(17);
		assertEquals(1, logic.fightTiShiState);
		Play.waitState(13);
		assertEquals(1, logic.currentMenuType);
	}

	@Test
	public void modeQuestionsAndMissionGrid() {
		GameLogic logic = Play.start();
		Play.toMenu();
		logic.missions[0] = 2;
		logic.missions[1] = 1;
		MenuTest.openMenuWord(logic, 0);
		// 岩石模式未开启
		int[] area = Play.canvas.choiceModeArea[1];
		Play.tap(area[0] + area[4] + 10, area[1] + area[5] + 10);
		assertEquals(1, logic.choiceModeIndex);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(1, logic.choiceModeState);
		// Tapping mid-screen closes the prompt about the locked mode.
		Play.tap(280, 100);
		assertEquals(0, logic.choiceModeState);
		// 有进度时新游戏先问，否保留进度
		Play.tap(area[0] - 138 + area[4] + 10, area[1] + area[5] + 10);
		assertEquals(0, logic.choiceModeIndex);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(2, logic.choiceModeState);
		Play.tap(Play.canvas.cueStringRightTouchArea);
		assertEquals(12, logic.gameState);
		assertEquals(2, logic.missions[0]);
		// 继续游戏：未开的关不开始，开了的 boss 行开始 boss 房间
		Play.tap(Play.canvas.titleNoArea);
		assertEquals(6, logic.gameState);
		logic.currentMenuType = 1;
		MenuTest.openMenuWord(logic, 1);
		assertEquals(11, logic.gameState);
		// The taps assume grid cells 58 pixels apart from x 114 at y 48, hitting 20 pixels inside
		// a cell.
		Play.tap(2 * 58 + 114 + 20, 48 + 20);// 第三关，未开
		assertEquals(2, logic.choiceMissionIndex);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(11, logic.gameState);
		// 十二关都在裁剪区里：往上拖不动
		Play.canvas.pointerPressed(90, 200);
		Play.frames(2);
		Play.canvas.pointerDragged(90, 100);
		Play.frames(2);
		Play.canvas.pointerReleased(90, 100);
		assertEquals(0, Play.canvas.choiceMissionMoveY);
		Play.tap(114 + 20, 55 + 48 + 20);// 第一关的 boss
		// The boss row's index equals missions.length, one past the last normal mission.
		assertEquals(logic.missions.length, logic.choiceMissionIndex);
		Play.tap(Play.canvas.titleYesArea);
		assertEquals(7, logic.gameState);
		assertTrue(logic.isBossMission && logic.currentMission == 0);
	}
}
