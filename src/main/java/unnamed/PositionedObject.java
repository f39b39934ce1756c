package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Xác định các thuộc tính chung của tất cả các cảnh game đối tượng.
 * Mỗi đối tượng nằm trong 1 hình chữ nhật gọi là bounding box giới hạn các
 * đối tượng
 */
public abstract class PositionedObject {
	
	/**
	 * Only subclasses set bounds. SceneManager builds its own box from posX, posY, width and
	 * height.
	 */
	protected Rect bounds = new Rect (0, 0, 0, 0);
	
	/**
	 * Trạng thái của đối tượng.
	 */
	private int state;
	
	/**
	 * Milliseconds left from earlier moves that did not reach a whole pixel. Each axis has its own
	 * value, reset to zero on arrival.
	 */
	private long xCarry = 0;
	private long yCarry = 0;
	
	/**
	 * Vị trí X của đối tượng.
	 */
	protected int posX;
	
	/**
	 * Vị trí Y của đối tượng.
	 */
	protected int posY;
	
	/**
	 * Độ dài chiều rộng của 1 đối tượng.
	 */
	protected int width;
	
	/**
	 * Độ dài chiều cao của một đối tượng.
	 */
	protected int height;
	
	/**
	 * Chỉ số chuỗi khung hình hiện tại.
	 */
	protected int sequence;
	
	/*
	 * Cho biết đối tượng có đang muốn hiển thị hay không
	 */
	protected boolean enabled = true;
	
	/*
	 * Cho biết đối tượng có đang được hiển thị hay không
	 */
	protected boolean visible ;
	/**
	 * khởi tạo 1 đối tượng với trạng thái xác định.
	 *
	 * @param state trạng thái của đối tượng
	 */
	public PositionedObject(int state) {
		// A new object is both visible and enabled.
		this.state = state;
		visible = true;
		enabled = true;
	}
	
	/**
	 * vẽ đối tượng trên ngữ cảnh đồ hoạ.
	 * 
	 * @param g đối tượng đồ hoạ dùng để vẽ đối tượng
	 * @param x tọa độ x
	 * @param y tọa độ y
	 */
	public abstract void paint(Graphics g, int x, int y);

	/**
	 * Cập nhật vị trí trường hợp, và các thuộc tính của nó sau khi pass một đơn vị thời gian.
	 *
	 * @param deltaTime đơn vị độ dài thời gian đẫ trôi qua.
	 */
	public abstract void advance(long deltaTime);
	
	/**
	 * Lấy vị trí X của đối tượng.
	 *
	 * @return vị trí X
	 *
	 * @see PositionedObject#getPosY()
	 * @see PositionedObject#setPosX(int)
	 */
	public final int getPosX() {
		return posX;
	}
	
	/**
	 * Đặt vị trí X của đối tượng.
	 *
	 * @param x tọa độ cột
	 *
	 * @see PositionedObject#getPosX()
	 */
	public final void setPosX(int x) {
		posX = x;
	}

	/**
	 * Lấy vị trí Y của đối tượng.
	 *
	 * @return vị trí y
	 *
	 * @see PositionedObject#getPosX()
	 */
	public final int getPosY() {
		return posY;
	}

	/**
	 * lấy chiều rộng của đối tượng.
	 *
	 * @return width
	 *
	 * @see PositionedObject#getHeight()
	 */
	public final int getWidth() {
		return width;
	}
	
	/**
	 * lấy chiều cao của đối tượng.
	 *
	 * @return height
	 *
	 * @see PositionedObject#getWidth()
	 */
	public final int getHeight() {
		return height;
	}
	
	/**
	 * Dịch chuyển tọa độ X hướng tới một vị trí xác định.
	 *
	 * @param deltaTime lượng thời gian tạo ra.
	 * @param x vị trí đích
	 * @param pixelMoveMs số mili-giây để di chuyển 1 pixel
	 *
	 * @return <code>true</code> nếu đối tượng được tại vị trí đích sau thao tác này
	 *
	 * @see PositionedObject#moveYTowards(long, int, long)
	 */
	public final boolean moveXTowards(long deltaTime, int x, long pixelMoveMs) {
		// The guard comes before any position check, unlike moveYTowards. A zero interval throws
		// even when the object is already at x.
		if (pixelMoveMs <= 0) {
			throw new RuntimeException("Không thể gán thời gian di chuyển cho 1 pixel nhỏ hơn hoặc bằng 0");
		}
		xCarry += deltaTime;
		// With pixelMoveMs 20 and 50 ms carried, this moves 2 pixels and keeps 10 ms for the next
		// call.
		int pixelsToMove = (int) (xCarry / pixelMoveMs);
		xCarry -= (pixelsToMove * pixelMoveMs);
		// positive means the object is right of the target and moves left.
		boolean positive = posX > x;
		if (positive) {
			posX -= pixelsToMove;
		} else {
			posX += pixelsToMove;
		}
		// If the step crosses the target, the side flips and the position snaps to x, so the
		// object never overshoots.
		if (positive != posX > x) {
			// Đặt sprite tại địa chỉ chính xác.
			posX = x;
		}
		// Clearing the carry stops leftover time from jumping the start of the next move.
		if (posX == x) {
			xCarry = 0;
			return true;
		} else return false;
	}

	/**
	 * Dịch chuyển tọa độ <code>sprite</code> Y hướng tới một vị trí xác định, sử dụng một
	 * tốc độ xác định.
	 *
	 * @param deltaTime lượng thời gian tạo ra.
	 * @param y tọa độ vị trí Y đích đến.
	 * @param pixelMoveMs số mili-giây để di chuyển 1 pixel
	 *
	 * @return <code>true</code> nếu đối tượng tại vị trí đích (y) sau khi kết thúc hành động này
	 *
	 * @see PositionedObject#moveXTowards(long, int, long)
	 */
	
	public final boolean moveYTowards(long deltaTime, int y,
			long pixelMoveMs) {
		// Already at y, this returns true without checking pixelMoveMs or touching yCarry.
		if (posY == y) return true;
		if (pixelMoveMs <= 0) {
			throw new RuntimeException("Không thể gán thời gian di chuyển cho 1 pixel nhỏ hơn hoặc bằng 0");
		}
		yCarry += deltaTime;
		// This uses the same carry arithmetic as moveXTowards, kept separately for the Y axis.
		int pixelsToMove = (int) (yCarry / pixelMoveMs);
		yCarry -= (pixelsToMove * pixelMoveMs);
		boolean positive = posY > y;
		if (positive) {
			posY -= pixelsToMove;
		} else {
			posY += pixelsToMove;
		}
		if (positive != posY > y) {
			// Đặt sprite tại địa chỉ chính xác.
			posY = y;
		}
		if (posY == y) {
			yCarry = 0;
			return true;
		} else return false;
	}
	
	public final int getSequence() {
		return sequence;
	}

	/**
	 * This is not final because SpriteField overrides it to forward the sequence to its children.
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	public final int getState() {
		return state;
	}
}
