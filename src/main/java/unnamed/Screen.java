package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * SceneManager updates and draws this before any objects, passing its viewport as the clip.
 */
public abstract class Screen {
	/**
	 * The left side of this screen in pixel coordinates.
	 */
	protected int left;
	
	/**
	 * The top side of this screen in pixel coordinates.
	 */
	protected int top;
	
	protected int width;
	protected int height;
	
	/**
	 * Updates the render state for this game screen.
	 * 
	 * @param deltaTime The amount of time elapsed since the last update. 
	 */
	public abstract void update(long deltaTime);
	
	/**
	 * Draws this game screen on the specified graphics context.
	 * 
	 * @param g The Graphics object to draw on.
	 * @param clip The visible region of the scene.
	 */
	public abstract void draw(Graphics g, Rect clip);
}
