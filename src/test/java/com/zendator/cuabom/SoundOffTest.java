/*
 * Taps near the left of the volume control so the level drops to 0, and checks that leaving the
 * sound screen then mutes the music.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.zendator.mge.SceneCanvas;

import unnamed.GameConfig;

public class SoundOffTest {
	@Test
	public void volumeZeroMutesTheMusic() throws Exception {
		start();
		// This tap sets level 0 at once, unlike the "-" at x 65, which steps by 5.
		tap(70, 220);
		assertEquals(0, SoundOptionScreen.getSoundLevel((SoundOptionScreen) SceneCanvas.getInstance().menu));
		press(SELECT);
		waitFor(() -> SceneCanvas.getInstance().menu instanceof MainMenu);
		assertTrue(GameConfig.muted);
	}
}
