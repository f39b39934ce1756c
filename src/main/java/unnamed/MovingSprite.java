/*
 * Gives a positioned object one image, set at the given start position and drawn at whatever
 * coordinates the caller passes to paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Đối tượng có một ảnh, di chuyển trong cảnh.
 */
public abstract class MovingSprite extends PositionedObject {
	private Image image;

	public MovingSprite(int state, Image image, int x, int y) {
		super(state);
		this.image = image;
		posX = x;
		posY = y;
		// With a null image, width and height stay unchanged and paint draws nothing.
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public void paint(Graphics g, int x, int y) {
		if (image != null) {
			g.drawImage(image, x, y, 0);
		}
	}
}
