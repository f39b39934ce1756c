/*
 * Whatever command is chosen, shows a new MainMenu first and then calls BombGame.finishSession.
 */
package com.zendator.cuabom;

import unnamed.ResultCallback;

import com.zendator.mge.SceneCanvas;

final class MenuOpenCallback implements ResultCallback {

  private BombGame gameScreen;

  MenuOpenCallback(BombGame game) {
    this.gameScreen = game;
  }

  public final void onResult(String command) {
    SceneCanvas.getInstance().showMenu(new MainMenu());
    BombGame.finishSession(this.gameScreen);
  }
}
