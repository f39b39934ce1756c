/*
 * Base for the screens that SceneCanvas shows. Subclasses supply draw and update, and this class
 * adds soft-key labels along the bottom row and turns taps or key bits on them into listener
 * callbacks with the label text. SceneCanvas calls tick each frame; input is read only while no
 * dialog is open, but update always runs. The active flag lets SceneCanvas paint the menu just
 * once beneath a ready dialog.
 */
package com.zendator.mge;

import javax.microedition.lcdui.Graphics;

import unnamed.GameConfig;
import unnamed.ResultCallback;
import unnamed.TextFormatter;
import unnamed.TextMetrics;

public abstract class Menu implements UiElement {
	private String leftLabel;
	private String rightLabel;
	private String centerLabel;
	private ResultCallback listener;
	private TextMetrics font;
	private boolean active;

	public Menu() {
		this.font = TextFormatter.getTextMetrics();
		this.active = true;
	}

	/**
	 * withLabels is false beneath a dialog, which draws its own labels in the same bottom-row
	 * positions.
	 */
	final void paintWithLabels(Graphics g, boolean withLabels) {
		this.draw(g);
		if (withLabels) {
			if (this.leftLabel != null) {
				this.font.drawText(g, this.leftLabel, 2, GameConfig.screenHeight - 2 - this.font.getHeight(), 0);
			}

			if (this.centerLabel != null) {
				this.font.drawText(g, this.centerLabel, GameConfig.screenWidth / 2, GameConfig.screenHeight - 2 - this.font.getHeight(), 1);
			}

			if (this.rightLabel != null) {
				this.font.drawText(g, this.rightLabel, GameConfig.screenWidth - 2, GameConfig.screenHeight - 2 - this.font.getHeight(), 2);
			}
		}

	}

	/**
	 * tick is still called while a dialog that is not ready is open, so the screen keeps animating
	 * but ignores input.
	 */
	final void tick(long elapsed) {
		if (SceneCanvas.instance.dialog == null) {
			this.handleInput();
		}

		this.update(elapsed);
	}

	/**
	 * A tap on a label clears the pointer even when there is no listener. With a listener, the
	 * first hit fires and returns, so at most one label is reported per frame.
	 */
	protected final void handleInput() {
        int x = InputState.pointerX;
        int y = InputState.pointerY;
		if (x >= 0 && y >= GameConfig.screenHeight - 2 - this.font.getHeight()) {
            if (this.leftLabel != null && x >= 2 && x <= 2 + this.font.getStringWidth(this.leftLabel)) {
				if (this.listener != null) {
                    InputState.pointerX = -1;
                    InputState.pointerY = -1;
					this.listener.onResult(this.leftLabel);
					return;
				}

                InputState.pointerX = -1;
                InputState.pointerY = -1;
			}

			if (this.centerLabel != null) {
				int labelWidth = this.font.getStringWidth(this.centerLabel);
				if (x >= (GameConfig.screenWidth - labelWidth) / 2 && x <= (GameConfig.screenWidth - labelWidth) / 2 + labelWidth) {
					if (this.listener != null) {
                        InputState.pointerX = -1;
                        InputState.pointerY = -1;
						this.listener.onResult(this.centerLabel);
						return;
					}

                    InputState.pointerX = -1;
                    InputState.pointerY = -1;
				}
			}

			if (this.rightLabel != null) {
				int labelWidth = this.font.getStringWidth(this.rightLabel);
				if (x >= GameConfig.screenWidth - 2 - labelWidth && x <= GameConfig.screenWidth - 2) {
					if (this.listener != null) {
                        InputState.pointerX = -1;
                        InputState.pointerY = -1;
						this.listener.onResult(this.rightLabel);
						return;
					}

                    InputState.pointerX = -1;
                    InputState.pointerY = -1;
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

	/**
	 * The position codes match Dialog.setLabel: 1 is left, 3 is right, and anything else is
	 * center.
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

    public abstract void draw(Graphics g);

    public abstract void update(long deltaTime);

    /**
     * Cleared by SceneCanvas after a single paint beneath a ready dialog, and set again when a
     * menu or dialog is shown or closed.
     */
    final boolean isActive() {
		return this.active;
	}

	final void setActive(boolean active) {
		this.active = active;
	}
}
