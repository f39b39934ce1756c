package unnamed;

public interface SpriteListener {
	/**
	 * Gọi khi <code>sprite</code> tới đích.
	 */
	void onTargetReached();
}
