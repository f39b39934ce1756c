/*
 * Stand-in for JSR-120 (Wireless Messaging API), which no registry serves:
 * only the members that the game calls. See the README.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	/**
	 * JSR-120 also has setMessageListener.
	 */
	Message newMessage(String type);

	void send(Message message) throws IOException;

	Message receive() throws IOException;
}
