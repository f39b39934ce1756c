package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class FrameSprite extends AnimatedSprite {

	/**
	 * mảng vẽ <code>sprite</code>
	 */
	private Image[] frames;
	
	/**
	 * Khởi tạo 1 <code>sprite</code> với trạng thái xác định và <code>frames</code>.
	 *
	 * @param state trạng thái của<code>sprite</code>
	 * @param frames <code>frames</code> của ảnh
	 */
	public FrameSprite(int state, Image[] frames, int x, int y) {
		super(state);
		this.frames = frames;
		//Set vị trí và chiều rộng dài của <code>sprite</code> theo ảnh đầu tiên của <code>frames</code>
		posX = x;
		posY = y;
		// The size comes from frames[0] alone. A null or empty array throws here, and frames of
		// other sizes never change width or height.
		width = frames[0].getWidth();
		height = frames[0].getHeight();
		// bounds is set only at construction. Later changes to posX or posY do not update it.
		bounds.x = posX;
		bounds.y = posY;
		bounds.width = width;
		bounds.height = height;
	}	
	
	/**
	 * Vẽ <code>sprite</code> tại vị trí xác định.
	 *
	 * @param g đối tượng đồ họa được sử dụng để vẽ <code>sprite</code> ảnh
	 * @param x tọa độ x
	 * @param y tọa độ y
	 */
	public void paint(Graphics g, int x, int y) {
		// Nothing is drawn when there are no sequences, the current slot is null, or frameIndex is
		// past its end. Sequence values index frames, so {0, 1} alternates the first two images.
		if (frameSequences != null && frameSequences[sequence] != null &&
				frameIndex < frameSequences[sequence].length) {
			// Anchor 0 makes (x, y) the top-left corner.
			g.drawImage(frames[frameSequences[sequence][frameIndex]], x, y,
					0);
		}
	}
}
