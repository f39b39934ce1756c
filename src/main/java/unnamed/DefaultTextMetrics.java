/*
 * Measures and draws text with one LCDUI Font, by default the device default font. drawText sets
 * that font and an optional color on the Graphics before drawing.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DefaultTextMetrics extends TextMetrics {
	private Font font = Font.getDefaultFont();
	/** Màu chữ; -1 là giữ màu đang đặt. */
	private int color = -1;

	public DefaultTextMetrics() {
	}

	protected DefaultTextMetrics(Font font, int color) {
		this.font = font;
		this.color = color;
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
		// A negative color, such as the default -1, leaves the Graphics color as it was.
		if (color >= 0) {
			g.setColor(color);
		}
		// Alignment 0 draws with anchor 0, which LCDUI treats as top-left. 2 anchors at top-right
		// and 1 at the horizontal centre, and any other value draws nothing.
		if (alignment == 0) {
			g.drawString(text, x, y, 0);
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
