/*
 * Handles pause commands, matched case-insensitively. Replay resets the level to 0, opens the
 * reload dialog and closes the current dialog. Exit stops the music, releases the explosion sound
 * if there is one, and shows a new MainMenu.
 */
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
    if(cmd.toLowerCase().equals(ServiceHolder.services.replayLabel.toLowerCase())) {
      InputState.keys = 0;
      // Replay here always restarts from the first level, unlike GameCommandCallback, which keeps
      // the current level.
      this.gameScreen.level = 0;
      BombGame.showReloadDialog(this.gameScreen, this.gameScreen.level);
      SceneCanvas.getInstance().closeDialog();
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.exitLabel.toLowerCase())) {
      BombGame.getMusic(this.gameScreen).stop();
      if(BombGame.getExplodeSound(this.gameScreen) != null) {
        BombGame.getExplodeSound(this.gameScreen).release();
      }

      SceneCanvas.getInstance().showMenu(new MainMenu());
    }

  }
}
