/*
 * Main menu screen. The constructor frees game images in GameResources, requests gc, loads the
 * menu images into the shared holder, copies them to fields and starts the menu music. draw
 * centres a 240 by 320 layout on the screen and draws the item images in rows 30 pixels apart,
 * using the alternate image for the selected row. update turns taps and key bits into a selection
 * change or an activation: item 0 calls offerChallenge, item 1 starts a mode 1 game on a
 * GameScreenThread, and items 2 and 3 make a platform request and then end the MIDlet.
 */
package com.zendator.cuabom;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameConfig;
import unnamed.GameResources;
import unnamed.MusicPlayer;
import unnamed.ServiceHolder;
import unnamed.SmsService;
import unnamed.TextFormatter;

import com.zendator.mge.Dialog;
import com.zendator.mge.InputState;
import com.zendator.mge.Menu;
import com.zendator.mge.SceneCanvas;

public class MainMenu extends Menu {

  private Image background;
  private Image characterImage;
  private Image bombImage;
  private Image titleImage;
  private Image[] itemImages;
  private Image[] selectedImages;

  /**
   * Highlighted row, from 0 to itemCount - 1; update wraps it at both ends.
   */
  private int selectedIndex;
  /**
   * Taken from the selected-image array's length, which is 4 as the constructor creates it.
   */
  private int itemCount;

  private int menuX;
  private int menuY;

  /**
   * Origin of the centred 240 by 320 layout; it is negative on smaller screens, so a
   * 176-pixel-wide screen gives offsetX -32.
   */
  private int offsetX;
  private int offsetY;

  /**
   * Time summed from update's delta; arrow bits are acted on only once it reaches 50.
   */
  private long elapsed = 0L;
  /**
   * Key bits gathered across updates until they are handled; bit 0x10000 means activate the
   * selected item.
   */
  private int pendingKeys = 0;
  public MusicPlayer menuMusic;

  public MainMenu() {
    // Reset so the SMS callbacks can start a game again once the menu is back.
    BombMIDlet.isStarting = false;
    GameResources resources = GameResources.getInstance();
    // Game images are released and gc is requested before the menu images load, so both sets are
    // not held at once.
    resources.spriteImage = null;
    resources.wallImage = null;
    resources.playingBackground = null;
    resources.flameImage = null;
    resources.frameImage = null;
    resources.gridImage = null;
    resources.cellImage = null;
    System.gc();

    resources.menuItems = new Image[4];
    resources.selectedItems = new Image[4];

    // A failed load is only printed; images not yet loaded stay null, and draw skips the single
    // images that are null.
    try {
      resources.playingBackground = GameResources.loadImage("playing/bk");
      resources.characterImage = GameResources.loadImage("charac/4");
      resources.bombImage = GameResources.loadImage("bomb/1");
      resources.titleImage = GameResources.loadImage("menu/title");

      for (int i = 0; i < resources.selectedItems.length; i++) {
        resources.menuItems[i] = GameResources.loadImage("menu/text/" + (i + 1));
        resources.selectedItems[i] = GameResources.loadImage("menu/text/f" + (i + 1));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    background = GameResources.getInstance().playingBackground;
    characterImage = GameResources.getInstance().characterImage;
    bombImage = GameResources.getInstance().bombImage;
    titleImage = GameResources.getInstance().titleImage;
    itemImages = GameResources.getInstance().menuItems;
    selectedImages = GameResources.getInstance().selectedItems;
    if(selectedImages != null && selectedImages != null) {
      itemCount = selectedImages.length;
    }

    // A 240 by 320 screen gives offsets 0,0 and a first row at y 130; a 320-pixel-wide screen
    // gives offsetX 40.
    offsetX = (GameConfig.screenWidth - 240) / 2;
    offsetY = (GameConfig.screenHeight - 320) / 2;
    menuX = GameConfig.screenWidth >> 1;
    menuY = offsetY + 130;

    this.setLabel(ServiceHolder.services.exitLabel, 1);
    this.setListener(new MenuCommandCallback(this));

    menuMusic = new MusicPlayer("/audio/menu.mid");
    menuMusic.play();
    TextFormatter.setTextMetrics(GameResources.getInstance().titleFont);
  }

  public final void draw(Graphics graphics) {

    if(background != null) {
      graphics.drawImage(background, offsetX, offsetY, 0);
    }

    if(bombImage != null) {
      // The bomb image, minus its right 4 columns, is rotated 90 degrees and anchored
      // bottom-right, 10 pixels above the screen bottom.
      graphics.drawRegion(bombImage, 0, 0, bombImage.getWidth() - 4, bombImage.getHeight(), Sprite.TRANS_ROT90, GameConfig.screenWidth, GameConfig.screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
    }

    if(characterImage != null) {
      graphics.drawImage(characterImage, 0, GameConfig.screenHeight - 20, Graphics.BOTTOM | Graphics.LEFT);
    }

    if(titleImage != null) {
      graphics.drawImage(titleImage, (GameConfig.screenWidth - titleImage.getWidth()) / 2, offsetY + 55, 0);
    }

    for (int i = 0; i < itemCount; i++) {
      if(i == selectedIndex) {
        // Row i starts at menuY + 30*i and is centred horizontally on menuX.
        graphics.drawImage(selectedImages[i], menuX - selectedImages[i].getWidth() / 2, menuY + i * 30, 0);
      } else {
        graphics.drawImage(itemImages[i], menuX - itemImages[i].getWidth() / 2, menuY + i * 30, 0);
      }
    }
  }

  public final void update(long delta) {
    // a tap on the selected item activates it, a tap elsewhere selects
    if(InputState.pointerY > menuY && InputState.pointerY < menuY + 30 * itemCount) {
      // The row is the pointer's offset from menuY divided by 30, so menuY 130 and pointerY 195
      // give row 2; a tap exactly on menuY is ignored.
      int tapped;
      if((tapped = (InputState.pointerY - menuY) / 30) != selectedIndex) {
        selectedIndex = tapped;
      } else {
        pendingKeys |= 0x10000;
      }

      // Cleared so the same tap is not handled again on the next update.
      InputState.reset();
    }

    pendingKeys |= InputState.keys;
    elapsed += delta;

    if(pendingKeys != 0) {
      // Activation takes priority over arrow bits, and all pending bits are dropped before the
      // item acts.
      if((pendingKeys & 0x10000) == 65536) {
        InputState.reset();
        pendingKeys = 0;
        switch (selectedIndex) {
          case 0:
            // Item 0 leaves GameConfig.mode unchanged here.
            SmsService.getInstance().offerChallenge();
            break;
          case 1:
            // Mode 1 makes GameStartThread count this as a play.
            GameConfig.mode = 1;

            if(this.menuMusic != null) {
              this.menuMusic.stop();
            }

            Dialog dialog;
            (dialog = new Dialog("  ", ServiceHolder.services.pleaseWaitMessage)).setLineFont(GameResources.getInstance().lineFont);
            // The wait dialog is shown and repainted before GameScreenThread builds the game and
            // closes the dialog.
            SceneCanvas.getInstance().showDialog(dialog);
            SceneCanvas.getInstance().repaint();
            BombGame.saveKey = null;
            BombGame.levelMode = 0;
            (new GameScreenThread(this)).start();
            break;
          case 2:
            try {
              BombMIDlet.instance.platformRequest("http://www.publisher.example/wap/downloadapp.wml");
              // The one-second pause comes before notifyDestroyed; if anything throws, it is only
              // printed and the MIDlet is not ended.
              Thread.sleep(1000L);
              BombMIDlet.instance.notifyDestroyed();
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          case 3:
            try {
              BombMIDlet.instance.platformRequest("http://chat.game.publisher.example");
              Thread.sleep(1000L);
              BombMIDlet.instance.notifyDestroyed();
            } catch (Exception e) {
              e.printStackTrace();
            }
        }

      } else {
        // Bits that arrive between 50-unit ticks stay in pendingKeys until the next tick.
        if(elapsed >= 50L) {
          elapsed = 0L;
          // Bit 8192 moves down and wins over 4096, which moves up; both wrap, so with 4 items,
          // down from 3 gives 0.
          if((pendingKeys & 8192) == 8192) {
            ++selectedIndex;
            if(selectedIndex >= itemCount) {
              selectedIndex = 0;
            }
          } else if((pendingKeys & 4096) == 4096) {
            --selectedIndex;
            if(selectedIndex < 0) {
              selectedIndex = itemCount - 1;
            }
          }

          // Both the local and the shared key bits are cleared, including bits that matched
          // neither direction.
          pendingKeys = 0;
          InputState.keys = 0;
        }
      }
    }
  }
}
