/*
 * Reacts to commands chosen on the game screen, comparing them case-insensitively with the
 * registry labels. Continue reloads the current level. Exit stops the music, releases the
 * explosion sound and returns to a new MainMenu. Replay in mode 2 tears down audio the same way,
 * clears BombMIDlet.isStarting and calls offerChallenge; in any other mode it reloads the current
 * level, like continue.
 */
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
    if(cmd.toLowerCase().equals(ServiceHolder.services.continueLabel.toLowerCase())) {
      // Empties the slot-3 label and drops pending key bits before the reload dialog opens.
      this.gameScreen.setLabel("", 3);
      InputState.keys = 0;
      BombGame.showReloadDialog(this.gameScreen, this.gameScreen.level);
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.exitLabel.toLowerCase())) {
      if(BombGame.getMusic(this.gameScreen) != null) {
        BombGame.getMusic(this.gameScreen).stop();
      }

      if(BombGame.getExplodeSound(this.gameScreen) != null) {
        BombGame.getExplodeSound(this.gameScreen).release();
      }

      SceneCanvas.getInstance().showMenu(new MainMenu());
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.replayLabel.toLowerCase())) {
      if(GameConfig.mode == 2) {
        if(BombGame.getMusic(this.gameScreen) != null) {
          BombGame.getMusic(this.gameScreen).stop();
        }

        if(BombGame.getExplodeSound(this.gameScreen) != null) {
          BombGame.getExplodeSound(this.gameScreen).release();
        }

        // Reset first so that the next onText or onMessage is accepted again.
        BombMIDlet.isStarting = false;
        SmsService.getInstance().offerChallenge();
      } else {
        this.gameScreen.setLabel("", 3);
        InputState.keys = 0;
        BombGame.showReloadDialog(this.gameScreen, this.gameScreen.level);
      }
    }

  }
}
