package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Cung cấp phương pháp đo và vẽ chữ trên một đối tượng đồ hoạ.
 */
public abstract class TextMetrics {
	public abstract int getHeight();
	
	public abstract int getStringWidth(String str);
	
	/**
	 * DefaultTextMetrics reads alignment as 0 left, 1 centre, 2 right, with y as the top.
	 */
	public abstract void drawText(Graphics g, String str, int x, int y,
			int alignment);
	
	public abstract int getCharWidth(char ch);

}
