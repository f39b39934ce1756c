package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Phông chữ thường, nhỏ, màu trắng cho nền tối.
 */
public class LineFont extends TextMetrics {
	private Font font;

	public LineFont() {
		this(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	}

	protected LineFont(Font font) {
		this.font = font;
	}

	public final int getHeight() {
		return font.getHeight();
	}

	public final int getStringWidth(String text) {
		return font.stringWidth(text);
	}

	public final void drawText(Graphics g, String text, int x, int y,
			int alignment) {
		g.setFont(font);
		g.setColor(0xFFFFFF);
		if (alignment == 0) {
			g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		} else if (alignment == 2) {
			g.drawString(text, x, y, Graphics.TOP | Graphics.RIGHT);
		} else if (alignment == 1) {
			g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final int getCharWidth(char c) {
		return font.charWidth(c);
	}
}
