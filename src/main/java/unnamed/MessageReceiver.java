/*
 * Polls a message connection on its own thread while GameConfig.receiving is true. Each received
 * text or binary message is turned into a string and passed to SmsService.handleMessage.
 */
package unnamed;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class MessageReceiver extends Thread {
	/** Nhận tin nhắn */
	private final MessageConnection connection;
	private SmsService service;
	
	MessageReceiver(SmsService parent, MessageConnection connection) {
		service = parent;
		this.connection = connection;
	}
	
	public final void run() {
		// GameConfig.receiving is checked only between iterations, so clearing it stops the thread
		// after the current pass ends.
		while (GameConfig.receiving) {
			try {
				Thread.sleep(100);
				Message msg = null;
				if ((msg = connection.receive()) != null) {
					msg.getAddress();
					// Nhận tin nhắn
					if (msg instanceof TextMessage) {
						String text = ((TextMessage) msg).getPayloadText();
						service.handleMessage(text);
					} else {
						// Any message that is not text is cast to BinaryMessage, and its bytes are
						// decoded with the platform default charset.
						byte[] data = ((BinaryMessage) msg).getPayloadData();
						String binaryText = new String(data);
						service.handleMessage(binaryText);
					}
				}
			} catch (Exception ex) {
				
			}
		}
	}
}
