package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Một <code>sprite</code> di chuyển theo trục Y tới vị trí đích, mỗi lần
 * cập nhật lại nhanh hơn.
 */
public final class CountdownSprite extends MovingSprite {
	private int targetPos;
	private int currentPos = 60;
	
	public CountdownSprite(int state, Image frame, int targetX, int targetY,
			int homeX) {
		super(-1, frame, targetX, targetY);
		this.targetPos = homeX;
	}
	
	public final void advance(long deltaTime) {
		currentPos -= 4;
		currentPos = currentPos < 10 ? 10 : currentPos;
		moveYTowards(deltaTime, targetPos, currentPos);
	}
	
	public final void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);
	}
}
