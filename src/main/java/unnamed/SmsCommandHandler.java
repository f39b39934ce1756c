/*
 * Reacts to the user's choice in a confirmation dialog. On OK it builds an SMS with the platform
 * name, play count, partner id and current time, then sends it to the first configured number. On
 * No it closes the dialog.
 */
package unnamed;

import com.zendator.mge.InputState;
import com.zendator.mge.SceneCanvas;
import com.zendator.smge.SMSGame;

final class SmsCommandHandler implements ResultCallback {
	/**
	 * Dịch vụ gửi tin nhắn sử dụng lệnh này.
	 */
	private SmsService service;
	
	SmsCommandHandler(SmsService parent) {
		service = parent;
	}
	
	/**
	 * Xử lý lựa chọn của người dùng.
	 * @param result nhãn lựa chọn
	 */
	public final void onResult(String result) {
		// Input state is reset before the choice is acted on. Labels are matched
		// case-insensitively against okText and noText.
		InputState.reset();
		if (result.toLowerCase().equals(SmsConfig.strings.okText.toLowerCase())) {
			String message;
			String platform = System.getProperty("microedition.platform");
			// The platform string is cut to 80 characters, and a missing property becomes Unknown.
			platform = platform == null ? "Unknown" : (platform.length() >= 80 ?
					platform.substring(0, 80) : platform);

			String postfix = new StringBuffer(
					" \"m").append(platform).append("\"").append(" e").append(
					String.valueOf(System.currentTimeMillis())).toString();
			message = new StringBuffer("CUABOMOLA v").append(
					String.valueOf(2)).append(" a4").append(
					" o").append(String.valueOf(GameConfig.playCount)).append(
							" d").append("OLA").append(" p").append(
							SMSGame.partnerId).append(postfix).toString();
			SmsService.sendMessage(service, message,
					SmsNumbers.getInstance().getNumbers()[0], new SendConfirmCallback(this));
		}
		else if (result.toLowerCase().equals(SmsConfig.strings.noText.toLowerCase())) {
			System.out.println("asdasdasdassssss");
			SceneCanvas.getInstance().closeDialog();
		}
	}
}
