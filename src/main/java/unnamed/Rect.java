package unnamed;

/**
 * Hình chữ nhật giới hạn của một đối tượng.
 */
public final class Rect {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * @return <code>true</code> nếu hai hình chữ nhật giao nhau
	 */
	public final boolean intersects(Rect r) {
		return x < r.x + r.width && r.x < x + width && y < r.y + r.height
				&& r.y < y + height;
	}
}
