/*
 * Application entry point. The constructor restores a play counter, kept as a 4-byte big-endian
 * record in the COUNTPLAYING record store, and attaches itself to SmsService. initResources
 * installs the service registry and fonts and publishes the static instance, and startFirstScreen
 * shows the sound option screen. The onText and onMessage callbacks set the static game-mode
 * fields and show a dialog built from winRewardMessage; its answer goes to LoadScreenCallback. The
 * isStarting flag lets only the first callback act until another screen resets it, and saveCounter
 * writes the counter back in the byte layout the constructor reads.
 */
package com.zendator.cuabom;

import com.zendator.smge.SMSGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.GameConfig;
import unnamed.GameResources;
import unnamed.LineFont;
import unnamed.MessageListener;
import unnamed.ServiceHolder;
import unnamed.ServiceRegistry;
import unnamed.SmsService;
import unnamed.TextFormatter;
import unnamed.TitleFont;

import com.zendator.mge.Dialog;
import com.zendator.mge.InputState;
import com.zendator.mge.SceneCanvas;

public class BombMIDlet extends SMSGame implements MessageListener {

  /**
   * Set in initResources; other screens reach the MIDlet through it for notifyDestroyed and
   * platformRequest.
   */
  public static BombMIDlet instance;

  /**
   * Blocks repeated onText/onMessage calls from opening a second dialog; MainMenu's constructor
   * and GameCommandCallback's replay path set it back to false.
   */
  public static boolean isStarting = false;

  protected final void initResources() {
    ServiceHolder.services = new ServiceRegistry();

    GameResources resources = GameResources.getInstance();
    resources.lineFont = new LineFont();
    resources.titleFont = new TitleFont();
    // The title font becomes the default text metrics, so this must run after the fonts are
    // assigned above.
    TextFormatter.setTextMetrics(GameResources.getInstance().titleFont);
    instance = this;
  }

  public BombMIDlet() {
    int value = 0;
    GameConfig.playCount = value;
    byte[] data;
    // Decoded big-endian, so bytes 00 00 01 02 give 258; a missing record or one shorter than 4
    // bytes leaves playCount at 0.
    if((data = Dialog.readRecord("COUNTPLAYING")) != null && data.length >= 4) {
      value = ((data[0] & 255) << 24) + ((data[1] & 255) << 16) + ((data[2] & 255) << 8) + (data[3] & 255);
      GameConfig.playCount = value;
    }

    SmsService.getInstance().attach(this);
  }

  protected final void startFirstScreen() {
    SceneCanvas.getInstance().showMenu(new SoundOptionScreen());
  }

  protected final void onResume() {
  }

  public final void onText(String text) {
    if(!isStarting) {
      isStarting = true;
      // The plain-text path keeps no save key and uses level mode 0, while onMessage keeps the key
      // and uses mode 1.
      BombGame.saveKey = null;
      BombGame.levelMode = 0;
      GameConfig.mode = 2;
      this.openLoadingScreen(text);
    }
  }

  public final void onMessage(String text, String key) {
    if(!isStarting) {
      isStarting = true;
      BombGame.saveKey = key;
      BombGame.levelMode = 1;
      GameConfig.mode = 2;
      this.openLoadingScreen(text);
    }
  }

  private void openLoadingScreen(String text) {
    Dialog dialog = new Dialog(ServiceHolder.services.attentionTitle, ServiceHolder.services.winRewardMessage + text);
    dialog.setLineFont(GameResources.getInstance().lineFont);
    dialog.setTitleFont(GameResources.getInstance().titleFont);
    dialog.setLabel(ServiceHolder.services.agreeLabel, 1);
    dialog.setListener(new LoadScreenCallback(this));
    SceneCanvas.getInstance().showDialog(dialog);
    // Drops any key bits collected before the dialog appeared.
    InputState.keys = 0;
  }

  public static void saveCounter() {
    int count = GameConfig.playCount;
    // Uses the same big-endian order the constructor decodes, so 258 becomes 00 00 01 02.
    byte[] data = new byte[]{(byte)(count >>> 24), (byte)(count >>> 16), (byte)(count >>> 8), (byte)count};

    try {
      RecordStore store = RecordStore.openRecordStore("COUNTPLAYING", true);
      try {
        // The store holds a single record: record id 1 is overwritten once any record exists,
        // otherwise the first record is added and gets id 1.
        if(store.getNumRecords() > 0) {
          store.setRecord(1, data, 0, data.length);
        } else {
          store.addRecord(data, 0, data.length);
        }
      } finally {
        // Closed in finally so the store is released even if writing throws; a failure is only
        // printed, and the counter stays in memory only.
        store.closeRecordStore();
      }
    } catch (RecordStoreFullException e) {
      e.printStackTrace();
    } catch (RecordStoreNotFoundException e) {
      e.printStackTrace();
    } catch (RecordStoreException e) {
      e.printStackTrace();
    }
  }
}
