/*
 * Draws a translucent rectangle by filling a w x h ARGB array and drawing it as an image with
 * alpha; a zero or negative size draws nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图形辅助
 */
public class Shapes {

	/**
	 * 半透明填充，颜色的最高字节为透明度
	 */
	public static void fillAlphaRect(Graphics g, int x, int y, int w, int h, int argb) {
		if (w <= 0 || h <= 0) {
			return;
		}
		int[] pixels = new int[w * h];
		for (int i = pixels.length - 1; i >= 0; --i) {
			pixels[i] = argb;
		}
		g.drawImage(Image.createRGBImage(pixels, w, h, true), x, y, Graphics.TOP | Graphics.LEFT);
	}
}
