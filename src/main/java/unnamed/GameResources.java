/*
 * Keeps the images and fonts that screens share in one object, created on the first getInstance
 * call; callers fill and read its public fields directly, and loadImage turns a short name into a
 * bundled PNG image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Giữ ảnh và phông chữ mà các màn hình dùng chung.
 */
public final class GameResources {
	private static GameResources instance;

	public TextMetrics lineFont;
	public TextMetrics titleFont;

	// Màn hình chơi
	public Image backgroundImage;
	public Image powerBarImage;
	public Image powerRollImage;
	public Image sweatImage;
	public Image[] bombImages;
	public Image[] characterImages;
	public Image[][] watcherImages;
	public Image frameImage;
	public Image shadowImage;
	public Image dialogImage;
	public Image bannerImage;
	public Image overlayImage;

	// Màn hình menu
	public Image playingBackground;
	public Image characterImage;
	public Image bombImage;
	public Image titleImage;
	public Image[] menuItems;
	public Image[] selectedItems;
	public Image spriteImage;
	public Image wallImage;
	public Image flameImage;
	public Image gridImage;
	public Image cellImage;

	/**
	 * The first call creates the object and every later call returns that same one, so fields set
	 * by one screen are seen by all others.
	 */
	public static GameResources getInstance() {
		if (instance == null) {
			instance = new GameResources();
		}
		return instance;
	}

	/**
	 * Đọc ảnh <code>/graphics/name.png</code>.
	 */
	public static Image loadImage(String name) throws IOException {
		// For example, name "bomb" reads /graphics/bomb.png; Image.createImage throws IOException
		// when that resource cannot be read.
		return Image.createImage("/graphics/" + name + ".png");
	}
}
