/*
 * Receives a PRIZE#KEY message, accepts the offered challenge, wins it with five hits on the
 * target, and checks that only the key is sent to the service number before the game returns to
 * the menu.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.zendator.mge.SceneCanvas;

import unnamed.GameConfig;

/** A PRIZE#KEY SMS starts a challenge; winning it returns to the menu and sends the key. */
public class KeyedChallengeTest {
	@Test
	public void keyedChallengeWonSendsItsKey() throws Exception {
		startToMenu();
		// Text before '#' becomes the prize shown in the offer; the text after it is kept as the
		// key sent on a win.
		receive("Áo phông#K123");
		Object offer = waitForDialog("Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: Áo phông");
		assertEquals("Chú ý!", field(offer, "title"));
		assertEquals("K123", BombGame.saveKey);
		choose("Đồng ý");
		waitFor(() -> SceneCanvas.getInstance().menu instanceof BombGame && dialog() == null);
		BombGame game = (BombGame) SceneCanvas.getInstance().menu;
		// A keyed challenge runs in mode 2 with 320 on the clock, against 700 for a normal first
		// level.
		assertEquals(2, GameConfig.mode);
		assertEquals(320, field(game, "timeLeft"));

		// The first press only starts play; the five presses over the target that follow win the
		// level.
		press(SELECT);
		for (int hit = 1; hit <= 5; hit++) {
			pressOverTarget(game);
		}
		assertTrue((Boolean) field(game, "won"));
		Object won = waitForDialog("Bạn đã chiến thắng! Hãy cập nhật kết quả để nhận quà tặng.");
		assertEquals("Chọn", field(won, "leftLabel"));
		choose("Chọn");
		waitFor(() -> printed().contains("SMS to sms://8577: K123"));
		waitFor(() -> SceneCanvas.getInstance().menu instanceof MainMenu && dialog() == null);
	}
}
