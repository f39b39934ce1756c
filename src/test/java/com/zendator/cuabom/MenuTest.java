package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.zendator.mge.SceneCanvas;

import unnamed.MusicPlayer;

/** The main menu moves its choice, plays its music, and "Thoát" asks before it quits. */
public class MenuTest {
	@Test
	public void choiceMovesAndExitAsksFirst() throws Exception {
		MainMenu menu = startToMenu();
		// the menu music is made and started through the phone's media player
		waitFor(() -> ((Player) field(menu.menuMusic, "player")).getState() == Player.STARTED);
		// a sound loaded after it keeps its own player: the menu music played again doesn't start it
		MusicPlayer next = new MusicPlayer("/audio/main.mid", 1);
		menu.menuMusic.play();
		Thread.sleep(500);
		assertEquals(Player.REALIZED, ((Player) field(next, "player")).getState());
		press(DOWN);
		assertEquals(1, field(menu, "selectedIndex"));
		press(UP);
		// Two UPs from row 1 wrap to row 3.
		press(UP);
		assertEquals(3, field(menu, "selectedIndex"));
		// DOWN from row 3 wraps to row 0.
		press(DOWN);
		assertEquals(0, field(menu, "selectedIndex"));
		// On 240x320, menuY is 130, so y 195 gives (195 - 130) / 30 = row 2.
		tap(120, 195);
		assertEquals(2, field(menu, "selectedIndex"));

		press(LEFT_SOFT); // "Thoát"
		Object dialog = waitForDialog("Bạn muốn thoát khỏi ứng dụng?");
		assertEquals("Chú ý!", field(dialog, "title"));
		// "Không" closes the dialog and keeps the same menu.
		choose("Không");
		assertNull(dialog());
		assertSame(menu, SceneCanvas.getInstance().menu);

		press(LEFT_SOFT);
		waitForDialog("Bạn muốn thoát khỏi ứng dụng?");
		choose("Đồng ý");
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != BombMIDlet.instance);
	}
}
