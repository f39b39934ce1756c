/*
 * A sprite that moves along X from homeX toward targetX at moveInterval milliseconds per pixel. On
 * arrival it jumps back home and notifies its listener, so it repeats the trip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedSprite extends MovingSprite {
	
	private int moveInterval;
	
	/**
	 * Điểm đến của <code>sprite</code> theo trục x.
	 */
	private int targetX;
	
	/**
	 * Sprite mặc định vị trí.
	 */
	private int homeX;
	
	private SpriteListener listener;
	
	public TimedSprite(int state, Image frame, int homeX, int homeY,
			int targetX, SpriteListener listener) {
		super(state, frame, homeX, homeY);
		this.targetX = targetX;
		this.homeX = homeX;
		this.listener = listener;
	}
	
	public final void resetPosition() {
		posX = homeX;
	}
	
	public final void advance(long deltaTime) {
		// moveInterval starts at 0 and moveXTowards throws for a non-positive interval, so
		// setMoveInterval must be given a positive value before the first advance.
		if (moveXTowards(deltaTime, targetX, moveInterval)) {
			posX = homeX;
			listener.onTargetReached();
		}
	}
	
	public final void setMoveInterval(int pixelMoveMs) {
		moveInterval = pixelMoveMs;
	}
	
	public final void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);
	}
}
