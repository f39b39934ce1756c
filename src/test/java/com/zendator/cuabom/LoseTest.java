/*
 * Lets the clock run out on level one, checks the lost screen, replays, then quits and restarts
 * the emulator to show that the play count saved in the record store is read back at start.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import com.zendator.mge.Dialog;
import com.zendator.mge.SceneCanvas;

import unnamed.BottomAnchoredSprite;
import unnamed.GameConfig;

public class LoseTest {
	@Test
	public void timeOutLosesReplayCountsAndTheCountIsReadBackAtTheNextStart() throws Exception {
		BombGame game = play();
		press(SELECT);
		// No hit follows the starting press, so the clock runs down to -1 and the game is lost.
		waitFor(() -> (Boolean) field(game, "lost"));
		waitFor(() -> "Chơi lại".equals(field(game, "rightLabel")) && (Integer) field(game, "loseTimer") == 0);
		assertEquals("Thoát", field(game, "leftLabel"));
		assertEquals(-1, field(game, "timeLeft"));
		// On a loss the first watcher switches to sequence 1 and the background image's top-left
		// pixel turns black.
		assertEquals(1, ((BottomAnchoredSprite[]) field(BombGame.getWatchers(game), "sprites"))[0].getSequence());
		int[] pixel = new int[1];
		((Image) field(BombGame.getBackground(game), "image")).getRGB(pixel, 0, 1, 0, 0, 1, 1);
		assertEquals(0, pixel[0] & 0xFFFFFF); // the black background

		press(RIGHT_SOFT); // "Chơi lại"
		waitFor(() -> dialog() == null && !(Boolean) field(game, "lost"));
		assertEquals(0, game.level);
		assertEquals(700, field(game, "timeLeft"));
		// Replay counts one play and stores it in the COUNTPLAYING record as four bytes, high byte
		// first.
		assertEquals(1, GameConfig.playCount);
		assertArrayEquals(new byte[] { 0, 0, 0, 1 }, Dialog.readRecord("COUNTPLAYING"));

		// The first left soft press leaves the game for the menu; the second, on the menu, asks to
		// quit the application.
		press(LEFT_SOFT); // "Thoát" to the menu, then out of the game
		waitFor(() -> SceneCanvas.getInstance().menu instanceof MainMenu);
		press(LEFT_SOFT);
		waitForDialog("Bạn muốn thoát khỏi ứng dụng?");
		choose("Đồng ý");
		BombMIDlet first = BombMIDlet.instance;
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != first);
		// The count is cleared in memory before the new MIDlet starts, so reading 1 afterwards
		// shows it came from the record.
		GameConfig.playCount = 0;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitFor(() -> BombMIDlet.instance != first);
		assertEquals(1, GameConfig.playCount);
	}
}
