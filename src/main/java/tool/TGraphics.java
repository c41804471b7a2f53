/*
 * Wraps the MIDP Graphics set by setGraphics: drawImage draws a whole image with a transform and
 * anchor, drawRegion draws a part of it anchored top-left.
 */
package tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 画笔的包装：带 Sprite 变换的整图与切图绘制。
 */
public class TGraphics {
	public Graphics g;
	public Camera camera;

	public void setGraphics(Graphics g) {
		this.g = g;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public void drawImage(Image img, int x, int y, int trans, int anchor) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y,
				anchor);
	}

	public void drawRegion(Image img, int sx, int sy, int w, int h,
			int trans, int x, int y) {
		g.drawRegion(img, sx, sy, w, h, trans, x, y, Graphics.TOP
				| Graphics.LEFT);
	}
}
