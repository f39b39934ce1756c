package com.zendator.cuabom;

import unnamed.ResultCallback;
import unnamed.ServiceHolder;

import com.zendator.mge.InputState;
import com.zendator.mge.SceneCanvas;

final class PauseCommandCallback implements ResultCallback {

  private BombGame gameScreen;

  PauseCommandCallback(BombGame game) {
    this.gameScreen = game;
  }

  public final void onResult(String cmd) {
    if(cmd.toLowerCase().equals(ServiceHolder.services.quitCommand.toLowerCase())) {
      InputState.keys = 0;
      this.gameScreen.level = 0;
      BombGame.showGameOver(this.gameScreen, this.gameScreen.level);
      SceneCanvas.getInstance().closeDialog();
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.playCommand.toLowerCase())) {
      BombGame.getMusic(this.gameScreen).stop();
      if(BombGame.getExplodeSound(this.gameScreen) != null) {
        BombGame.getExplodeSound(this.gameScreen).close();
      }

      SceneCanvas.getInstance().showMenu(new b());
    }

  }
}
