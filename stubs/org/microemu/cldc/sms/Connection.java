/*
 * Stand-in for the phone's SMS radio (JSR-120), not a real one: MicroEmulator
 * opens it for every "sms:" address. send() prints each outgoing message on one
 * line of standard output, and fails only while the system property
 * "sms.nosignal" is true (a phone out of coverage). receive() waits until a file
 * appears in the inbox folder named by the system property "sms.inbox" (default
 * "inbox"), returns its text and deletes the file. It never answers by itself:
 * whoever runs the game plays the game's SMS server by dropping replies there.
 */
package org.microemu.cldc.sms;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
	private String address;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		address = name;
		return this;
	}

	public Message newMessage(String type) {
		return new TextMessageImpl(address, null);
	}

	public void send(Message message) throws IOException {
		if (Boolean.getBoolean("sms.nosignal")) {
			throw new IOException("No network signal");
		}
		System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
	}

	public Message receive() throws IOException {
		File inbox = new File(System.getProperty("sms.inbox", "inbox"));
		inbox.mkdirs();
		while (true) {
			File[] files = inbox.listFiles();
			if (files != null && files.length > 0) {
				Arrays.sort(files);
				String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8").trim();
				files[0].delete();
				return new TextMessageImpl(address, text);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new InterruptedIOException();
			}
		}
	}

	public void close() {
	}

	private static final class TextMessageImpl implements TextMessage {
		private String address;
		private String text;

		TextMessageImpl(String address, String text) {
			this.address = address;
			this.text = text;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
