package unnamed;

import com.zendator.mge.Dialog;
import com.zendator.mge.SceneCanvas;
import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Gửi một tin nhắn trên một thread riêng.
 */
final class SmsSenderThread extends Thread {
	/** Dịch vụ gửi tin nhắn gọi lại */
	final SmsService service;
	
	/** địa chỉ được gửi tới */
	private final String address;
	
	/** Nội dung gửi*/
	private final String text;
	
	/** Callback nhận kết quả gửi */
	private final ResultCallback callback;
	
	/**
	 * Khởi tạo sender với các tham số nhất định.
	 *
	 * @param parent Gọi dịch vụ gửi tin nhắn
	 * @param address Số điện thoại nhận tin nhắn
	 * @param text Nội dung tin nhắn
	 * @param callback Gọi phương thức trả về sau khi gửi
	 */
	SmsSenderThread(SmsService parent, String address, String text,
			ResultCallback callback) {
		service = parent;
		this.address = address;
		this.text = text;
		this.callback = callback;
	}
	
	public final void run() {
		String address = new StringBuffer("sms://").append(this.address).
				toString();
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open(address);
			TextMessage msg = (TextMessage) connection.newMessage(
					MessageConnection.TEXT_MESSAGE);
			msg.setAddress(address);
			msg.setPayloadText(text);
			connection.send(msg);

			// On success the current dialog is closed before the callback receives "sent".
			SceneCanvas.getInstance().closeDialog();
			if (callback != null) {
				callback.onResult("sent");
			}
		} catch (Exception ex) {

			// Any failure, including failing to open the connection, shows a retry prompt. The
			// callback is then reached only through SendRetryCallback with the chosen label.
			Dialog dialog = new Dialog(SmsConfig.strings.errorTitle,
					SmsConfig.strings.retryPrompt);
			dialog.setLabel(SmsConfig.strings.okText, 1);
			dialog.setLabel(SmsConfig.strings.noText, 3);
			dialog.setListener(new SendRetryCallback(this, text, this.address,
					callback));
			SceneCanvas.getInstance().showDialog(dialog);
		} finally {
			// The connection is closed on both paths, and a failure to close is dropped.
			if (connection != null) {
				try {
					connection.close();
				} catch (IOException ex) {
				}
			}
		}
	}
}
