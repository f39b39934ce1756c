package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Thanh lực: con lăn chạy qua lại trên thanh; bấm phím khi con lăn nằm trên
 * vùng đích là cưa trúng.
 */
public final class PowerBar extends PositionedObject {
	private Image barImage;
	private Image rollImage;
	private int rollWidth;

	/** Vị trí con lăn tính từ đầu thanh */
	private int rollX;
	private int direction = 1;
	private int speed;

	/** Vùng đích: từ targetX, rộng targetWidth */
	private int targetX;
	private int targetWidth;

	private boolean active = true;
	private int statusFrames;
	private String statusText;

	/**
	 * Note that y comes before x in the arguments.
	 */
	public PowerBar(int state, int y, int x, Image barImage, Image rollImage) {
		super(state);
		this.barImage = barImage;
		this.rollImage = rollImage;
		posX = x;
		posY = y;
		if (barImage != null) {
			width = barImage.getWidth();
			height = barImage.getHeight();
		}
		if (rollImage != null) {
			rollWidth = rollImage.getWidth();
		}
	}

	public final int getX() {
		return posX;
	}

	/**
	 * Đặt mép trái của vùng đích.
	 */
	public final void setTargetX(int x) {
		// targetX uses the same coordinates as posX, not an offset from the bar's start.
		// isOverTarget and paint both depend on this.
		targetX = x;
	}

	/**
	 * Đặt chiều rộng của vùng đích.
	 */
	public final void setTargetWidth(int width) {
		targetWidth = width;
	}

	public final void setTarget(int x, int width) {
		targetX = x;
		targetWidth = width;
	}

	/**
	 * @param speed số pixel con lăn chạy mỗi lần cập nhật
	 */
	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return <code>false</code> khi đang hiện kết quả lần bấm trước
	 */
	public final boolean isActive() {
		return active;
	}

	/**
	 * @return <code>true</code> khi con lăn nằm trên vùng đích
	 */
	public final boolean isOverTarget() {
		// Only a real overlap counts, not touching edges. Take posX 10, rollX 20 and rollWidth 8:
		// the roller covers 30-37, so a target starting at 38 is missed.
		int left = posX + rollX;
		return left + rollWidth > targetX && left < targetX + targetWidth;
	}

	/**
	 * Hiện <code>text</code> trong <code>frames</code> lần cập nhật.
	 */
	public final void setStatus(int frames, String text) {
		statusFrames = frames;
		statusText = text;
		active = false;
	}

	/**
	 * The target, the speed and the active flag are kept.
	 */
	public final void reset() {
		rollX = 0;
		direction = 1;
		statusFrames = 0;
		statusText = null;
	}

	public final void advance(long deltaTime) {
		// The roller bounces between 0 and width - rollWidth, and overshoot is clamped. With width
		// 100, rollWidth 10 and speed 7, rollX 91 becomes 90 and turns back.
		rollX += direction * speed;
		if (rollX <= 0) {
			rollX = 0;
			direction = 1;
		} else if (rollX >= width - rollWidth) {
			rollX = width - rollWidth;
			direction = -1;
		}
		if (statusFrames > 0) {
			statusFrames--;
		}
		// active overrides any setActive(false) on every update. After setStatus(3, ...), presses
		// are blocked until the third advance.
		active = statusFrames == 0;
	}

	public final void paint(Graphics g, int x, int y) {
		if (barImage != null) {
			g.drawImage(barImage, x, y, 0);
		}
		g.setColor(0xFF0000);
		// Subtracting posX turns targetX into an offset from the x passed in.
		g.fillRect(x + targetX - posX, y, targetWidth, height);
		if (rollImage != null) {
			g.drawImage(rollImage, x + rollX, y, 0);
		}
		if (statusFrames > 0) {
			TextMetrics font = TextFormatter.getTextMetrics();
			// The status text is drawn one font height above the bar, only while status frames
			// remain.
			font.drawText(g, statusText, x + width / 2, y - font.getHeight(), 1);
		}
	}
}
