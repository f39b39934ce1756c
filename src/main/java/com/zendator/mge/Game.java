package com.zendator.mge;

import javax.microedition.lcdui.Display;

import javax.microedition.midlet.MIDlet;

import unnamed.GameConfig;

/**
 * Base game class that provides the application lifecycle handling for MIDP.
 * Subclass this to create your game; implement {@link #initGame()},
 * {@link #startGame()}, and {@link #release()} for initialization, launch,
 * and cleanup respectively.
 */
public abstract class Game extends MIDlet {
	private Display display;
	protected SplashCanvas splashScreen;
	protected long pauseTime = 0L;
	protected boolean started = false;

	/**
	 * Constructs a game with a fixed cell size.
	 * @param cellWidth The width of the rendering surface.
	 * @param cellHeight The height of the rendering surface.
	 */
	public Game(int cellWidth, int cellHeight) {
		// this() runs first and marks the size unset. The given size then replaces that before the
		// splash ends.
		this();
		GameConfig.cellWidth = cellWidth;
		GameConfig.cellHeight = cellHeight;
	}

	/**
	 * Constructs a game using the full-screen dimensions.
	 * Displays the splash canvas immediately and checks for sound mixing support.
	 */
	public Game() {
		// -1 marks the size as unset. SplashCanvas replaces it with the canvas size when the
		// splash finishes.
		GameConfig.cellWidth = -1;
		GameConfig.cellHeight = -1;
		String mixing;
		if ((mixing = System.getProperty("supports.mixing")) != null && mixing.length() != 0) {
			mixing.toLowerCase().equals("true");
		}

		this.display = Display.getDisplay(this);
		this.splashScreen = new SplashCanvas(this);
		// The splash is shown from the constructor, before the runtime calls startApp.
		this.display.setCurrent(this.splashScreen);
	}

	/**
	 * Called by the MIDP runtime when the application is being destroyed.
	 * Delegates to {@link #release()} for cleanup.
	 *
	 * @param unconditional Whether the destruction is unconditional.
	 */
	protected void destroyApp(boolean unconditional) {
		this.release();
	}

	/**
	 * Called by the MIDP runtime when the application is paused.
	 * Records the pause timestamp.
	 */
	protected void pauseApp() {
		this.pauseTime = System.currentTimeMillis();
	}

	/**
	 * Called by the MIDP runtime when the application is started or resumed.
	 * Performs full initialization on the first call.
	 */
	protected void startApp() {
		// The runtime calls startApp again on every resume, and only the first call initialises.
		if (!this.started) {
			// The canvas is attached before initGame, so the game can use SceneCanvas during init.
			SceneCanvas.getInstance().attach(this);
			this.initGame();
			if (this.splashScreen != null) {
				// The splash thread stops once it sees finished and has shown enough frames, then
				// calls finishSplash itself.
				this.splashScreen.finished = true;
			} else {
				this.finishSplash();
			}

			this.started = true;
		} else {
			System.currentTimeMillis();
		}
	}

	/**
	 * Finishes the splash screen transition and starts the game.
	 * Called after the splash animation completes, or directly when
	 * no splash screen is shown.
	 */
	public final void finishSplash() {
		this.splashScreen = null;
		this.display.setCurrent(SceneCanvas.getInstance());
		this.startGame();
		// Must run after startGame, because it reads the sizes SplashCanvas set and then starts
		// the repaint timer and the frame loop.
		SceneCanvas.getInstance().createBuffers();
	}

	/**
	 * Initializes game resources, variables, and configuration.
	 * Called once during the initial startup, after the scene canvas
	 * is attached but before the splash screen finishes.
	 */
	protected abstract void initGame();

	/**
	 * Starts the game loop or presents the initial UI.
	 * Called after the splash screen finishes, once the scene canvas
	 * is shown.
	 */
	protected abstract void startGame();

	/**
	 * Releases all game resources for application destruction.
	 * Called when the MIDP runtime destroys the application.
	 */
	protected abstract void release();
}
