package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Người cưa bom: mỗi lần cưa trúng lên một nấc (<code>stage</code>).
 */
public final class Walker extends FrameSprite {
	private int stage;

	public Walker(int state, Image[] frames, int x, int y) {
		super(state, frames, x, y);
	}

	public final void onAdvance(long deltaTime) {}

	public final int getStage() {
		return stage;
	}

	public final void setStage(int stage) {
		this.stage = stage;
	}
}
