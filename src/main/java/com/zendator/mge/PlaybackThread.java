/*
 * Restarts a SoundBase's player on a separate thread. It applies the global mute and volume
 * settings, rewinds and starts the player, and releases the owner if any step throws.
 */
package com.zendator.mge;

import unnamed.GameConfig;

final class PlaybackThread extends Thread {
	private SoundBase owner;

	PlaybackThread(SoundBase owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			if (this.owner.volumeControl != null) {
				this.owner.volumeControl.setMute(GameConfig.muted);
				this.owner.volumeControl.setLevel(GameConfig.volume);
			}

			// Stop and rewind come first, so play restarts the sound from the beginning even while
			// it is still playing.
			this.owner.player.stop();
			this.owner.player.setMediaTime(0L);
			this.owner.player.start();
		} catch (Exception e) {
			this.owner.release();
		}

	}
}
