package com.zendator.smge;

import com.zendator.mge.Game;

import unnamed.GameConfig;

/**
 * Base game class for games that talk to the game's SMS server.
 * Subclass this and implement {@link #initResources()} and
 * {@link #startFirstScreen()}; the SMS receiver is stopped on release.
 */
public abstract class SMSGame extends Game {
	/**
	 * The partner code sent in the challenge request.
	 */
	public static String partnerId = "0";

	protected void initGame() {
		this.initResources();
	}

	protected void startGame() {
		this.startFirstScreen();
	}

	protected void release() {
		GameConfig.receiving = false;
	}

	/**
	 * Loads the game's resources, strings and fonts.
	 */
	protected abstract void initResources();

	/**
	 * Shows the first screen after the splash.
	 */
	protected abstract void startFirstScreen();
}
