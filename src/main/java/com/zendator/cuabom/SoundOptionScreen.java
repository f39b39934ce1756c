/*
 * Volume setup screen shown at startup. draw paints a 100-pixel bar under a sound icon, filled to
 * soundLevel when sound is on. update changes soundLevel from pointer taps and key bits: taps on
 * the minus or plus areas become key bits 16384 or 32768, and taps inside the bar set the level
 * directly. Key bits are acted on at most once per 100 units of time, in steps of 5.
 * SoundOptionCallback reads the final level through getSoundLevel.
 */
package com.zendator.cuabom;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameConfig;
import unnamed.GameResources;
import unnamed.ServiceHolder;
import unnamed.TextFormatter;

import com.zendator.mge.InputState;
import com.zendator.mge.Menu;

public final class SoundOptionScreen extends Menu {

  private Image soundIcon;
  /**
   * Volume from 0 to 100, also used as the filled bar width in pixels; it starts at 90.
   */
  private int soundLevel = 90;
  /**
   * Key bits gathered across updates until the next 100-unit tick handles them.
   */
  private int buttonState;
  private long timer;

  public SoundOptionScreen() {
    try {
      this.soundIcon = Image.createImage("/graphics/sound.png");
    } catch (Exception e) {
      e.printStackTrace();
    }

    GameConfig.muted = false;
    this.setLabel(ServiceHolder.services.offLabel, 3);
    this.setLabel(ServiceHolder.services.agreeLabel, 2);
    this.setListener(new SoundOptionCallback(this));
  }

  public final void draw(Graphics graphics) {
    graphics.setColor(0);
    graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    // The bar sits 5 pixels below the icon's lower half and is centred with width 100, so a 240 by
    // 320 screen with a 100-pixel icon gives barX 70 and barY 215.
    int barY = GameConfig.screenHeight / 2 + this.soundIcon.getHeight() / 2 + 5;
    int barX = (GameConfig.screenWidth - 100) / 2;
    TextFormatter.setTextMetrics(GameResources.getInstance().lineFont);
    TextFormatter.getTextMetrics().drawText(graphics, "-", barX - 2, barY, 2);
    TextFormatter.getTextMetrics().drawText(graphics, "+", barX + 103, barY, 0);
    graphics.setColor(255);
    graphics.drawRect(barX - 1, barY, 101, 10);
    // The icon image holds two 100 by 100 cells: the left one is drawn when sound is on, and the
    // one at x 100 when muted.
    if(!GameConfig.muted) {
      graphics.drawRegion(this.soundIcon, 0, 0, 100, 100, Sprite.TRANS_NONE, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 - 5, Graphics.VCENTER | Graphics.HCENTER);
      graphics.setColor(6998052);
      graphics.fillRect(barX, barY + 1, this.soundLevel, 9);
    } else {
      graphics.drawRegion(this.soundIcon, 100, 0, 100, 100, Sprite.TRANS_NONE, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 - 5, Graphics.VCENTER | Graphics.HCENTER);
    }

  }

  public final void update(long delta) {
    int pointerX = InputState.pointerX;
    int pointerY = InputState.pointerY;
    int barTop = GameConfig.screenHeight / 2 + this.soundIcon.getHeight() / 2 + 5;
    int barBottom = barTop + 18;
    // On a 240-pixel-wide screen, minus taps cover x 61 to 69, plus taps x 174 to 182, and direct
    // setting x 70 to 173, all within the 18 pixels below barTop.
    int minusLeft = (GameConfig.screenWidth - 100) / 2 - 10;
    int minusRight = minusLeft + 10;
    if(pointerY > barTop && pointerY < barBottom) {
      if(pointerX > minusLeft && pointerX < minusRight) {
        InputState.keys |= 16384;
      } else if(pointerX > minusLeft + 113 && pointerX < minusRight + 113) {
        InputState.keys |= 32768;
        System.out.println("kekek");
      } else if(pointerX >= minusRight && pointerX <= minusLeft + 113) {
        // The level is the offset from the bar's left edge, clamped to 0..100, so pointerX 120 on
        // a 240-pixel-wide screen gives 50.
        this.soundLevel = pointerX - minusRight;
        if(this.soundLevel > 100) {
          this.soundLevel = 100;
        }

        if(this.soundLevel < 0) {
          this.soundLevel = 0;
        }
      }
    }

    // The pointer is cleared so that a tap is handled only once.
    InputState.pointerX = -1;
    InputState.pointerY = -1;
    this.buttonState |= InputState.keys;
    if(this.buttonState != 0) {
      this.timer += delta;
      if(this.timer >= 100L) {
        this.timer = 0L;
        // keys that were handled are cleared from both states
        int mask = -1;
        // The lowering bits 16384, 16, 8192 and 256 are tested before the raising set 32768, 64,
        // 4096 and 4, so lowering wins when both are held; if neither matches, the mask of -1
        // leaves all bits set.
        if((this.buttonState & 16384) == 16384 || (this.buttonState & 16) == 16 || (this.buttonState & 8192) == 8192 || (this.buttonState & 256) == 256) {
          this.soundLevel -= 5;
          if(this.soundLevel < 0) {
            this.soundLevel = 0;
          }

          mask = ~(16384 | 16 | 8192 | 256);
          System.out.println("lam ne");
        } else if((this.buttonState & 32768) == 32768 || (this.buttonState & 64) == 64 || (this.buttonState & 4096) == 4096 || (this.buttonState & 4) == 4) {
          this.soundLevel += 5;
          if(this.soundLevel > 100) {
            this.soundLevel = 100;
          }

          mask = ~(32768 | 64 | 4 | 4096);
        }

        this.buttonState &= mask;
        InputState.keys &= mask;
      }
    }
  }

  /**
   * Static accessor used by SoundOptionCallback.
   */
  static int getSoundLevel(SoundOptionScreen screen) {
    return screen.soundLevel;
  }
}
