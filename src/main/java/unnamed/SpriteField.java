package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A collection of AnimatedSprites which move in a field formation.
 */
public final class SpriteField extends AnimatedSprite {
	/**
	 * The maximum number of sprites in this collection.
	 */
	private int spriteCount;
	
	/**
	 * The sprites in the collection.
	 */
	private BottomAnchoredSprite[] sprites = new BottomAnchoredSprite[0];
	
	/**
	 * The frame images used for the sprites; one of the first four sets is
	 * picked at random for each sprite.
	 */
	private Image[][] frameImages;
	
	/**
	 * The xcoordinates of the lower-left corner for all sprites for an image.
	 */
	private int[] baseX;
	
	/**
	 * The y coordinate of the lower-left corner for all sprites for all images.
	 */
	private int[] baseY;
	
	/**
	 * The number of sprites that will be from each image.
	 */
	private int[] counts;

	/**
	 * Creates a new sprite collection with the specified parameters.
	 * 
	 * @param state Unused; the collection always has state 4.
	 * @param frameImages The frame sequences for the image.
	 * @param spriteCount The total number of sprites in the field.
	 * @param baseX The x coordinate of the lower-left corner for all sprites
	 * for an image.
	 * @param baseY The y coordinate of the lower-left corner for all sprites
	 * for all images.
	 * @param counts The number of sprites to show for an image.
	 */
	public SpriteField(int state, Image[][] frameImages, int spriteCount,
			int[] baseX, int[] baseY, int[] counts) {
		// Gọi constructor của AnimatedSprite
		super(4);
		// The field's own box is 1x1 at the origin. Children are painted at their own positions,
		// and the x and y given to paint are ignored.
		this.posX = 0; this.posY = 0;
		this.width = 1; this.height = 1;
		this.spriteCount = spriteCount;
		this.frameImages = frameImages;
		this.baseX = baseX;
		this.baseY = baseY;
		this.counts = counts;
	}

	/**
	 * Tạo và sắp xếp các sprite vào đúng vị trí.
	 */
	public final void arrange() {
		if (baseX != null && baseX.length != 0 &&
				baseY != null && baseY.length != 0) {
			// Each call replaces every child. A count set by setSpriteCount takes effect only
			// here.
			sprites = new BottomAnchoredSprite[spriteCount];
			Random random = new Random();
			int index = 0;
			// A copy is used so counts stays intact. counts[index] - countCopy[index] is how many
			// sprites of that image are already placed, giving a 15 px step: the third sits at
			// baseX + 30.
			int[] countCopy = new int[counts.length];
			System.arraycopy(counts, 0, countCopy, 0, countCopy.length);
			
			int spriteLeft = spriteCount;
			
			// This cycles through the images, placing a random share of each image's remainder on
			// every visit until spriteCount sprites exist.
			while (spriteLeft > 0) {
				// Check if we're done with this source image.
				if (countCopy[index] > 0) {
					// nextInt(n + 1) returns 0 to n inclusive, so a visit may place nothing.
					int spriteCount = random.nextInt(countCopy[index] + 1);
					if (spriteCount > spriteLeft)
						spriteCount = spriteLeft;
					while (spriteCount > 0) {
						// The array fills from the end down. Each child's state is its image
						// index, and its frames come from one of the first four sets.
						sprites[--spriteLeft] =
								new BottomAnchoredSprite(index,
								frameImages[random.nextInt(4)], baseX[index] +
								(counts[index] - countCopy[index]) *
								15, baseY[index]);
						sprites[spriteLeft].setSequence(0);
						// Durations of 150, 200, 250 or 300 ms keep the children from animating in
						// step.
						sprites[spriteLeft].setFrameDuration((random.nextInt(4)
								+ 3) * 50);
						// Sequence 0 alternates frames 0 and 1. Sequence 1 shows only frame 2.
						sprites[spriteLeft].setFrameSequences(
								new int[][]{new int[] {0, 1}, new int[] {2}});
						spriteCount--; countCopy[index]--;
					}
				}
				
				index = (index + 1) % baseX.length;
			}
			// Move the sprites with state 1 to the front of the array.
			int lowIndex = 0;
			// Sprites from image index 1 (state 1) are moved to the front, and the order is
			// otherwise not kept. paint runs front to back, so they are drawn first, under the
			// others.
			for (int i = sprites.length - 1; i > lowIndex; i--) {
				if (sprites[i].getState() == 1) {
					while (lowIndex < i && sprites[lowIndex].getState() == 1) {
						lowIndex++;
					}
					// Swap the state 1 sprite with one of another state.
					BottomAnchoredSprite swap = sprites[i];
					sprites[i] = sprites[lowIndex];
					sprites[lowIndex++] = swap;
				}
			}
		}
	}
	
	/**
	 * Only the children change; the field's own sequence stays the same. Before arrange() there
	 * are no children, so nothing happens.
	 */
	public final void setSequence(int frameSequence) {
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].setSequence(frameSequence);
		}
	}
	
	/**
	 * The field has no frameSequences of its own, so only the children's frame counters matter.
	 */
	public final void onAdvance(long deltaTime) {
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].advance(deltaTime);
		}
	}
	
	public final void paint(Graphics g, int x, int y) {
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].paint(g, sprites[i].getPosX(), sprites[i].getPosY());
		}
	}
	
	/**
	 * Đặt lại số lượng <code>sprite</code> được sử dụng bởi đối tượng này.
	 * Chú ý rằng <code>sprite</code> bổ sung sẽ không được tạo cho đến khi
	 * phương thức <code>arrange()</code> được gọi lại.
	 * 
	 * @param spriteCount Số lượng <code>sprite</code> được sử dụng.
	 */
	public final void setSpriteCount(int spriteCount) {
		this.spriteCount = spriteCount;
	}
}
