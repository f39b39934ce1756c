package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <code>sprite</code> với tọa độ tương ứng cuối của đường biên.
 */
public final class BottomAnchoredSprite extends FrameSprite {
	/**
	 * Tham chiếu ảnh của <code>sprite</code>.
	 */
	private Image[] images;	
	
	/**
	 * The same array is passed to FrameSprite, so both classes index the same images.
	 */
	public BottomAnchoredSprite(int state, Image[] frames, int x, int y) {
		super(state, frames, x, y);
		images = frames;
	}
	
	public final void onAdvance(long deltaTime) {}
	
	/**
	 * y is the bottom edge here. Each frame is drawn up from y by its own height, so frames of
	 * different heights share one baseline.
	 */
	public final void paint(Graphics g, int x, int y) {
		if (frameSequences != null && frameSequences[sequence] != null &&
				frameIndex < frameSequences[sequence].length) {
			// Vẽ frame ở tọa độ (x, y - chiều cao ảnh)
			g.drawImage(images[frameSequences[sequence][frameIndex]],
					x, y - images[frameSequences[sequence][frameIndex]].
					getHeight(), 0);
		}
	}
}
