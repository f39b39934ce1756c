package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlashingSprite extends BaseSprite {
	/**
	 * truyền tham số cho sprite nhấp nháy
	 * @param image nguồn ảnh
	 * @param x, y tọa độ ảnh
	 */
	private boolean flashing;
	private int flashFrames;
	
	public FlashingSprite(Image image, int x, int y) {
		super(image, x, y);
	}
	
	public final void draw(Graphics g, Rect clipRect) {
		if (flashing) {
			// The colour comes from the wall clock, not the update count. In each 10 ms window it
			// is red for 1 ms, white for 5 ms and black for 4 ms.
			int color = (int) (System.currentTimeMillis() % 10L);
			if (color < 1)
				g.setColor(0xFF0000);
			else if (color < 6)
				g.setColor(0xFFFFFF);
			else
				g.setColor(0x000000);
			g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		}
		else
			super.draw(g, clipRect);
	}
	
	//Nhấp nháy
	//@param frames số lần nhấp nháy
	public final void startFlashing(int frames, boolean flash) {
		// Zero is allowed. The next update then ends the flash.
		if (frames < 0) {
			throw new IllegalArgumentException(
					"khong the nhap thoi gian nho hon 0");
		}
		flashFrames = frames;
		this.flashing = flash;
	}
	
	public final void update(long deltaTime) {
		super.update(deltaTime);
		if (flashing) {
			// This counts update calls, not milliseconds, so deltaTime does not shorten the flash.
			flashFrames--;
			if (flashFrames <= 0) { 
				flashing = false; 
			} 
		}
	}
}
