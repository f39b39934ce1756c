package com.zendator.cuabom;

import com.zendator.mge.SceneCanvas;

final class GameScreenThread extends Thread {

  GameScreenThread(b menuScreen) {
  }

  @Override
  public final void run() {
    SceneCanvas.getInstance().showMenu(new BombGame());
    SceneCanvas.getInstance().closeDialog();
  }

}
