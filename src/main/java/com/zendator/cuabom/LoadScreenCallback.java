/*
 * Answers the BombMIDlet dialog. It stops the menu music if a MainMenu is showing, shows a
 * please-wait dialog and repaints so the dialog appears, then starts a GameStarter thread.
 */
package com.zendator.cuabom;

import unnamed.GameResources;
import unnamed.ResultCallback;
import unnamed.ServiceHolder;

import com.zendator.mge.Dialog;
import com.zendator.mge.Menu;
import com.zendator.mge.SceneCanvas;

final class LoadScreenCallback implements ResultCallback {

  LoadScreenCallback(BombMIDlet midlet) {
  }

  public final void onResult(String command) {
    Menu menu = SceneCanvas.getInstance().menu;
    if(menu instanceof MainMenu && ((MainMenu)menu).menuMusic != null) {
      ((MainMenu)menu).menuMusic.stop();
    }

    Dialog dialog;
    (dialog = new Dialog("  ", ServiceHolder.services.pleaseWaitMessage)).setLineFont(GameResources.getInstance().lineFont);
    SceneCanvas.getInstance().showDialog(dialog);
    SceneCanvas.getInstance().repaint();
    (new GameStarter(this)).start();
  }
}
