/*
 * Maps a phone key code to one bit of the game's key mask: digits take bits 0 to 9 (key 3 gives
 * 8), star bit 10, pound bit 11, and any unlisted code gives 0.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Đổi mã phím của máy thành bit phím của trò chơi.
 */
public final class KeyMapper {
	public final int map(int keyCode) {
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
			return 1 << (keyCode - Canvas.KEY_NUM0);
		}
		switch (keyCode) {
		case Canvas.KEY_STAR:
			return 1 << 10;
		case Canvas.KEY_POUND:
			return 1 << 11;
		// Codes -1 to -7 are the up, down, left, right, select and two soft keys that the test
		// helper names, mapped to bits 12 to 18.
		case -1:
			return 4096;
		case -2:
			return 8192;
		case -3:
			return 16384;
		case -4:
			return 32768;
		case -5:
			return 65536;
		case -6:
			return 131072;
		case -7:
			return 262144;
		default:
			return 0;
		}
	}
}
