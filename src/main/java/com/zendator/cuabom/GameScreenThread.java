/*
 * Runs on its own thread: it shows a new BombGame and then closes the please-wait dialog that
 * MainMenu opened.
 */
package com.zendator.cuabom;

import com.zendator.mge.SceneCanvas;

final class GameScreenThread extends Thread {

  GameScreenThread(MainMenu menuScreen) {
  }

  @Override
  public final void run() {
    SceneCanvas.getInstance().showMenu(new BombGame());
    SceneCanvas.getInstance().closeDialog();
  }

}
