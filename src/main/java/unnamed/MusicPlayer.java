package unnamed;

import com.zendator.mge.SoundBase;

/**
 * Nhạc nền MIDI.
 */
public final class MusicPlayer extends SoundBase {
	/**
	 * Nhạc nền đang nạp: mỗi lúc chỉ một bản, bản mới giải phóng bản cũ.
	 */
	private static MusicPlayer current;

	/**
	 * Nhạc lặp lại mãi.
	 */
	public MusicPlayer(String path) {
		this(path, -1);
	}

	public MusicPlayer(String path, int loopCount) {
		// Only the newest player stays loaded; the previous one is released before this one loads.
		if (current != null) {
			current.release();
		}
		current = this;
		load(path, "audio/midi", loopCount);
	}
}
