/*
 * Checks that the first menu item offers the challenge, that "Ok" sends the request SMS to the
 * service number, and that the success notice counts down by itself while the menu stays the
 * current screen.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.zendator.mge.SceneCanvas;

/** Menu item 1 offers the challenge, "Ok" sends the request SMS and shows the notice. */
public class ChallengeRequestTest {
	static final String OFFER = "Cơ hội nhận ngay các phần quà hấp dẫn. Thật đơn giản! Tham khảo giá tại http://portal.example. Bạn có đồng ý không?";

	@Test
	public void okSendsTheRequestAndTheNoticeClosesByItself() throws Exception {
		MainMenu menu = startToMenu();
		press(SELECT);
		waitForDialog(OFFER);
		choose("Ok");
		// The SMS connection prints each sent message as one line, so the request text is checked
		// in the captured standard output.
		waitFor(() -> printed().contains("SMS to sms://8577: CUABOMOLA v2 a4 o0 dOLA p0 \"mMicroEmulator\" e"));
		Object notice = waitForDialog(
				"Gửi tin nhắn thành công. Bạn vui lòng chờ phản hồi từ hệ thống trong giây lát");
		// The notice timer holds milliseconds: it starts at no more than 120000, two minutes, and
		// must fall during the 200 ms sleep.
		long timeLeft = (Long) field(notice, "timeLeft");
		assertTrue(timeLeft > 100000 && timeLeft <= 120000);
		Thread.sleep(200);
		assertTrue((Long) field(notice, "timeLeft") < timeLeft); // it counts down its 2 minutes
		assertSame(menu, SceneCanvas.getInstance().menu);
	}
}
