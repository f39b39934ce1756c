package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Quản lý cảnh game.
 */
public final class SceneManager {
	/**
	 * Màn hình cảnh.
	 */
	private Screen screen;
	
	/**
	 * Các đối tượng <code>PositionedObject</code> trong khung cảnh.
	 */
	private ObjectList objects;
	
	// Bounding box for the visible region.
	private Rect viewport =
			new Rect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
	
	/**
	 * vẽ <code>scene</code> trên ngữ cảnh đồ họa.
	 * Vẽ <code>screen</code> và các đối tượng tại vị trí của chúng.
	 * đối tượng chỉ được vẽ nếu nằm trong khu vực có thể nhìn thấy.
	 *
	 * @param g đối tượng đồ hoạ
	 */
	public final void draw(Graphics g) {
		// The screen is drawn first, so objects paint over it.
		if (screen != null) {
			screen.draw(g, viewport);
		}
		if (objects != null) {
			// The size is read once. Changes to the list during this pass are not reflected.
			int count = objects.size();
			// One Rect is reused for every object in the pass.
			Rect worldBounds = new Rect(0, 0, 0, 0);
			PositionedObject current;
			for (int i = 0; i < count; i++) {
				current = (PositionedObject) objects.get(i);
				// An object is painted only when it is enabled, visible, and its
				// posX/posY/width/height box overlaps the viewport. The bounds field is not
				// consulted.
				if (current.enabled && current.visible) {
					worldBounds.x = current.posX;
					worldBounds.y = current.posY;
					worldBounds.width = current.width;
					worldBounds.height = current.height;
					if (worldBounds.intersects(viewport)) {
						// Paint at (x - viewport.x, y - viewport.y).
						current.paint(g, current.posX - viewport.x,
								current.posY - viewport.y);
					}
				}
			}
		}
	}
	
	/**
	 * cập nhật trạng thái của tất cả các đối tượng trong khung cảnh, sau khi qua một
	 * số đơn vị thời gian.
	 *
	 * @param deltaTime lượng thời gian đã trôi qua.
	 */
	public final void update(long deltaTime) {
		if (screen != null) {
			screen.update(deltaTime);
		}
		if (objects != null) {
			int count = objects.size();
			PositionedObject currentObject;
			for (int i = 0; i < count; i++) {
				currentObject = (PositionedObject) objects.get(i);
				// Disabled objects are neither advanced nor drawn. Enabled but invisible objects
				// still advance.
				if (currentObject.enabled) {
					currentObject.advance(deltaTime);
				}
			}
		}
	}
	
	/**
	 * Cập nhật màn hình hiện tại trong cảnh.
	 *
	 * @param s màn hình mới
	 */
	public final void setScreen(Screen s) {
		screen = s;
	}
	
	/**
	 *thêm một đối tượng trò chơi vào cảnh.
	 *
	 * @param po đối tượng trò chơi được thêm vào.
	 */
	public final void addObject(PositionedObject po) {
		// Null is ignored. Adding the same object twice makes it update and draw twice per call.
		if (po == null) {
			return;
		}
		if (objects == null) {
			objects = new ObjectList();
		}
		objects.add(po);
	}
	
	public final PositionedObject removeObject(PositionedObject object) {
		// The argument is returned even if it was never in the list.
		if (object == null || objects == null) return null;
		objects.remove(object);
		return object;
	}
}
