/*
 * Holds the user-facing texts for the SMS dialogs as public mutable fields with Vietnamese
 * defaults. okText and noText also serve as dialog labels and are matched against the results.
 */
package unnamed;

public abstract class UiStrings {
	public String okText = "Ok";
	public String noText = "Không";
	public String noticeTitle = "Chú ý";
	public String errorTitle = "Lỗi";
	public String retryPrompt =
			"Không thể gửi tin nhắn. Bạn có muốn thử lại không?";
	public String sendSuccessMessage =
			"Gửi tin nhắn thành công. Bạn vui lòng chờ phản hồi từ hệ thống trong giây lát";
	public String promoMessage =
			"Cơ hội nhận ngay các phần quà hấp dẫn. Thật đơn giản! Tham khảo giá tại http://portal.example. Bạn có đồng ý không?";
	public String sendingMessage = "Đang gửi tin nhắn...";
}
