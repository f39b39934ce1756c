package unnamed;

import com.zendator.mge.Dialog;
import com.zendator.mge.SceneCanvas;

/**
 * Hiển thị kết quả sau khi gửi tin nhắn.
 */
final class SendConfirmCallback implements ResultCallback {
	/**
	 * The handler argument is not stored.
	 */
	SendConfirmCallback(SmsCommandHandler parent) {
	}
	
	public final void onResult(String result) {
		// SendRetryCallback passes "dontsend" when a retry is declined. Any other result,
		// including null, shows the success notice.
		if (result != null && result.equals("dontsend")) {
			SceneCanvas.getInstance().closeDialog();
		} else {
			Dialog dialog = new Dialog(SmsConfig.strings.noticeTitle,
					SmsConfig.strings.sendSuccessMessage);
			//thời gian hiển thị 2 phút
			dialog.setTimeout(120000L);
			SceneCanvas.getInstance().showDialog(dialog);
		}
	}
}
