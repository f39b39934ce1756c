/*
 * Background thread that shows a freshly built BombGame as the menu, then closes the open dialog.
 */
package com.zendator.cuabom;

import com.zendator.mge.SceneCanvas;

final class GameStarter extends Thread {
	GameStarter(LoadScreenCallback handler) {
	}

	public final void run() {
		SceneCanvas.getInstance().showMenu(new BombGame());
		SceneCanvas.getInstance().closeDialog();
	}
}
