/*
 * Checks that Control latches queued touch and key input for exactly one update() frame, and that
 * Util loads sprite module and frame tables from resource files.
 */
package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ToolTest {

	@Test
	public void aTouchAndAKeyAreSeenInOneFrameOnly() {
		Control.pointerPressed(100, 50);
		Control.pointerReleased(100, 50);
		Control.keyPressed(-5);// 确定键是 5 键的位
		// Queued input stays invisible until update() latches it.
		assertFalse("not before the frame", Control.IsTouchDown());
		Control.update();
		// Rectangles are {x, y, width, height}; the point on the far edge of {0, 0, 100, 50}
		// counts as outside.
		assertTrue(Control.IsTouchDown(new int[] { 90, 40, 20, 20 }));
		assertFalse(Control.IsTouchDown(new int[] { 0, 0, 100, 50 }));
		assertFalse("released", Control.IsTouchHold(new int[] { 0, 0, 560, 320 }));
		assertTrue(Control.IsKeyDown(262176));
		assertFalse(Control.IsKeyDown(131072));
		// With no new input, the next frame clears the down states.
		Control.update();
		assertFalse(Control.IsTouchDown());
		assertFalse(Control.IsKeyDown(262176));
	}

	@Test
	public void spriteDataIsReadIntoFramesOfEntries() {
		short[][] modules = Util.getPlanarArray(5, 5, "/menu/fire/0.mou");
		short[][][] frames = Util.getThreeDimensionalArray(5, 4, "/menu/fire/0.fl", "/menu/fire/0.frm");
		assertEquals(5, modules[4].length);
		assertEquals(5, frames.length);
		for (int i = 0; i < frames.length; i++) {
			assertEquals(3, frames[i].length);
			assertEquals(i % 5, frames[i][2][0]);// 条目 2 起是 {模块, 变换, dx, dy}
		}
		// Appending 4 to {1, 2} puts it at index 2.
		assertEquals(4, Util.addByteToArray((byte) 4, new byte[] { 1, 2 })[2]);
	}
}
