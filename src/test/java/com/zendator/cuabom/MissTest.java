/*
 * Presses while the roller sits near the start of the bar, off the target, and checks the miss
 * keeps the walker at stage 1 and the target index at 0, then that "Thoát" returns to the menu.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.zendator.mge.SceneCanvas;

import unnamed.PowerBar;

public class MissTest {
	@Test
	public void pressOffTheTargetMissesAndExitReturnsToTheMenu() throws Exception {
		BombGame game = play();
		PowerBar bar = BombGame.getPowerBar(game);
		press(SELECT);
		// A tickTimer of 150 or more is also what the helper waits for before a press counts.
		waitFor(() -> bar.isActive() && (Integer) field(bar, "rollX") < 30 && (Integer) field(game, "tickTimer") >= 150);
		press(SELECT);
		assertEquals("Trượt", field(bar, "statusText"));
		assertEquals(1, BombGame.getWalker(game).getStage());
		assertEquals(0, field(game, "targetIndex"));

		press(LEFT_SOFT); // "Thoát"
		waitFor(() -> SceneCanvas.getInstance().menu instanceof MainMenu);
	}
}
