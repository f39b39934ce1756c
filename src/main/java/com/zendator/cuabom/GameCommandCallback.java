package com.zendator.cuabom;

import unnamed.GameConfig;
import unnamed.ResultCallback;
import unnamed.ServiceHolder;
import unnamed.SmsService;

import com.zendator.mge.InputState;
import com.zendator.mge.SceneCanvas;

final class GameCommandCallback implements ResultCallback {

  private BombGame gameScreen;

  GameCommandCallback(BombGame game) {
    this.gameScreen = game;
  }

  public final void onResult(String cmd) {
    if(cmd.toLowerCase().equals(ServiceHolder.services.restartCommand.toLowerCase())) {
      this.gameScreen.setLabel("", 3);
      InputState.keys = 0;
      BombGame.showGameOver(this.gameScreen, this.gameScreen.level);
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.playCommand.toLowerCase())) {
      if(BombGame.getMusic(this.gameScreen) != null) {
        BombGame.getMusic(this.gameScreen).stop();
      }

      if(BombGame.getExplodeSound(this.gameScreen) != null) {
        BombGame.getExplodeSound(this.gameScreen).close();
      }

      SceneCanvas.getInstance().showMenu(new b());
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.quitCommand.toLowerCase())) {
      if(GameConfig.mode == 2) {
        if(BombGame.getMusic(this.gameScreen) != null) {
          BombGame.getMusic(this.gameScreen).stop();
        }

        if(BombGame.getExplodeSound(this.gameScreen) != null) {
          BombGame.getExplodeSound(this.gameScreen).close();
        }

        BombMIDlet.isStarting = false;
        SmsService.getInstance().shutdown();
      } else {
        this.gameScreen.setLabel("", 3);
        InputState.keys = 0;
        BombGame.showGameOver(this.gameScreen, this.gameScreen.level);
      }
    }

  }
}
