/*
 * Makes the SMS send fail through the no-signal property, declines the retry dialog, then requests
 * again and confirms a retry once the property is cleared.
 */
package com.zendator.cuabom;

import static com.zendator.cuabom.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SendRetryTest {
	static final String RETRY = "Không thể gửi tin nhắn. Bạn có muốn thử lại không?";

	@Test
	public void failedSendOffersARetry() throws Exception {
		startToMenu();
		// The connection's send throws while this property is true, so no request line reaches
		// standard output until it is cleared.
		System.setProperty("sms.nosignal", "true");
		press(SELECT);
		waitForDialog(ChallengeRequestTest.OFFER);
		choose("Ok");
		assertEquals("Lỗi", field(waitForDialog(RETRY), "title"));
		choose("Không");
		waitFor(() -> dialog() == null);

		press(SELECT);
		waitForDialog(ChallengeRequestTest.OFFER);
		choose("Ok");
		waitForDialog(RETRY);
		assertFalse(printed().contains("CUABOMOLA"));
		System.setProperty("sms.nosignal", "false");
		// "Ok" on the retry dialog sends the same request again.
		choose("Ok");
		waitFor(() -> printed().contains("SMS to sms://8577: CUABOMOLA v2"));
	}
}
