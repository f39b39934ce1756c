package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Phông chữ đậm, lớn hơn, cho tiêu đề.
 */
public final class TitleFont extends LineFont {
	public TitleFont() {
		super(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	}
}
