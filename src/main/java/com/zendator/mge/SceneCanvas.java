/*
 * A single full-screen canvas that holds the current Menu and an optional Dialog over it.
 * createBuffers is called from Game.finishSplash after SplashCanvas has set the GameConfig sizes.
 * It starts a Timer that repaints every 40 ms and a thread that updates the scene every frameDelay
 * milliseconds. paint draws the scene into an offscreen buffer and copies it at an offset that
 * centers the game area in the canvas. Key and pointer events go to InputState, which the loop
 * reads.
 */
package com.zendator.mge;

import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameConfig;
import unnamed.TextFormatter;

public final class SceneCanvas extends Canvas implements Runnable {
	private Timer timer;
	private static long frameDelay = 50L;
	static SceneCanvas instance;
	private Game game;
	public Menu menu;
	private Menu savedMenu;
	Dialog dialog;
	private Graphics bufferGraphics;
	private Image buffer;
	private long lastTime;
	private long deltaTime;
	private long sleepOverrun = 0L;
	private int offsetX;
	private int offsetY;
	private boolean stopRequested;
	private boolean pending;

	private SceneCanvas() {
		this.setFullScreenMode(true);
		TextFormatter.getInstance();
		// Overrides the static default of 50, so each update frame targets 20 ms.
		frameDelay = 20L;
		this.timer = new Timer();
	}

	public final void attach(Game game) {
		this.game = game;
		this.stopRequested = false;
		this.pending = false;
	}

	final void createBuffers() {
		try {
			// cellWidth and cellHeight are the real canvas size, and screenWidth and screenHeight
			// are the game area; for example, a 240-pixel canvas with a 176-pixel game area gives
			// an offset of 32.
			this.offsetX = (GameConfig.cellWidth - GameConfig.screenWidth) / 2;
			this.offsetY = (GameConfig.cellHeight - GameConfig.screenHeight) / 2;
			this.buffer = Image.createImage(GameConfig.cellWidth, GameConfig.cellHeight);
			this.bufferGraphics = this.buffer.getGraphics();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.timer.schedule(new RepaintTask(this), new Date(System.currentTimeMillis()), 40L);
		(new Thread(this)).start();
	}

	protected final void paint(Graphics g) {
		try {
			g.setColor(0);
			g.fillRect(0, 0, GameConfig.cellWidth, GameConfig.cellHeight);
			// Under a ready dialog, the menu is painted into the buffer once and then marked
			// inactive, so later frames keep that image beneath the dialog. Under a dialog that is
			// not ready, the menu is repainted every time.
			if (this.dialog != null) {
				if (dialog.isReady()) {
					if (this.menu.isActive()) {
						this.menu.paintWithLabels(this.bufferGraphics, false);
						this.menu.setActive(false);
					}
				} else {
					this.menu.paintWithLabels(this.bufferGraphics, false);
				}

				this.dialog.draw(this.bufferGraphics);
			} else if (this.menu != null) {
				this.menu.paintWithLabels(this.bufferGraphics, true);
			}
			g.setClip(this.offsetX, this.offsetY, GameConfig.screenWidth, GameConfig.screenHeight);
			// The buffer is null until createBuffers runs, and the black fill is then all that
			// shows.
			if (this.buffer == null) {
				return;
			}

			g.drawImage(this.buffer, this.offsetX, this.offsetY, 0);
		} catch (Exception e) {
		}

	}

	public final void run() {
		this.lastTime = System.currentTimeMillis();
		this.sleepOverrun = 0L;

		while(!this.stopRequested) {
			try {
				long frameStart = System.currentTimeMillis();
				// Subtracts the previous overrun; for example, a start at 1000, a last time of 975
				// and an overrun of 5 give a delta of 20.
				this.deltaTime = frameStart - this.lastTime - this.sleepOverrun;
				this.lastTime = frameStart;
				if (this.dialog != null) {
					this.dialog.update(this.deltaTime);
					if (!this.dialog.isReady()) {
						this.menu.tick(this.deltaTime);
					}
				} else if (this.menu != null) {
					this.menu.tick(this.deltaTime);
				}

				// Runs after the updates, so keys released during the frame drop out of
				// InputState.keys for the next frame.
				InputState.updateKeys();
				long frameEnd = System.currentTimeMillis();
				// Sleep for the rest of the frame, capped at 100 ms.
				long sleepTime = (sleepTime = frameDelay - (frameEnd - frameStart) - this.sleepOverrun) > 100L ? 100L : sleepTime;
				if (sleepTime > 0L) {
					Thread.sleep(sleepTime);
				}

				// The overrun is how much the frame ran past frameDelay. It is negative for a
				// short frame, which lengthens the next sleep.
				this.sleepOverrun = System.currentTimeMillis() - frameStart - frameDelay;
			} catch (Exception e) {
			}
		}

		// The loop ends only after requestStop sets stopRequested.
		if (this.game != null) {
			this.game.notifyDestroyed();
		}

	}

	public final void requestStop() {
		this.pending = false;
		this.stopRequested = true;
	}

    public static SceneCanvas getInstance() {
		if (instance == null) {
			instance = new SceneCanvas();
		}

		return instance;
	}

	protected final void keyPressed(int keyCode) {
		InputState.pressKey(keyCode);
	}

	protected final void keyReleased(int keyCode) {
		InputState.releaseKey(keyCode);
	}

	protected final void pointerPressed(int x, int y) {
		// Converts canvas coordinates into buffer coordinates, matching the offset used when the
		// buffer is copied.
		InputState.setPointer(x - this.offsetX, y - this.offsetY);
	}

	protected final void pointerReleased(int x, int y) {
		InputState.clearPointer(x - this.offsetX, y - this.offsetY);
	}

	/**
	 * Showing a menu drops any open dialog.
	 */
	public final void showMenu(Menu newMenu) {
		if (this.menu != null && this.dialog != null) {
			this.menu.setActive(true);
		}

		this.menu = newMenu;
		this.menu.setActive(true);
		this.dialog = null;
	}

	/**
	 * A null dialog is ignored. The current menu is saved so closeDialog can restore it.
	 */
	public final void showDialog(Dialog newDialog) {
		if (newDialog != null) {
			if (this.menu != null) {
				this.menu.setActive(true);
			}

			this.dialog = newDialog;
			this.dialog.setReady(true);
			this.savedMenu = this.menu;
		}

	}

	/**
	 * Restores the menu that was current when the dialog was shown and calls setActive on it, so a
	 * menu must have been current at that time.
	 */
	public final void closeDialog() {
		if (dialog != null) {
		dialog = null;
			this.menu = this.savedMenu;
		this.menu.setActive(true);
			this.savedMenu = null;
		}
	}
}
