package unnamed;

import com.zendator.mge.SoundBase;

/**
 * Tiếng động AMR, như tiếng bom nổ.
 */
public final class SoundEffect extends SoundBase {
	public SoundEffect(String path, int loopCount) {
		load(path, "audio/amr", loopCount);
	}
}
