package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Phông chữ thường, nhỏ, màu trắng cho nền tối.
 */
public class LineFont extends DefaultTextMetrics {
	public LineFont() {
		this(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	}

	protected LineFont(Font font) {
		super(font, 0xFFFFFF);
	}
}
