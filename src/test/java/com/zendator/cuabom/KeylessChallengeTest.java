/*
 * Receives a message with no '#', whose long prize must scroll in the offer, plays the challenge
 * until a fifth press over the target still misses, and checks that replay offers a new challenge
 * request.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

import com.zendator.mge.SceneCanvas;

import unnamed.PowerBar;

public class KeylessChallengeTest {
	@Test
	public void keylessFifthPressMissesAndReplayOffersANewChallenge() throws Exception {
		startToMenu();
		// Forty copies joined by commas make the prize longer than the dialog box, so a DOWN press
		// moves the text to a negative offset.
		String prize = String.join(", ", Collections.nCopies(40, "Áo phông"));
		receive(prize);
		Object offer = waitForDialog("Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: " + prize);
		waitFor(() -> (Boolean) field(offer, "atEnd")); // the prize runs past the box
		press(DOWN);
		assertTrue((Integer) field(offer, "scrollOffset") < 0);
		assertNull(BombGame.saveKey);
		choose("Đồng ý");
		waitFor(() -> SceneCanvas.getInstance().menu instanceof BombGame && dialog() == null);
		BombGame game = (BombGame) SceneCanvas.getInstance().menu;
		receive("Mũ"); // ignored while a challenge runs
		// The connection deletes each file it reads, so an empty inbox folder shows this message
		// was taken while no new offer appeared.
		waitFor(() -> inbox.list().length == 0);

		press(SELECT);
		for (int hit = 1; hit <= 4; hit++) {
			pressOverTarget(game);
		}
		// Without a key the fifth press shows a miss even over the target, the level is not won
		// and the walker stays at stage 5.
		pressOverTarget(game);
		PowerBar bar = BombGame.getPowerBar(game);
		assertEquals("Trượt", field(bar, "statusText"));
		assertFalse((Boolean) field(game, "won"));
		assertEquals(5, BombGame.getWalker(game).getStage());
		assertNull(dialog());

		// The replay label appears once play ends, and it leads back to the offer that sends a
		// challenge request.
		waitFor(() -> "Chơi lại".equals(field(game, "rightLabel")));
		press(RIGHT_SOFT);
		waitForDialog(ChallengeRequestTest.OFFER);
	}
}
