/*
 * Prepares a BombGame for a new round on a separate thread. It takes the power bar, bomb, walker
 * and watchers out of the scene and clears the round's timers and win/lose flags. It then sets the
 * time limit from the level, picks a random watcher count, starts the music and reloads the
 * background image. Finally it adds the objects back and closes the wait dialog; in mode 1 it also
 * increments and saves the play counter.
 */
package com.zendator.cuabom;

import java.util.Random;

import unnamed.GameConfig;
import unnamed.GameResources;
import unnamed.MusicPlayer;

import com.zendator.mge.SceneCanvas;

final class GameStartThread extends Thread {

  private BombGame gameScreen;

  GameStartThread(BombGame game) {
    this.gameScreen = game;
  }

  @Override
  public final void run() {
    // The objects stay out of the scene while their state is reset and are added back only at the
    // end.
    BombGame.getScene(this.gameScreen).removeObject(BombGame.getPowerBar(this.gameScreen));
    BombGame.getScene(this.gameScreen).removeObject(BombGame.getBomb(this.gameScreen));
    BombGame.getScene(this.gameScreen).removeObject(BombGame.getWalker(this.gameScreen));
    BombGame.getScene(this.gameScreen).removeObject(BombGame.getWatchers(this.gameScreen));
    BombGame.resetStarted(this.gameScreen, false);
    if(BombGame.getPowerBar(this.gameScreen) != null) {
      BombGame.getPowerBar(this.gameScreen).setActive(true);
      BombGame.getPowerBar(this.gameScreen).setSpeed(5);
    }

    // Time limit by level: level 0 gets 700, level 1 gets 500, level 2 gets 400, and level 3 and
    // above get 320. From level 4 on, the power bar also moves at speed 4 instead of 5.
    switch (this.gameScreen.level + 1) {
      case 1:
        BombGame.setTimeLeft(this.gameScreen, 700);
        break;
      case 2:
        BombGame.setTimeLeft(this.gameScreen, 500);
        break;
      case 3:
        BombGame.setTimeLeft(this.gameScreen, 400);
        break;
      case 4:
        BombGame.setTimeLeft(this.gameScreen, 320);
        break;
      default:
        BombGame.setTimeLeft(this.gameScreen, 320);
        BombGame.getPowerBar(this.gameScreen).setSpeed(4);
    }

    BombGame.resetWinTimer(this.gameScreen, 0);
    BombGame.resetLoseTimer(this.gameScreen, 0);
    BombGame.resetTickTimer(this.gameScreen, 0);
    BombGame.resetExplodeTimer(this.gameScreen, 0);
    BombGame.resetLost(this.gameScreen, false);
    BombGame.resetWon(this.gameScreen, false);
    BombGame.resetTargetIndex(this.gameScreen, 0);
    BombGame.getPowerBar(this.gameScreen).reset();
    BombGame.getWalker(this.gameScreen).setSequence(0);
    BombGame.getWalker(this.gameScreen).setStage(1);
    BombGame.getBomb(this.gameScreen).setSequence(0);
    BombGame.getBomb(this.gameScreen).setVariant(1);
    BombGame.getBomb(this.gameScreen).stopLooping(false);
    // The target position and the first target width are copied into the power bar after its
    // reset.
    BombGame.getPowerBar(this.gameScreen).setTargetX(BombGame.getTargetX(this.gameScreen));
    BombGame.getPowerBar(this.gameScreen).setTargetWidth(BombGame.getTargetWidths(this.gameScreen)[0]);

    int total = 0;

    for (int i = 0; i < this.gameScreen.watcherCounts.length; ++i) {
      total += this.gameScreen.watcherCounts[i];
    }

    // random value between half the total and the total
    int half = total / 2;
    // nextInt(total - half + 1) yields 0 to total - half. A total of 7 gives half 3 and 3 to 7
    // watchers, and a total of 0 gives 0.
    int value = half + (new Random()).nextInt(total - half + 1);
    BombGame.getWatchers(this.gameScreen).setSpriteCount(value);
    BombGame.getWatchers(this.gameScreen).arrange();
    BombGame.setMusic(this.gameScreen, new MusicPlayer("/audio/main.mid"));
    BombGame.getMusic(this.gameScreen).play();
    // The old image and the shared reference are dropped and gc is requested before reloading, so
    // both images are not held at once; if loading fails, the background is left with no image.
    BombGame.getBackground(this.gameScreen).setImage(null);
    GameResources resource = GameResources.getInstance();
    resource.playingBackground = null;
    System.gc();

    try {
      resource.playingBackground = GameResources.loadImage("playing/bk");
    } catch (Exception e) {
      e.printStackTrace();
    }

    BombGame.getBackground(this.gameScreen).setImage(GameResources.getInstance().playingBackground);
    BombGame.getBackground(this.gameScreen).startFlashing(0, false);
    BombGame.getScene(this.gameScreen).addObject(BombGame.getWatchers(this.gameScreen));
    BombGame.getScene(this.gameScreen).addObject(BombGame.getBomb(this.gameScreen));
    BombGame.getScene(this.gameScreen).addObject(BombGame.getWalker(this.gameScreen));
    BombGame.getScene(this.gameScreen).addObject(BombGame.getPowerBar(this.gameScreen));
    // Only mode 1, which MainMenu sets, counts as a play; mode 2, set by the BombMIDlet callbacks,
    // does not.
    if(GameConfig.mode == 1) {
      ++GameConfig.playCount;
      BombMIDlet.saveCounter();
    }

    SceneCanvas.getInstance().closeDialog();
  }
}
