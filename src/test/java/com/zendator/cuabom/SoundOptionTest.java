/*
 * Walks the sound screen through key steps, taps on minus, plus and the bar, and the mute toggle,
 * then checks the values kept after "Đồng ý".
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.zendator.mge.SceneCanvas;

import unnamed.GameConfig;

/** The sound screen sets the volume and the mute for the music, then opens the menu. */
public class SoundOptionTest {
	@Test
	public void volumeAndMuteAreKeptForTheMusic() throws Exception {
		start();
		SoundOptionScreen screen = (SoundOptionScreen) SceneCanvas.getInstance().menu;
		assertEquals(90, SoundOptionScreen.getSoundLevel(screen));
		press(RIGHT);
		press(RIGHT);
		press(RIGHT);
		// The level starts at 90 and moves 5 per key, stopping at 100: three presses right give
		// 95, 100, 100.
		assertEquals(100, SoundOptionScreen.getSoundLevel(screen));
		press(LEFT);
		assertEquals(95, SoundOptionScreen.getSoundLevel(screen));
		tap(65, 220); // "-"
		assertEquals(90, SoundOptionScreen.getSoundLevel(screen));
		tap(178, 220); // "+"
		assertEquals(95, SoundOptionScreen.getSoundLevel(screen));
		tap(110, 220); // on the bar
		// A tap on the bar sets the level from the tap position instead of stepping, here to 40.
		assertEquals(40, SoundOptionScreen.getSoundLevel(screen));

		press(RIGHT_SOFT); // "Tắt"
		assertTrue(GameConfig.muted);
		assertEquals("Mở", field(screen, "rightLabel"));
		press(RIGHT_SOFT); // "Mở"
		assertFalse(GameConfig.muted);
		assertEquals("Tắt", field(screen, "rightLabel"));
		// A third press mutes again, so the menu opens with level 40 kept and the music muted.
		press(RIGHT_SOFT);

		press(SELECT); // "Đồng ý"
		waitFor(() -> SceneCanvas.getInstance().menu instanceof MainMenu);
		assertEquals(40, GameConfig.volume);
		assertTrue(GameConfig.muted);
	}
}
