/*
 * Converts world coordinates to screen coordinates by subtracting the camera's top-left corner,
 * and culls world rectangles outside the 560x320 view.
 */
package tool;

import javax.microedition.lcdui.game.Sprite;

/**
 * 相机：世界坐标到屏幕坐标的换算，屏幕 560x320。
 */
public class Camera {
	public TGraphics tg;
	/** 相机左上角的世界坐标 */
	public int x, y;
	public final int width = 560, height = 320;

	public void setGraphics(TGraphics tg) {
		this.tg = tg;
	}

	/**
	 * 世界矩形（经 Sprite 变换后）是否在屏幕内
	 */
	public boolean drawAble(int x, int y, int w, int h, int trans) {
		// 旋转 90/270 度的变换交换宽高
		if (trans >= Sprite.TRANS_MIRROR_ROT270) {
			int t = w;
			w = h;
			h = t;
		}
		// Strict overlap test: x=-20, w=20 with camera x 0 gives 0 > 0, so an edge-touching
		// rectangle counts as off screen.
		return x < this.x + width && x + w > this.x && y < this.y + height
				&& y + h > this.y;
	}

	public int getX(int x) {
		return x - this.x;
	}

	public int getY(int y) {
		return y - this.y;
	}
}
