package com.zendator.cuabom;

import unnamed.GameResources;
import unnamed.ResultCallback;
import unnamed.ServiceHolder;

import com.zendator.mge.Dialog;
import com.zendator.mge.SceneCanvas;

final class MenuCommandCallback implements ResultCallback {

  MenuCommandCallback(b menuScreen) {
  }

  public final void onResult(String cmd) {
    if(cmd.equals(ServiceHolder.services.playCommand)) {
      Dialog dialog = new Dialog(ServiceHolder.services.dialogTitle, ServiceHolder.services.exitMessage);
      dialog.setTitleFont(GameResources.getInstance().titleFont);
      dialog.setLineFont(GameResources.getInstance().lineFont);
      dialog.setLabel(ServiceHolder.services.okCommand, 3);
      dialog.setLabel(ServiceHolder.services.cancelCommand, 1);
      dialog.setListener(new ExitCallback(this));
      SceneCanvas.getInstance().showDialog(dialog);
    }

  }
}
