package com.zendator.cuabom;

import javax.microedition.lcdui.Canvas;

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
    SceneCanvas canvas;
    Menu menu;
    if((menu = (canvas = SceneCanvas.getInstance()).menu) != null) {
      Class menuClass = menu.getClass();
      // the menu screen class is resolved by name once and cached
      if(BombMIDlet.bombClass == null) {
        try {
          BombMIDlet.bombClass = Class.forName("com.zendator.cuabom.b");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }

      if(menuClass.isAssignableFrom(BombMIDlet.bombClass) && ((b)menu).menuMusic != null) {
        ((b)menu).menuMusic.stop();
      }
    }

    Dialog dialog;
    (dialog = new Dialog("  ", ServiceHolder.services.pleaseWaitMessage)).setLineFont(GameResources.getInstance().lineFont);
    SceneCanvas.getInstance().showDialog(dialog);
    ((Canvas)SceneCanvas.getInstance()).repaint();
    (new GameStarter(this)).start();
  }
}
