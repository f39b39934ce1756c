/*
 * A TimerTask that requests a repaint of its canvas each time the timer fires.
 */
package com.zendator.mge;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
	private SceneCanvas canvas;

	RepaintTask(SceneCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		this.canvas.repaint();
	}
}
