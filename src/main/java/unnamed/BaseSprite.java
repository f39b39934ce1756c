package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Màn hình vẽ một ảnh tại vị trí của nó.
 */
public class BaseSprite extends Screen {
	private Image image;

	public BaseSprite(Image image, int x, int y) {
		left = x;
		top = y;
		setImage(image);
	}

	public final void setImage(Image image) {
		this.image = image;
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public void draw(Graphics g, Rect clip) {
		if (image != null) {
			g.drawImage(image, left - clip.x, top - clip.y, 0);
		}
	}

	// Ảnh tĩnh: không có gì để cập nhật.
	public void update(long deltaTime) {
	}
}
