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
		if (this.message != null && this.message.length() > 0) {
			this.lines = TextFormatter.wrapText(this.message, this.width - (margin << 1));
		}

		this.borderColor = 16633207;
		this.fillColor = 254;
		this.scrollOffset = 0;
		Dialog self = this;
		if (this.lines != null) {
			self.contentHeight = self.lines.length * (self.lineFont.getHeight() + 2) + 2;
			if (self.title != null) {
				self.contentHeight += self.titleFont.getHeight() << 1;
			}

			if (self.contentHeight > GameConfig.screenHeight - (margin << 1) - self.buttonFont.getHeight()) {
				self.height = GameConfig.screenHeight - (margin << 1) - self.buttonFont.getHeight();
			} else {
				self.height = self.contentHeight;
			}

			self.height += 10;
		}

		self.left = (GameConfig.screenWidth - self.width) / 2;
		self.top = (GameConfig.screenHeight - self.height) / 2;
	}

	final void draw(Graphics g) {
		Graphics graphics = g;
		Dialog self = this;
		g.setColor(self.fillColor);
		g.fillRect(self.left, self.top, self.width, self.height);
		graphics.setColor(self.borderColor);
		graphics.drawRect(self.left, self.top, self.width - 1, self.height - 1);
		graphics.drawRect(self.left + 2, self.top + 2, self.width - 5, self.height - 5);
		int bottom = self.top + self.height - 4;
		int lineHeight = self.lineFont.getHeight();
		int textTop;
		if (self.title != null && self.title.length() > 0) {
			textTop = self.titleFont.getHeight();
			self.titleFont.drawText(graphics, self.title, self.left + self.width / 2, self.top + textTop / 2, 1);
			textTop = self.top + (textTop << 1);
		} else {
			textTop = self.top + lineHeight / 2;
		}

		if (self.lines != null) {
			graphics.setClip(self.left, textTop - 2, self.width, bottom - textTop + 2);
			int lineY = 0;

			for(int index = 0; index < self.lines.length; ++index) {
				int y = lineY = textTop + (lineHeight + 2) * index + self.scrollOffset;
				if (index == 0 && lineY < textTop) {
					self.atTop = true;
				} else if (index == 0) {
					self.atTop = false;
				}

				if (y + lineHeight > textTop && y < bottom) {
					self.lineFont.drawText(graphics, self.lines[index], self.left + self.width / 2, y, 1);
				} else if (!(y < bottom)) {
					break;
				}
			}

			if (lineY + lineHeight >= bottom) {
				self.atEnd = true;
			} else {
				self.atEnd = false;
			}
		}

		graphics.setClip(0, 0, GameConfig.cellWidth, GameConfig.cellHeight);
		Graphics labelGraphics = g;
		Dialog labelOwner = this;
		if (labelOwner.leftLabel != null) {
				labelOwner.buttonFont.drawText(labelGraphics, labelOwner.leftLabel, 2, GameConfig.screenHeight - 2 - labelOwner.buttonFont.getHeight(), 0);
			}

		if (labelOwner.centerLabel != null) {
				labelOwner.buttonFont.drawText(labelGraphics, labelOwner.centerLabel, GameConfig.screenWidth / 2, GameConfig.screenHeight - 2 - labelOwner.buttonFont.getHeight(), 1);
			}

		if (labelOwner.rightLabel != null) {
				labelOwner.buttonFont.drawText(labelGraphics, labelOwner.rightLabel, GameConfig.screenWidth - 2, GameConfig.screenHeight - 2 - labelOwner.buttonFont.getHeight(), 2);
			}

	}

	final void update(long elapsed) {
		Dialog self = this;
        int x = InputState.pointerX;
        int y = InputState.pointerY;
		checkButtons: {
			if (x >= 0 && y >= GameConfig.screenHeight - 2 - self.buttonFont.getHeight()) {
	            if (self.leftLabel != null && x >= 2 && x <= 2 + self.buttonFont.getStringWidth(self.leftLabel) && self.listener != null) {
                    InputState.pointerX = -1;
                    InputState.pointerY = -1;
					self.listener.onResult(self.leftLabel);
				} else {
					if (self.centerLabel != null) {
						int labelWidth = self.buttonFont.getStringWidth(self.centerLabel);
						if (x >= (GameConfig.screenWidth - labelWidth) / 2 && x <= (GameConfig.screenWidth - labelWidth) / 2 + labelWidth && self.listener != null) {
	                        InputState.pointerX = -1;
	                        InputState.pointerY = -1;
							self.listener.onResult(self.centerLabel);
							break checkButtons;
						}
					}

					if (self.rightLabel != null) {
						int labelWidth = self.buttonFont.getStringWidth(self.rightLabel);
						if (x >= GameConfig.screenWidth - 2 - labelWidth && x <= GameConfig.screenWidth - 2 && self.listener != null) {
	                        InputState.pointerX = -1;
	                        InputState.pointerY = -1;
							self.listener.onResult(self.rightLabel);
						}
					}
				}
			} else if (self.leftLabel != null && (InputState.keys & 131072) == 131072 && self.listener != null) {
	            InputState.consumeKey(131072);
				self.listener.onResult(self.leftLabel);
			} else if (self.centerLabel != null && ((InputState.keys & 524288) == 524288 || (InputState.keys & 65536) == 65536) && self.listener != null) {
	            InputState.consumeKey(524288);
				self.listener.onResult(self.centerLabel);
			} else if (self.rightLabel != null && (InputState.keys & 262144) == 262144 && self.listener != null) {
	            InputState.consumeKey(262144);
				self.listener.onResult(self.rightLabel);
			}
		}

		if ((InputState.keys & 8192) != 8192 && (InputState.keys & 256) != 256 || !self.atEnd) {
			if (((InputState.keys & 4096) == 4096 || (InputState.keys & 4) == 4) && self.atTop) {
				self.scrollOffset += 2;
			}

		} else {
			self.scrollOffset -= 2;
		}

		if (self.mode == 1) {
			self.timeLeft -= elapsed;
			if (self.timeLeft <= 0L) {
				self.timeLeft = 0L;
				SceneCanvas.getInstance().closeDialog();
			}
		}

	}

	public final void setTimeout(long timeLeft) {
		this.timeLeft = timeLeft;
		this.mode = 1;
	}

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

	public static byte[] readRecord(String storeName) {
		byte[] data = null;

		try {
			RecordStore store;
			int numRecords;
			if ((numRecords = (store = RecordStore.openRecordStore(storeName, true)).getNumRecords()) > 0) {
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
