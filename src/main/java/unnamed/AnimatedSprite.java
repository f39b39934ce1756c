package unnamed;

/**
 * Cung cấp các thuộc tính hoạt động thông thường cho các <code>sprite</code>
 * và chuỗi <code>sprite</code>.
 */

public abstract class AnimatedSprite extends PositionedObject {
	/**
	 * Số millis giữa các ảnh động.
	 */
	private long frameDuration = 50;
	
	/**
	 * Thời gian trôi qua kể từ lần hiển thị gần nhất.
	 */	
	protected long elapsedTime = 0;
	
	/**
	 * Vị trí hiện tại trong chuỗi khung hình đã cho.
	 * Vai trò của thuộc tính là vẽ lại <code>sprite</code>
	 * khi gọi qua hàm <code>paint()</code>
	 */
	protected int frameIndex = 0;
	
	/**
	 * Dùng để xác định xem đối tượng có lặp lại hay không.
	 */
	private boolean looping = true;
	
	/**
	 * Các vị trí bức ảnh trong nhiều chuỗi, được sử dụng trong <code>sprite<code>.
	 */
	protected int[][] frameSequences;
	
	/**
	 * Khởi tạo 1 <code>sprite</code> với trạng thái xác định
	 *
	 * @param state trạng thái của <code>sprite</code>
	 */
	public AnimatedSprite(int state) {
		super(state);
	}
	
	/**
	 * Cập nhật vị trí <code>sprite</code> tới 1 đơn vị thời gian đã trôi qua.
	 * Nếu như chuỗi ảnh được set là vòng lặp, nếu ảnh hiện tại là ảnh cuối cùng
	 * của chuối ảnh, vị trí ảnh sẽ nhảy về bức đầu tiên.
	 *
	 * @param deltaTime lượng thời gian đã trôi qua.
	 */	
	public void advance(long deltaTime) {
		// The subclass hook runs before the frame counter moves, so it sees the frame that was
		// shown during this interval.
		onAdvance(deltaTime);
		elapsedTime += deltaTime;
		// Only whole frames are counted and the remainder stays in elapsedTime. With frameDuration
		// 50 and elapsedTime 130, passed is 2 and 30 ms carry over. A frameDuration of 0 makes
		// this division throw.
		int passed = (int) (elapsedTime / frameDuration);
		elapsedTime -= (passed * frameDuration);
		frameIndex += passed;
		// A negative deltaTime can push the index below zero, so it is clamped to the first frame.
		if (frameIndex < 0) frameIndex = 0;
		if (frameSequences != null && frameSequences[sequence] != null) {
			// When looping, the index wraps: index 5 in a 3-frame sequence becomes 2. Otherwise it
			// stays on the last frame.
			if (looping) frameIndex %= frameSequences[sequence].length;
			else {
				if (frameIndex >= frameSequences[sequence].length)
					frameIndex = frameSequences[sequence].length - 1;
			}
			
		}
	}
	
	/**
	 * Ghi đè thuộc tính này để update vị trí <code>sprite</code> sau khi thời gian
	 * trôi qua 1 đơn vị.
	 *
	 * @param deltaTime lượng thời gian đã trôi qua
	 */
	public abstract void onAdvance(long deltaTime);

	/**
	 * Thiết lập thời gian tồn tại của từng <code>frame</code>.
	 *
	 * @param frameDuration thời gian tồn tại của <code>frame</code>.
	 */
	public final void setFrameDuration(long frameDuration) {
		// advance divides by this value, so zero makes it throw.
		this.frameDuration = frameDuration;
	}
	
	/**
	 * Tắt việc lặp lại: <code>sprite</code> sẽ dừng lại ở <code>frame</code>
	 * cuối cùng.
	 *
	 * @param loop không được sử dụng; việc lặp lại luôn bị tắt.
	 */
	public final void stopLooping(boolean loop) {
		looping = false;
	}
	
	/**
	 * Thiết lập các trình tự sử dụng bởi đối tượng này. Một trình tự là một mảng
	 * chỉ số của các <code>frame</code>.
	 *
	 * @param frameSequences các <code>frame</code> trong các chuỗi ảnh.
	 */
	public final void setFrameSequences(int[][] frameSequences) {
		this.frameSequences = frameSequences;
	}
}
