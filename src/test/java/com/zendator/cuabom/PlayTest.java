/*
 * Plays level one with five presses over the target, checking after each hit the status text, the
 * walker's stage and the next target width, then continues into level two.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.GameConfig;
import unnamed.PowerBar;

/** Five hits in time win the level, and "Tiếp tục" loads the next one. */
public class PlayTest {
	@Test
	public void fiveHitsWinTheLevelAndContinueLoadsLevelTwo() throws Exception {
		BombGame game = play();
		PowerBar bar = BombGame.getPowerBar(game);
		assertEquals(700, field(game, "timeLeft"));
		press(SELECT); // "Bấm phím bấtkỳ"
		// The clock starts at 700 and only counts down after the first press.
		waitFor(() -> (Integer) field(game, "timeLeft") < 700);
		for (int hit = 1; hit <= 5; hit++) {
			pressOverTarget(game);
			assertEquals("Trúng", field(bar, "statusText"));
			if (hit < 5) {
				assertEquals(hit + 1, BombGame.getWalker(game).getStage());
				// After hit n the walker is at stage n+1 and the bar uses the target width at
				// index n: hit 2 leaves stage 3 and width index 2.
				assertEquals(BombGame.getTargetWidths(game)[hit], field(bar, "targetWidth"));
			}
		}
		assertTrue((Boolean) field(game, "won"));
		waitFor(() -> "Tiếp tục".equals(field(game, "rightLabel")));

		press(RIGHT_SOFT);
		waitFor(() -> dialog() == null && !(Boolean) field(game, "won"));
		assertEquals(1, game.level);
		// Level two starts at 500 on the clock with the walker back at stage 1, and continuing
		// counts one play.
		assertEquals(500, field(game, "timeLeft"));
		assertEquals(1, BombGame.getWalker(game).getStage());
		assertEquals(1, GameConfig.playCount);
	}
}
