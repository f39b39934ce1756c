/*
 * Shows a centered message box with an optional title and up to three soft-key labels along the
 * bottom of the screen. The constructor wraps the message to the box width and sizes the box to
 * fit the wrapped lines, capped so the box leaves room for the label row; text that does not fit
 * is scrolled. SceneCanvas calls draw on each repaint and update on each frame. draw records in
 * atTop and atEnd whether text is hidden above or below the text area, and the next update uses
 * those flags to allow scrolling. Taps or key bits on a label pass its text to the listener, and
 * setTimeout makes update close the dialog through SceneCanvas once the time runs out.
 */
package com.zendator.mge;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.GameConfig;
import unnamed.ResultCallback;
import unnamed.TextFormatter;
import unnamed.TextMetrics;

public class Dialog implements UiElement {
	private ResultCallback listener;
	private String leftLabel;
	private String rightLabel;
	private String centerLabel;
	private String message;
	private String title;
	private String[] lines;
	private long timeLeft;
	private int mode;
	/**
	 * Static, so all dialogs share it, and each constructor recomputes it as screenWidth / 22; for
	 * example, a 176-pixel screen gives 8, a box width of 160 and a wrap width of 144.
	 */
	private static int margin;
	private int contentHeight;
	private int scrollOffset;
	private boolean ready;
	private boolean atEnd;
	private boolean atTop;
	private TextMetrics buttonFont;
	private TextMetrics lineFont;
	private TextMetrics titleFont;
	private int left;
	private int top;
	private int width;
	private int height;
	private int fillColor;
	private int borderColor;

	public Dialog() {
	}

	public Dialog(String title, String message) {
		this(title, message, 0L, 0, true);
	}

	/**
	 * Reads GameConfig.screenWidth and screenHeight, so these must already be set (SplashCanvas
	 * sets them) before any dialog is built.
	 */
	private Dialog(String title, String message, long timeout, int mode, boolean ready) {
		this.buttonFont = TextFormatter.getTextMetrics();
		this.lineFont = TextFormatter.getTextMetrics();
		this.titleFont = TextFormatter.getTextMetrics();
		this.title = title;
		this.message = message;
		this.timeLeft = 0L;
		this.mode = 0;
		this.ready = true;
		margin = GameConfig.screenWidth / 22;
		this.width = GameConfig.screenWidth - 2 * margin;
		// For a null or empty message, lines stays null, so height stays 0 and draw paints no
		// text.
		if (this.message != null && this.message.length() > 0) {
			this.lines = TextFormatter.wrapText(this.message, this.width - (margin << 1));
		}

		this.borderColor = 16633207;
		this.fillColor = 254;
		this.scrollOffset = 0;
		if (this.lines != null) {
			// Each line takes the font height plus 2 pixels of spacing, plus 2 overall; for
			// example, 5 lines at height 12 give 72, and a title of height 12 adds 24, for 96.
			this.contentHeight = this.lines.length * (this.lineFont.getHeight() + 2) + 2;
			if (this.title != null) {
				this.contentHeight += this.titleFont.getHeight() << 1;
			}

			// The cap is the screen height less two margins and the label row; for example, 208 -
			// 16 - 12 = 180. Taller content keeps contentHeight but scrolls inside the capped box.
			if (this.contentHeight > GameConfig.screenHeight - (margin << 1) - this.buttonFont.getHeight()) {
				this.height = GameConfig.screenHeight - (margin << 1) - this.buttonFont.getHeight();
			} else {
				this.height = this.contentHeight;
			}

			// Adds padding for the two border rectangles drawn by draw.
			this.height += 10;
		}

		this.left = (GameConfig.screenWidth - this.width) / 2;
		this.top = (GameConfig.screenHeight - this.height) / 2;
	}

	final void draw(Graphics graphics) {
		graphics.setColor(this.fillColor);
		graphics.fillRect(this.left, this.top, this.width, this.height);
		graphics.setColor(this.borderColor);
		graphics.drawRect(this.left, this.top, this.width - 1, this.height - 1);
		graphics.drawRect(this.left + 2, this.top + 2, this.width - 5, this.height - 5);
		// The lowest y for text is 4 pixels above the box bottom, inside the inner border.
		int bottom = this.top + this.height - 4;
		int lineHeight = this.lineFont.getHeight();
		int textTop;
		if (this.title != null && this.title.length() > 0) {
			textTop = this.titleFont.getHeight();
			this.titleFont.drawText(graphics, this.title, this.left + this.width / 2, this.top + textTop / 2, 1);
			textTop = this.top + (textTop << 1);
		} else {
			textTop = this.top + lineHeight / 2;
		}

		if (this.lines != null) {
			// The clip keeps scrolled lines from spilling over the title or below the box.
			graphics.setClip(this.left, textTop - 2, this.width, bottom - textTop + 2);
			int lineY = 0;

			for(int index = 0; index < this.lines.length; ++index) {
				// Each line sits at textTop + index * (lineHeight + 2) + scrollOffset; update only
				// moves scrollOffset in 2-pixel steps.
				int y = lineY = textTop + (lineHeight + 2) * index + this.scrollOffset;
				if (index == 0 && lineY < textTop) {
					this.atTop = true;
				} else if (index == 0) {
					this.atTop = false;
				}

				// Only lines that overlap the text area are drawn. Once a line starts at or below
				// bottom, every later line is lower too, so the loop stops.
				if (y + lineHeight > textTop && y < bottom) {
					this.lineFont.drawText(graphics, this.lines[index], this.left + this.width / 2, y, 1);
				} else if (!(y < bottom)) {
					break;
				}
			}

			// lineY now holds the y of the last line visited, either the final line or the first
			// one past bottom. Reaching bottom means text is hidden below.
			if (lineY + lineHeight >= bottom) {
				this.atEnd = true;
			} else {
				this.atEnd = false;
			}
		}

		// Restores a full-canvas clip, because the labels sit in the screen's bottom row outside
		// the box.
		graphics.setClip(0, 0, GameConfig.cellWidth, GameConfig.cellHeight);
		if (this.leftLabel != null) {
				this.buttonFont.drawText(graphics, this.leftLabel, 2, GameConfig.screenHeight - 2 - this.buttonFont.getHeight(), 0);
			}

		if (this.centerLabel != null) {
				this.buttonFont.drawText(graphics, this.centerLabel, GameConfig.screenWidth / 2, GameConfig.screenHeight - 2 - this.buttonFont.getHeight(), 1);
			}

		if (this.rightLabel != null) {
				this.buttonFont.drawText(graphics, this.rightLabel, GameConfig.screenWidth - 2, GameConfig.screenHeight - 2 - this.buttonFont.getHeight(), 2);
			}

	}

	/**
	 * Reports at most one label per frame, with pointer taps taking precedence over keys, then
	 * scrolls, then counts down any timeout.
	 */
	final void update(long elapsed) {
        int x = InputState.pointerX;
        int y = InputState.pointerY;
		checkButtons: {
			// A pointer x of -1 means no tap. A tap counts only in the bottom row that holds the
			// labels.
			if (x >= 0 && y >= GameConfig.screenHeight - 2 - this.buttonFont.getHeight()) {
	            // The pointer is reset to -1 before the callback, so the same tap is not reported
	            // again on the next frame.
	            if (this.leftLabel != null && x >= 2 && x <= 2 + this.buttonFont.getStringWidth(this.leftLabel) && this.listener != null) {
                    InputState.pointerX = -1;
                    InputState.pointerY = -1;
					this.listener.onResult(this.leftLabel);
				} else {
					if (this.centerLabel != null) {
						int labelWidth = this.buttonFont.getStringWidth(this.centerLabel);
						// The hit box is centered; for example, a 40-pixel label on a 176-pixel
						// screen spans 68 to 108.
						if (x >= (GameConfig.screenWidth - labelWidth) / 2 && x <= (GameConfig.screenWidth - labelWidth) / 2 + labelWidth && this.listener != null) {
	                        InputState.pointerX = -1;
	                        InputState.pointerY = -1;
							this.listener.onResult(this.centerLabel);
							// Leaves the block so the right label is not tested after a center
							// hit.
							break checkButtons;
						}
					}

					if (this.rightLabel != null) {
						int labelWidth = this.buttonFont.getStringWidth(this.rightLabel);
						if (x >= GameConfig.screenWidth - 2 - labelWidth && x <= GameConfig.screenWidth - 2 && this.listener != null) {
	                        InputState.pointerX = -1;
	                        InputState.pointerY = -1;
							this.listener.onResult(this.rightLabel);
						}
					}
				}
			} else if (this.leftLabel != null && (InputState.keys & 131072) == 131072 && this.listener != null) {
	            InputState.consumeKey(131072);
				this.listener.onResult(this.leftLabel);
			} else if (this.centerLabel != null && ((InputState.keys & 524288) == 524288 || (InputState.keys & 65536) == 65536) && this.listener != null) {
	            InputState.consumeKey(524288);
				this.listener.onResult(this.centerLabel);
			} else if (this.rightLabel != null && (InputState.keys & 262144) == 262144 && this.listener != null) {
	            InputState.consumeKey(262144);
				this.listener.onResult(this.rightLabel);
			}
		}

		// Uses atTop and atEnd from the previous draw. While more text is below, the bits 8192 or
		// 256 move the text up 2 pixels per frame; while text is hidden above, the bits 4096 or 4
		// move it back down.
		if ((InputState.keys & 8192) != 8192 && (InputState.keys & 256) != 256 || !this.atEnd) {
			if (((InputState.keys & 4096) == 4096 || (InputState.keys & 4) == 4) && this.atTop) {
				this.scrollOffset += 2;
			}

		} else {
			this.scrollOffset -= 2;
		}

		// Only setTimeout switches mode to 1. elapsed is the frame delta in milliseconds, taken
		// from SceneCanvas.
		if (this.mode == 1) {
			this.timeLeft -= elapsed;
			if (this.timeLeft <= 0L) {
				this.timeLeft = 0L;
				SceneCanvas.getInstance().closeDialog();
			}
		}

	}

	public final void setTimeout(long timeLeft) {
		this.timeLeft = timeLeft;
		this.mode = 1;
	}

	/**
	 * Position 1 sets the left label and 3 sets the right label. 0, 2 and any other value set the
	 * center label, and a null label hides it.
	 */
	public final void setLabel(String label, int position) {
		switch (position) {
			case 0 :
			default :
				this.centerLabel = label;
				return;
			case 1 :
				this.leftLabel = label;
				return;
			case 3 :
				this.rightLabel = label;
		}
	}

	public final void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * SceneCanvas reads this flag: when it is true, the menu behind is painted once and stops
	 * being ticked; when it is false, the menu is repainted and ticked each frame.
	 */
	public final boolean isReady() {
		return this.ready;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setLineFont(TextMetrics lineFont) {
		this.lineFont = lineFont;
	}

	public final void setTitleFont(TextMetrics titleFont) {
		this.titleFont = titleFont;
	}

	/**
	 * Opens the store, creating it if it does not exist, and returns the bytes of record ID 1. It
	 * returns null when the store has no records or when any RecordStoreException is thrown.
	 */
	public static byte[] readRecord(String storeName) {
		byte[] data = null;

		try {
			RecordStore store;
			if ((store = RecordStore.openRecordStore(storeName, true)).getNumRecords() > 0) {
				data = store.getRecord(1);
			}

			store.closeRecordStore();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}

		return data;
	}
}
