package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Quả bom: dáng của nó (<code>variant</code>) đổi theo tiến độ cưa.
 */
public final class PlayerCharacter extends FrameSprite {
	private int variant;

	public PlayerCharacter(int state, Image[] frames, int x, int y) {
		super(state, frames, x, y);
	}

	public final void onAdvance(long deltaTime) {}

	public final int getVariant() {
		return variant;
	}

	public final void setVariant(int variant) {
		this.variant = variant;
	}
}
