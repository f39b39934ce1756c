package unnamed;

/**
 * Đổi mã phím của máy thành bit phím của trò chơi.
 */
public final class KeyMapper {
	public final int map(int keyCode) {
		if (keyCode >= 48 && keyCode <= 57) {
			return 1 << (keyCode - 48);
		}
		switch (keyCode) {
		case 42:
			return 1 << 10;
		case 35:
			return 1 << 11;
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
