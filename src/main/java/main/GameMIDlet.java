/*
 * Entry point: the first startApp builds one full-screen canvas and later calls only show it
 * again. Pausing forwards to the canvas, and destroying saves before exiting.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏入口：建一个全屏画布（构造时开启游戏线程）并显示。
 */
public class GameMIDlet extends MIDlet {
	GameCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			canvas = new GameCanvas(this);
			canvas.setFullScreenMode(true);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
		canvas.hideNotify();
	}

	public void destroyApp(boolean unconditional) {
		canvas.logic.saveGame();
		notifyDestroyed();
	}
}
