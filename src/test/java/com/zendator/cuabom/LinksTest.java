package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/** A link item asks the phone to open its page, then the game quits. */
public class LinksTest {
	@Test
	public void downloadItemOpensItsPageAndQuits() throws Exception {
		StringBuffer requests = new StringBuffer();
		// The opened URL is caught from the text the emulator reports to Message listeners.
		Message.addListener((level, title, text, error) -> requests.append(text));
		startToMenu();
		// Two DOWNs select item 2, the download page.
		press(DOWN);
		press(DOWN);
		press(SELECT);
		waitFor(() -> requests.indexOf("http://www.publisher.example/wap/downloadapp.wml") >= 0);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != BombMIDlet.instance);
	}
}
