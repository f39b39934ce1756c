/*
 * Handles the main menu's soft command. Only the exit label, compared case-sensitively unlike the
 * other callbacks, opens a confirmation dialog with agree in slot 3 and no in slot 1, and its
 * answer goes to ExitCallback. Any other command is ignored.
 */
package com.zendator.cuabom;

import unnamed.GameResources;
import unnamed.ResultCallback;
import unnamed.ServiceHolder;

import com.zendator.mge.Dialog;
import com.zendator.mge.SceneCanvas;

final class MenuCommandCallback implements ResultCallback {

  MenuCommandCallback(MainMenu menuScreen) {
  }

  public final void onResult(String cmd) {
    if(cmd.equals(ServiceHolder.services.exitLabel)) {
      Dialog dialog = new Dialog(ServiceHolder.services.attentionTitle, ServiceHolder.services.exitAppPrompt);
      dialog.setTitleFont(GameResources.getInstance().titleFont);
      dialog.setLineFont(GameResources.getInstance().lineFont);
      dialog.setLabel(ServiceHolder.services.agreeLabel, 3);
      dialog.setLabel(ServiceHolder.services.noLabel, 1);
      dialog.setListener(new ExitCallback(this));
      SceneCanvas.getInstance().showDialog(dialog);
    }

  }
}
