/*
 * Handles the exit-confirmation dialog: the agree label, compared case-insensitively, ends the
 * MIDlet through notifyDestroyed, and any other choice just closes the dialog.
 */
package com.zendator.cuabom;

import unnamed.ResultCallback;
import unnamed.ServiceHolder;

import com.zendator.mge.SceneCanvas;

final class ExitCallback implements ResultCallback {

  ExitCallback(MenuCommandCallback callback) {
  }

  public final void onResult(String command) {
    if(command.toLowerCase().equals(ServiceHolder.services.agreeLabel.toLowerCase())) {
      BombMIDlet.instance.notifyDestroyed();
    } else {
      SceneCanvas.getInstance().closeDialog();
    }
  }
}
