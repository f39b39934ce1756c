package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;

import com.zendator.mge.Dialog;
import com.zendator.mge.SceneCanvas;

/**
 * Dịch vụ tin nhắn: nhận tin từ tổng đài, mời chơi thử thách và gửi tin.
 */
public final class SmsService {
	/** Cổng nhận tin nhắn trả lời của tổng đài */
	private static final String PORT = "5000";

	/**
	 * The instance is created on first use.
	 */
	private static SmsService instance;

	private MessageListener listener;

	public static SmsService getInstance() {
		if (instance == null) {
			instance = new SmsService();
		}
		return instance;
	}

	/**
	 * Mở cổng nhận tin nhắn và chuyển các tin tới <code>listener</code>.
	 */
	public final void attach(MessageListener listener) {
		this.listener = listener;
		try {
			// receiving is set only once the port opens. If opening fails, the error is printed
			// and no receiver starts.
			MessageConnection connection = (MessageConnection) Connector.open("sms://:" + PORT);
			GameConfig.receiving = true;
			new MessageReceiver(this, connection).start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Mời người chơi gửi tin nhắn yêu cầu chơi thử thách.
	 */
	public final void offerChallenge() {
		Dialog dialog = new Dialog(SmsConfig.strings.noticeTitle, SmsConfig.strings.promoMessage);
		dialog.setLabel(SmsConfig.strings.okText, 1);
		dialog.setLabel(SmsConfig.strings.noText, 3);
		dialog.setListener(new SmsCommandHandler(this));
		SceneCanvas.getInstance().showDialog(dialog);
	}

	/**
	 * Tin <code>PRIZE#KEY</code> là thử thách có mã, tin khác là thử thách không mã.
	 */
	final void handleMessage(String text) {
		// The text splits at the first '#'. "Áo phông#K123" gives the prize "Áo phông" and the key
		// "K123", and any later '#' stays in the key. listener must already be set by attach.
		int separator = text.indexOf('#');
		if (separator >= 0) {
			listener.onMessage(text.substring(0, separator), text.substring(separator + 1));
		} else {
			listener.onText(text);
		}
	}

	static void sendMessage(SmsService service, String text, String address,
			ResultCallback callback) {
		// The sending notice is shown first; the send then runs on its own thread, and callback
		// gets the result.
		SceneCanvas.getInstance().showDialog(new Dialog(SmsConfig.strings.noticeTitle,
				SmsConfig.strings.sendingMessage));
		new SmsSenderThread(service, address, text, callback).start();
	}
}
