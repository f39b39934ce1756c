/*
 * A splash screen that draws /logo.png centered on white, or a red text placeholder if the image
 * can't be loaded, and plays a striped reveal animation on its own thread at 50 ms per frame. It
 * keeps running for at least 61 frames and until Game.startApp sets finished. It then resolves the
 * sizes in GameConfig: the game area becomes the requested cell size, or the full canvas when
 * Game() left -1, and the cell size becomes the real canvas size. Finally it calls finishSplash.
 */
package com.zendator.mge;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.GameConfig;

public final class SplashCanvas extends GameCanvas implements Runnable {
	private int frameCount;
	private Graphics graphics;
	private Image logo;
	private int height;
	private int width;
	private int logoOffset;
	private int stripeIndex;
	private int stripeOffset;
	private int phase;
	private int stripeHeight;
	private int stripeInset;
	private int centerY;
	private int stripeStep;
	private int stripeCount;
	private boolean running;
	public boolean finished;
	private boolean labelHidden;
	private Game game;

	public SplashCanvas(Game game) {
		super(false);
		this.frameCount = 0;
		this.stripeIndex = 0;
		this.stripeOffset = 0;
		this.phase = 0;
		this.stripeHeight = 10;
		this.stripeInset = 1;
		this.stripeStep = 1;
		// Recomputed from the logo height further down.
		this.stripeCount = 160 / this.stripeHeight;
		this.running = true;
		this.finished = false;
		this.labelHidden = false;
		this.setFullScreenMode(true);
		this.game = game;
		this.running = true;
		this.finished = false;
		this.graphics = this.getGraphics();
		this.width = this.getWidth();
		this.height = this.getHeight();
		try {
			this.logo = Image.createImage("/logo.png");
		} catch (IOException e) {
		}

		// The placeholder fills the whole canvas, so logoOffset is derived from the canvas height.
		if (this.logo == null) {
			this.logo = Image.createImage(this.width, this.height);
			Graphics logoGraphics;
			(logoGraphics = this.logo.getGraphics()).setColor(16711680);
			logoGraphics.drawString("No Splash Screen", this.width / 2, this.height / 2, Graphics.TOP | Graphics.HCENTER);
		}

		// The logo is drawn a fifth of its height above the vertical center.
		this.logoOffset = this.logo.getHeight() / 5;
		// Gives enough stripes to cover half the logo height; for example, a 100-pixel logo gives
		// 100 / 2 / 10 + 1 = 6.
		this.stripeCount = this.logo.getHeight() / 2 / this.stripeHeight + 1;
		String platform;
		if ((platform = System.getProperty("microedition.platform")) != null && platform.length() != 0 && platform.indexOf("SIE-EL71") < 0 && this.getKeyCode(FIRE) != -20 && platform.indexOf("Nokia") < 0 && platform.indexOf("Sony") == -1) {
			platform.indexOf("RIM");
		}

		(new Thread(this)).start();
	}

	public final void run() {
		while(this.running) {
			this.drawLogo();
			// White fills cover everything outside a band around centerY that grows by one stripe
			// per step, revealing the logo outward from the center.
			if (this.stripeIndex < this.stripeCount) {
				this.centerY = this.height / 2 - this.logoOffset;
				this.graphics.setColor(16777215);
				// The top fill ends at centerY - 5 - stripeIndex * 10, the upper edge of the
				// current band.
				this.graphics.fillRect(0, 0, this.width, this.centerY - this.stripeHeight / 2 - this.stripeIndex * this.stripeHeight);
				this.graphics.fillRect(0, this.centerY + this.stripeHeight / 2 + this.stripeIndex * this.stripeHeight, this.width, this.height - this.centerY + this.stripeHeight / 2 + this.stripeIndex * this.stripeHeight);
				int stripeY = this.centerY - this.stripeHeight / 2 - this.stripeIndex * this.stripeHeight;
				// Each edge gets two white bars of height stripeHeight / 2 - stripeInset; the
				// constant 10 equals stripeHeight, which is never reassigned.
				this.graphics.fillRect(0, stripeY, this.width, this.stripeHeight / 2 - this.stripeInset);
				stripeY += 10 - (this.stripeHeight / 2 - this.stripeInset);
				this.graphics.fillRect(0, stripeY, this.width, this.stripeHeight / 2 - this.stripeInset);
				stripeY = this.centerY - this.stripeHeight / 2 + this.stripeIndex * this.stripeHeight;
				this.graphics.fillRect(0, stripeY, this.width, this.stripeHeight / 2 - this.stripeInset);
				stripeY += 10 - (this.stripeHeight / 2 - this.stripeInset);
				this.graphics.fillRect(0, stripeY, this.width, this.stripeHeight / 2 - this.stripeInset);
				// The inset grows by 1 each frame, so the bars shrink. When it reaches 5, the
				// inset resets to 0 and the next stripe starts, about five frames per stripe.
				this.stripeInset += this.stripeStep;
				if (this.stripeInset >= this.stripeHeight / 2 || this.stripeInset <= 0) {
					if (this.phase >= 0) {
						this.stripeInset = 0;
						++this.stripeIndex;
						this.stripeStep = 1;
						this.phase = 0;
					} else {
						this.phase += 1;
						this.stripeStep = -this.stripeStep;
					}
				}
			}

			this.flushGraphics();
			// The count stops at 61, which is enough for the 30-frame and 60-frame checks.
			if (this.frameCount <= 60) {
				++this.frameCount;
			}

			if (this.frameCount > 30) {
				this.labelHidden = false;
			}

			// Both conditions are needed: at least about three seconds of frames, and the game
			// having finished initGame.
			if (this.frameCount > 60 && this.finished) {
				this.running = false;
			}

			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
			}
		}

		this.drawLogo();
		int screenWidth = this.getWidth();
		int screenHeight = this.getHeight();
		// -1, set by the Game() constructor, means the game area uses the whole canvas.
		if (GameConfig.cellWidth < 0) {
			GameConfig.cellWidth = screenWidth;
		}

		if (GameConfig.cellHeight < 0) {
			GameConfig.cellHeight = screenHeight;
		}

		// For example, Game(176, 208) on a 240x320 canvas ends with a 176x208 screen size and a
		// 240x320 cell size.
		GameConfig.screenWidth = GameConfig.cellWidth;
		GameConfig.screenHeight = GameConfig.cellHeight;
		GameConfig.cellWidth = screenWidth;
		GameConfig.cellHeight = screenHeight;
		// Runs on the splash thread, which then starts the scene canvas loop.
		this.game.finishSplash();
		this.logo = null;
		System.gc();
	}

	/**
	 * The size is read again on each call, so a canvas resize is picked up.
	 */
	private void drawLogo() {
		this.width = this.getWidth();
		this.height = this.getHeight();
		this.graphics.setClip(0, 0, this.width, this.height);
		this.graphics.setColor(16777215);
		this.graphics.fillRect(0, 0, this.width, this.height);
		this.graphics.drawImage(this.logo, this.width / 2, this.height / 2 - this.logoOffset, Graphics.VCENTER | Graphics.HCENTER);
	}
}
