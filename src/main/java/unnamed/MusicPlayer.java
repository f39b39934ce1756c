package unnamed;

import com.zendator.mge.SoundBase;

/**
 * Nhạc nền MIDI.
 */
public final class MusicPlayer extends SoundBase {
	/**
	 * Nhạc lặp lại mãi.
	 */
	public MusicPlayer(String path) {
		this(path, -1);
	}

	public MusicPlayer(String path, int loopCount) {
		load(path, "audio/midi", loopCount);
	}
}
