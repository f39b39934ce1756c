/*
 * Handles the answer to the send-failed retry dialog. The OK label resends the same text to the
 * same address with the original callback. Any other answer closes the dialog and reports
 * dontsend.
 */
package unnamed;

import com.zendator.mge.SceneCanvas;

final class SendRetryCallback implements ResultCallback {
    private SmsSenderThread sender;
    private final String address;
    private final String text;
    private final ResultCallback callback;

    SendRetryCallback(SmsSenderThread parent, String textMessage, String address, ResultCallback callback) {
        this.sender = parent;
        this.address = address;
        this.text = textMessage;
        this.callback = callback;
    }

    public final void onResult(String result) {
        // Compares exactly with okText, without case folding.
        if (result.equals(SmsConfig.strings.okText)) {
            SmsService.sendMessage(this.sender.service, text, address, this.callback);
            return;
        }

        SceneCanvas.getInstance().closeDialog();
        if (callback != null) {
            callback.onResult("dontsend");
        }
    }
}
