/*
 * Runs one round of a timing game on a Menu screen: the constructor loads images into the shared
 * GameResources cache, and buildLevel builds a scene with a background, bomb, walker, power bar
 * and optional watchers. Each update counts timeLeft down and turns accepted key or pointer
 * presses into hits or misses against a shrinking power-bar target. The lost, won and started
 * flags, along with several countdown timers, drive a small state machine: a hit past the walker's
 * last stage starts the win animation, and running out of time starts the explosion and lose
 * animation. Package-level static helpers expose and reset this state for the command callbacks
 * and the reload thread.
 */
package com.zendator.cuabom;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendator.mge.Dialog;
import com.zendator.mge.InputState;
import com.zendator.mge.Menu;
import com.zendator.mge.SceneCanvas;
import unnamed.CountdownSprite;
import unnamed.FlashingSprite;
import unnamed.GameConfig;
import unnamed.GameResources;
import unnamed.MusicPlayer;
import unnamed.PlayerCharacter;
import unnamed.PowerBar;
import unnamed.ResultCallback;
import unnamed.SaveService;
import unnamed.SceneManager;
import unnamed.ServiceHolder;
import unnamed.SoundEffect;
import unnamed.SpriteField;
import unnamed.TextFormatter;
import unnamed.Walker;

public final class BombGame extends Menu {
	/**
	 * Thresholds on timeLeft: at or below 200 the bomb uses its late frames, at or below 400 its
	 * middle frames, and above that its early frames.
	 */
	private static int[] stageLimits = { 200, 400 };

	/**
	 * Watcher zone positions and per-zone counts that passed the on-screen check in buildLevel,
	 * kept in the order of the source tables and handed to SpriteField.
	 */
	private int[] watcherX;
	private int[] watcherY;
	public int[] watcherCounts;
	/**
	 * Target widths indexed by targetIndex, narrowing with each hit.
	 */
	private int[] targetWidths;
	private int targetX;
	private SceneManager scene;
	private PlayerCharacter bomb;
	private Walker walker;
	private SpriteField watchers;
	private PowerBar powerBar;
	private FlashingSprite background;
	private CountdownSprite sweat;
	private boolean lost;
	private boolean won;
	/**
	 * Decremented once per update after the round starts; -1 hides the clock after a win or an
	 * explosion.
	 */
	private int timeLeft;
	private int loseTimer;
	private int explodeTimer;
	private int targetIndex;
	private SoundEffect explodeSound;
	private MusicPlayer music;
	private int winTimer;
	private int tickTimer;
	private boolean started = false;
	/**
	 * When GameConfig.mode is 2 and this is not 1, the last target cannot be hit and the session
	 * stops the canvas instead of saving.
	 */
	public static int levelMode = 0;
	public static String saveKey = "LETRUNG8";
	/**
	 * Zero-based level used outside mode 2; it wraps back to 0 after the fifth win.
	 */
	public int level = 0;
	private int blinkTimer;
	private boolean blinkOn;
	private ResultCallback handler;

	public BombGame() {
		GameResources cache = GameResources.getInstance();

		cache.frameImage = null;
		cache.shadowImage = null;
		cache.backgroundImage = null;
		cache.dialogImage = null;
		cache.bannerImage = null;
		cache.overlayImage = null;

		System.gc();

		// Fixed slot counts: 19 bomb frames, 10 character frames and a 4x3 grid of watcher frames.
		cache.bombImages = new Image[19];
		cache.characterImages = new Image[10];
		cache.watcherImages = new Image[4][3];

		try {
			cache.backgroundImage = GameResources.loadImage("playing/bk");

			cache.powerBarImage = GameResources.loadImage("powerbar/bar");
			cache.powerRollImage = GameResources.loadImage("powerbar/roll");
			cache.sweatImage = GameResources.loadImage("playing/sweat");

			// Files are named by one-based index, from bomb/1 up to bomb/19.
			for (int index = 0; index < cache.bombImages.length; ++index)
				cache.bombImages[index] = GameResources.loadImage(new StringBuffer("bomb/").append(index + 1).toString());

			for (int index = 0; index < cache.characterImages.length; ++index)
				cache.characterImages[index] = GameResources.loadImage(new StringBuffer("charac/").append(index + 1).toString());

			// Names join the row digit and the column digit, so the files run from watcher/11 to
			// watcher/43.
			for (int row = 1; row <= cache.watcherImages.length; ++row)
				for (int col = 1; col <= cache.watcherImages[0].length; ++col)
					cache.watcherImages[row - 1][col - 1] = GameResources.loadImage(new StringBuffer("watcher/").append(row).append(col).toString());
		} catch (Exception ex) {
			// A failed load skips every remaining image, which stays null, and buildLevel still
			// runs with whatever was loaded.
			ex.printStackTrace();
		}

		// Initialize scene and sprites
		this.buildLevel();
	}

	private void buildLevel() {
		scene = new SceneManager();

		// Centres a 240-pixel-wide layout; for example, a 176-pixel screen gives -32.
		int offsetX = (GameConfig.screenWidth - 240) / 2;
		// Always zero or negative: both 240 and 400 pixel heights give -80, which shifts the
		// background and zones upward.
		int offsetY = 0 - Math.abs(320 - GameConfig.screenHeight);

		background = new FlashingSprite(GameResources.getInstance().backgroundImage, offsetY, offsetX);
		scene.setScreen(background);

		// The bomb is centred horizontally 30 pixels above the bottom edge, and the walker is
		// placed 19 pixels above the bomb.
		bomb = new PlayerCharacter(1, GameResources.getInstance().bombImages, GameConfig.screenWidth >> 1, GameConfig.screenHeight - 30);
		// Sequences 1-3, 4-6 and 7-9 are the early, middle and late frames for variants 1-3;
		// update uses 10 on explosion and 11-13 on a win.
		bomb.setFrameSequences(new int[][] { { 0 }, { 0 }, { 1 }, { 4 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8, 8, 9, 9, 10, 10, 11, 11, 11, 12, 12, 13, 13, 14, 14 }, { 15, 16 }, { 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 16, 16, 16, 16 }, { 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 18, 18, 18, 18 } });
		bomb.setSequence(0);
		bomb.setVariant(1);
		bomb.stopLooping(false);

		walker = new Walker(2, GameResources.getInstance().characterImages, GameConfig.screenWidth / 2, bomb.getPosY() - 19);
		walker.setFrameSequences(new int[][] { { 0, 0 }, { 0, 1 }, { 2, 3 }, { 4, 5 } });
		walker.setStage(1);
		walker.setSequence(0);

		int powerBarX;
		if (GameResources.getInstance().powerBarImage == null) {
			powerBarX = GameConfig.screenWidth >> 1;
		} else {
			// Subtraction binds before the shift, so this is (screenWidth - barWidth) / 2, which
			// centres the bar.
			powerBarX = GameConfig.screenWidth - GameResources.getInstance().powerBarImage.getWidth() >> 1;
		}

		powerBar = new PowerBar(3, bomb.getPosY() + 3, powerBarX, GameResources.getInstance().powerBarImage, GameResources.getInstance().powerRollImage);

		int rollWidth = GameResources.getInstance().powerRollImage == null ? 0 : GameResources.getInstance().powerRollImage.getWidth();
		// With a 14-pixel roll, the widths become {28, 21, 14, 8, 6}, and targetX sits 10 + 21
		// pixels left of the bar's right edge.
		targetX = (powerBar.getX() + powerBar.getWidth() - 10) - (rollWidth * 3) / 2;
		targetWidths = new int[] { rollWidth * 2, (rollWidth * 3) / 2, rollWidth, (rollWidth * 4) / 7, (rollWidth * 3) / 7 };
		powerBar.setTargetX(targetX);
		powerBar.setTargetWidth(targetWidths[0]);
		powerBar.setActive(true);
		powerBar.setSpeed(5);

		int[] zonesX = { 63, 40, 40, 106, 182, 66 };
		int[] zonesY = { 30, 58, 88, 136, 135, 187 };
		int[] zonesCount = { 4, 2, 3, 2, 4, 2 };

		int[] tmpX = new int[zonesX.length];
		int[] tmpY = new int[zonesY.length];
		int[] tmpCount = new int[zonesCount.length];

		int validCount = 0;
		for (int index = 0; index < zonesX.length; ++index) {
			zonesX[index] += offsetX;
			zonesY[index] += offsetY;

			// Because && binds tighter than ||, a zone is dropped when x < 0, when x exceeds the
			// width while y > 0, or when y exceeds the height.
			if (zonesX[index] < 0 || zonesX[index] > GameConfig.screenWidth && zonesY[index] > 0 || zonesY[index] > GameConfig.screenHeight) {
				continue;
			}

			tmpX[validCount] = zonesX[index];
			tmpY[validCount] = zonesY[index];
			tmpCount[validCount] = zonesCount[index];
			++validCount;
		}

		watcherX = new int[validCount];
		watcherY = new int[validCount];
		watcherCounts = new int[validCount];

		// With no valid zone, watchers stays null and no SpriteField is added.
		if (validCount > 0) {
			System.arraycopy(tmpX, 0, watcherX, 0, watcherX.length);
			System.arraycopy(tmpY, 0, watcherY, 0, watcherY.length);
			System.arraycopy(tmpCount, 0, watcherCounts, 0, watcherCounts.length);

			int totalWeight = 0;
			for (int index = 0; index < watcherCounts.length; ++index) {
				totalWeight += watcherCounts[index];
			}

			int minWeight = totalWeight / 2;
			int maxWeight = totalWeight;

			// Picks a total between half of the summed counts and the full sum; with all six zones
			// valid, the sum is 17, so the result is 8 to 17.
			int chosenWeight = minWeight + new Random().nextInt(maxWeight - minWeight + 1);
			watchers = new SpriteField(4, GameResources.getInstance().watcherImages, chosenWeight, watcherX, watcherY, watcherCounts);
			watchers.arrange();
			scene.addObject(watchers);
		}

		scene.addObject(bomb);
		scene.addObject(walker);
		scene.addObject(powerBar);

		// Mode 1 gives 700 ticks, shown as 35:0; every other mode gives 320 ticks and a slower
		// bar.
		if (GameConfig.mode == 1) {
			timeLeft = 700;
		} else {
			timeLeft = 320;
			powerBar.setSpeed(4);
		}

		this.setLabel(ServiceHolder.services.exitLabel, 1);
		this.handler = new GameCommandCallback(this);
		this.setListener(handler);

		explodeSound = new SoundEffect("/audio/explodebomb.amr", 1);
		music = new MusicPlayer("/audio/main.mid");
		music.play();
	}

	/**
	 * Blanks label slots 1-3 when a win or loss begins, so no command shows during the animation.
	 */
	private void clearLabels() {
		this.setLabel("", 1);
		this.setLabel("", 2);
		this.setLabel("", 3);
	}

	public final void draw(Graphics graphics) {
		scene.draw(graphics);
		if (timeLeft >= 0) {
			if (timeLeft < 200) {
				TextFormatter.setTextMetrics(GameResources.getInstance().lineFont);
			} else {
				TextFormatter.setTextMetrics(GameResources.getInstance().titleFont);
			}

			// Shows timeLeft / 20 and (timeLeft % 20) / 2; for example, 219 gives "10:9".
			TextFormatter.getTextMetrics().drawText(graphics, new StringBuffer(String.valueOf(timeLeft / 20)).append(":").append((timeLeft % 20) / 2).toString(), bomb.getPosX(), bomb.getPosY() - 50, 1);
		}

		if (!started && blinkOn) {
			TextFormatter.setTextMetrics(GameResources.getInstance().lineFont);
			TextFormatter.getTextMetrics().drawText(graphics, ServiceHolder.services.pressAnyKeyMessage, GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 1);
		}

		// Shows the one-based level only in mode 1 while the round is still being played.
		if (GameConfig.mode == 1 && !won && !lost) {
			TextFormatter.setTextMetrics(GameResources.getInstance().titleFont);
			TextFormatter.getTextMetrics().drawText(graphics, new StringBuffer("cấp ").append(level + 1).toString(), GameConfig.screenWidth - 1, 2, 2);
		}

	}

	public final void update(long delta) {
		// Before the start, the prompt blinks: it stays on for 7 updates (timer 6 down to 0) and
		// off for 5.
		if (!started) {
			if (blinkTimer == 0) {
				blinkOn = !blinkOn;

				if (blinkOn) {
					blinkTimer = 6;
				} else {
					blinkTimer = 4;
				}
			} else {
				--blinkTimer;
			}
		}

		scene.update(delta);

		// A pointer event becomes key bit 65536, so a tap counts as a key press.
		if (InputState.pointerX != -1 && InputState.pointerY != -1) {
			InputState.keys |= 65536;
			InputState.pointerX = -1;
			InputState.pointerY = -1;
		}

		// Presses are accepted only after 150 accumulated delta units; the timer keeps growing
		// while no key is held.
		tickTimer = (int) (tickTimer + delta);
		if (InputState.keys != 0 && tickTimer >= 150) {
			tickTimer = 0;
			if (!lost && !won) {
				// The first accepted press starts the round and is consumed. Later presses are
				// judged only while the power bar reports itself active.
				if (!started) {
					if (InputState.keys != 0) {
						started = true;
						if (powerBar != null) {
							powerBar.setActive(false);
						}

						if (walker != null) {
							walker.setSequence(1);
						}
					}

					InputState.keys = 0;
				} else {
					InputState.keys = 0;

					if (powerBar.isActive()) {
						if (!powerBar.isOverTarget()) {
							powerBar.setStatus(20, ServiceHolder.services.missLabel);
						} else if (GameConfig.mode == 2 && levelMode != 1 && targetIndex >= targetWidths.length - 1) {
							do {
								powerBar.advance(1);
							} while (powerBar.isOverTarget());
							powerBar.setStatus(20, ServiceHolder.services.missLabel);
						} else {
							powerBar.setStatus(20, ServiceHolder.services.hitLabel);
							targetIndex++;
							// Clamps at the narrowest width, index 4.
							if (targetIndex >= targetWidths.length) {
								targetIndex = targetWidths.length - 1;
							}

							powerBar.setTarget(targetX, targetWidths[targetIndex]);

							// A hit while the walker is at stage 3 switches the bomb to variant 2,
							// and a hit at stage 4 switches it to variant 3; the frame sequence is
							// picked from the variant read back.
							if (walker.getStage() == 3) {
								bomb.setVariant(2);
								switch (bomb.getVariant()) {
								default:
									break;
								case 1:
									bomb.setSequence(4);
									break;
								case 2:
									bomb.setSequence(5);
									break;
								case 3:
									bomb.setSequence(6);
									break;
								}
							}

							if (walker.getStage() == 4) {
								bomb.setVariant(3);
								switch (bomb.getVariant()) {
								default:
									break;
								case 1:
									bomb.setSequence(7);
									break;
								case 2:
									bomb.setSequence(8);
									break;
								case 3:
									bomb.setSequence(9);
									break;
								}
							}

							// The walker starts at stage 1, so the hits at stages 1 through 4
							// raise it to 5, and the fifth hit wins.
							if (walker.getStage() <= 4) {
								walker.setStage(walker.getStage() + 1);
								walker.setSequence(1);
							} else {
								if (GameConfig.mode == 2 && levelMode != 1 && targetIndex >= targetWidths.length - 1) {
									SceneCanvas.getInstance().requestStop();
								}

								won = true;
								this.clearLabels();
								winTimer = 80;
								timeLeft = -1;
								walker.setSequence(0);
								// Maps the current early, middle or late bomb sequence to the win
								// sequence 11, 12 or 13.
								if (bomb.getSequence() == 1 || bomb.getSequence() == 2 || bomb.getSequence() == 3) {
									bomb.setSequence(11);
								} else if (bomb.getSequence() == 4 || bomb.getSequence() == 5 || bomb.getSequence() == 6) {
									bomb.setSequence(12);
								} else if (bomb.getSequence() == 7 || bomb.getSequence() == 8 || bomb.getSequence() == 9) {
									bomb.setSequence(13);
								}

								if (music != null) {
									music.stop();
								}
							}
						}
					}
				}
			} else {
				// After a mode 2 win, a press adds bit 524288 and passes it to the menu's own
				// input handling.
				if (won && GameConfig.mode == 2) {
					InputState.keys |= 524288;
					super.handleInput();
				}

				InputState.keys = 0;
			}
		}

		if (lost) {
			if (explodeTimer > 0) {
				--explodeTimer;
				// Six updates into the 60-update explosion countdown, the power bar is removed.
				if (explodeTimer == 54) {
					scene.removeObject(powerBar);
				}

				// On the final countdown step, the explosion plays and the other sprites are
				// removed. The method returns at once, so the lose countdown starts on the next
				// update.
				if (explodeTimer == 1) {
					if (explodeSound != null) {
						explodeSound.play();
					}

					timeLeft = -1;
					loseTimer = 40;
					bomb.setSequence(10);
					background.startFlashing(40, true);
					scene.removeObject(walker);
					scene.removeObject(powerBar);
					scene.removeObject(sweat);
					scene.removeObject(watchers);
					explodeTimer = 0;
					return;
				}
			} else if (loseTimer > 0) {
				--loseTimer;
				// At the end of the 40-update lose countdown, the background is replaced by
				// another image, the walker and watchers return with new sequences, and the lose
				// music starts.
				if (loseTimer == 1) {
					this.setLabel(ServiceHolder.services.exitLabel, 1);
					this.setLabel(ServiceHolder.services.replayLabel, 3);
					background.setImage(null);
					GameResources images;
					(images = GameResources.getInstance()).backgroundImage = null;
					System.gc();

					try {
						images.backgroundImage = GameResources.loadImage("playing/blackbk");
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					background.setImage(GameResources.getInstance().backgroundImage);
					walker.setSequence(3);
					scene.addObject(walker);
					watchers.setSequence(1);
					scene.addObject(watchers);
					scene.removeObject(bomb);
					loseTimer = 0;
					if (explodeSound != null) {
						explodeSound.stop();
					}

					if (music != null) {
						music.stop();
					}

					music = new MusicPlayer("/audio/lose.mid", 2);
					if (music != null) {
						music.play();
						return;
					}
				}
			}
		} else if (won) {
			if (winTimer > 0) {
				--winTimer;
				// The power bar disappears 50 updates into the 80-update win countdown.
				if (winTimer == 30) {
					scene.removeObject(powerBar);
				}

				if (winTimer == 1) {
					scene.removeObject(bomb);
					walker.setSequence(2);
					music = new MusicPlayer("/audio/win.mid", -1);
					music.play();
					winTimer = 0;
					Dialog dialog;
					// In mode 2, only levelMode 1 shows a dialog; other level modes just restore
					// the exit label.
					if (GameConfig.mode == 2) {
						if (levelMode != 1) {
							this.setLabel(ServiceHolder.services.exitLabel, 1);
							return;
						}

						(dialog = new Dialog(ServiceHolder.services.noticeTitle, ServiceHolder.services.winUpdateMessage)).setListener(new MenuOpenCallback(this));
						dialog.setLabel(ServiceHolder.services.chooseLabel, 1);
						SceneCanvas.getInstance().showDialog(dialog);
					} else {
						// After the fifth win, level wraps to 0 and a dialog offering replay or
						// exit appears; otherwise the continue label is offered.
						++level;
						boolean completed = false;
						if (level >= 5) {
							completed = true;
						}

						level %= 5;
						this.setLabel(ServiceHolder.services.exitLabel, 1);
						if (completed) {
							(dialog = new Dialog("  ", ServiceHolder.services.greatPlayMessage)).setLabel(ServiceHolder.services.exitLabel, 3);
							dialog.setLabel(ServiceHolder.services.replayLabel, 1);
							dialog.setListener(new PauseCommandCallback(this));
							SceneCanvas.getInstance().showDialog(dialog);
							return;
						} else {
							this.setLabel(ServiceHolder.services.continueLabel, 3);
							return;
						}
					}
				}

			}
		} else if (started) {
			// Each update picks the bomb frames from timeLeft and the variant, then uses one tick.
			if (timeLeft > 0) {
				if (timeLeft <= stageLimits[0]) {
					switch (bomb.getVariant()) {
					default:
						break;
					case 1:
						bomb.setSequence(7);
						break;
					case 2:
						bomb.setSequence(8);
						break;
					case 3:
						bomb.setSequence(9);
						break;
					}
				} else if (timeLeft <= stageLimits[1]) {
					switch (bomb.getVariant()) {
					default:
						break;
					case 1:
						bomb.setSequence(4);
						break;
					case 2:
						bomb.setSequence(5);
						break;
					case 3:
						bomb.setSequence(6);
						break;
					}
				} else {
					switch (bomb.getVariant()) {
					default:
						break;
					case 1:
						bomb.setSequence(1);
						break;
					case 2:
						bomb.setSequence(2);
						break;
					case 3:
						bomb.setSequence(3);
						break;
					}
				}

				--timeLeft;
				return;
			}

			// When time runs out, the explosion countdown starts and a sweat sprite is placed
			// relative to the walker.
			lost = true;
			this.clearLabels();
			explodeTimer = 60;
			walker.setSequence(0);
			sweat = new CountdownSprite(-1, GameResources.getInstance().sweatImage, walker.getPosX() - 58, walker.getPosY() - 70, walker.getPosY() - 60);
			scene.addObject(sweat);
			if (music != null) {
				music.stop();
			}
		}

	}

	// Accessors used by the command callbacks and the reload thread.
	static SceneManager getScene(BombGame game) {
		return game.scene;
	}

	static PowerBar getPowerBar(BombGame game) {
		return game.powerBar;
	}

	static PlayerCharacter getBomb(BombGame game) {
		return game.bomb;
	}

	static Walker getWalker(BombGame game) {
		return game.walker;
	}

	static SpriteField getWatchers(BombGame game) {
		return game.watchers;
	}

	/**
	 * Each reset helper writes the fixed default, false or 0, into its field, whatever the
	 * argument.
	 */
	static void resetStarted(BombGame game, boolean value) {
		game.started = false;
	}

	static void setTimeLeft(BombGame game, int timeLeft) {
		game.timeLeft = timeLeft;
	}

	static void resetWinTimer(BombGame game, int value) {
		game.winTimer = 0;
	}

	static void resetLoseTimer(BombGame game, int value) {
		game.loseTimer = 0;
	}

	static void resetTickTimer(BombGame game, int value) {
		game.tickTimer = 0;
	}

	static void resetExplodeTimer(BombGame game, int value) {
		game.explodeTimer = 0;
	}

	static void resetLost(BombGame game, boolean value) {
		game.lost = false;
	}

	static void resetWon(BombGame game, boolean value) {
		game.won = false;
	}

	static void resetTargetIndex(BombGame game, int value) {
		game.targetIndex = 0;
	}

	static int getTargetX(BombGame game) {
		return game.targetX;
	}

	static int[] getTargetWidths(BombGame game) {
		return game.targetWidths;
	}

	static void setMusic(BombGame game, MusicPlayer music) {
		game.music = music;
	}

	static MusicPlayer getMusic(BombGame game) {
		return game.music;
	}

	static FlashingSprite getBackground(BombGame game) {
		return game.background;
	}

	/**
	 * Shows a wait dialog and repaints before stopping audio, so the dialog is visible while a
	 * GameStartThread runs.
	 */
	static void showReloadDialog(BombGame game, int value) {
		Dialog dialog;
		(dialog = new Dialog("  ", ServiceHolder.services.pleaseWaitMessage)).setLabel(ServiceHolder.services.increaseLabel, 1);
		SceneCanvas.getInstance().showDialog(dialog);
		SceneCanvas.getInstance().repaint();
		if (game.music != null) {
			game.music.stop();
		}

		if (game.explodeSound != null) {
			game.explodeSound.stop();
		}

		new GameStartThread(game).start();
	}

	static SoundEffect getExplodeSound(BombGame game) {
		return game.explodeSound;
	}

	/**
	 * In mode 2 with levelMode other than 1, this stops the canvas; otherwise it saves under
	 * saveKey.
	 */
	static void finishSession(BombGame game) {
		if (GameConfig.mode == 2 && levelMode != 1) {
			SceneCanvas.getInstance().requestStop();
			return;
		}

		SaveService.getInstance().save(saveKey);
	}
}
