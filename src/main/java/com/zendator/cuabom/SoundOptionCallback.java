/*
 * Handles the sound setup screen's commands, compared case-insensitively. Agree stores the
 * screen's level as GameConfig.volume, mutes when that level is 0, and replaces the screen with
 * MainMenu while a wait dialog is shown briefly. The open and off labels set GameConfig.muted and
 * put the opposite choice into slot 3.
 */
package com.zendator.cuabom;

import unnamed.GameConfig;
import unnamed.ResultCallback;
import unnamed.ServiceHolder;

import com.zendator.mge.Dialog;
import com.zendator.mge.InputState;
import com.zendator.mge.SceneCanvas;

final class SoundOptionCallback implements ResultCallback {

  private SoundOptionScreen soundScreen;

  SoundOptionCallback(SoundOptionScreen screen) {
    this.soundScreen = screen;
  }

  public final void onResult(String cmd) {
    if(cmd.toLowerCase().equals(ServiceHolder.services.agreeLabel.toLowerCase())) {
      if(SoundOptionScreen.getSoundLevel(this.soundScreen) == 0) {
        // A level of 0 forces mute, but a non-zero level keeps whatever muted state the toggle
        // set.
        GameConfig.muted = true;
      }

      GameConfig.volume = SoundOptionScreen.getSoundLevel(this.soundScreen);
      InputState.reset();
      Dialog dialog = new Dialog(ServiceHolder.services.attentionTitle, ServiceHolder.services.pleaseWaitMessage);
      SceneCanvas.getInstance().showDialog(dialog);
      SceneCanvas.getInstance().repaint();
      SceneCanvas.getInstance().showMenu(new MainMenu());
      SceneCanvas.getInstance().closeDialog();
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.openLabel.toLowerCase())) {
      GameConfig.muted = false;
      this.soundScreen.setLabel(ServiceHolder.services.offLabel, 3);
    } else if(cmd.toLowerCase().equals(ServiceHolder.services.offLabel.toLowerCase())) {
      GameConfig.muted = true;
      this.soundScreen.setLabel(ServiceHolder.services.openLabel, 3);
    }

  }
}
