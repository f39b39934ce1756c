/*
 * Wraps one MMAPI Player. load builds the player from a class resource, and playing then means the
 * player loaded. play restarts the sound on a PlaybackThread. Any failure calls release, which
 * closes the player and clears playing, so later play and stop calls do nothing.
 */
package com.zendator.mge;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public abstract class SoundBase {
	protected Player player;
	protected VolumeControl volumeControl;
	protected int volume;
	protected boolean playing;

	public SoundBase() {
		this.playing = false;
	}

	/**
	 * Makes the player from a resource; a player that can't be made leaves
	 * the sound silent.
	 */
	protected final void load(String path, String type, int loopCount) {
		// Releasing first closes any player from an earlier load.
		this.release();
		try {
			player = Manager.createPlayer(this.getClass().getResourceAsStream(path), type);
			player.realize();
			player.setLoopCount(loopCount);
			this.volumeControl = (VolumeControl) player.getControl("VolumeControl");
			this.playing = true;
		} catch (Exception e) {
			this.release();
		}
	}

	public final void play() {
		if (this.playing) {
			(new PlaybackThread(this)).start();
		}

	}

	public final void stop() {
		if (this.playing) {
			try {
				player.stop();
			} catch (Exception e) {
				this.release();
			}
		}

	}

	/**
	 * The finally block closes and nulls the player even if stop or deallocate throws, and the
	 * outer catch absorbs errors from close.
	 */
	public final void release() {
		try {
			if (player != null) {
				try {
					player.stop();
					player.deallocate();
				} finally {
					player.close();
					player = null;
				}
			}
		} catch (Exception e) {
		}

		this.playing = false;
	}

	/**
	 * Without a volume control, returns the last cached level.
	 */
	public final int getVolume() {
		if (this.volumeControl != null) {
			this.volume = this.volumeControl.getLevel();
		}

		return this.volume;
	}
}
