package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Một <code>sprite</code> di chuyển theo trục Y tới vị trí đích, mỗi lần
 * cập nhật lại nhanh hơn.
 */
public final class CountdownSprite extends MovingSprite {
	private int targetY;
	private int pixelMoveMs = 60;
	
	public CountdownSprite(int state, Image frame, int x, int y,
			int targetY) {
		// The state argument is ignored, so this sprite always has state -1.
		super(-1, frame, x, y);
		this.targetY = targetY;
	}
	
	public final void advance(long deltaTime) {
		// Each call takes 4 ms off the per-pixel time, whatever deltaTime is: 60, 56, 52, and so
		// on, down to a floor of 10.
		pixelMoveMs -= 4;
		pixelMoveMs = pixelMoveMs < 10 ? 10 : pixelMoveMs;
		moveYTowards(deltaTime, targetY, pixelMoveMs);
	}
	
	public final void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);
	}
}
