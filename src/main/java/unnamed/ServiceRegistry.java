/*
 * Holds a fixed set of Vietnamese user-interface strings as public, non-final instance fields with
 * no methods, so any code holding an instance reads or reassigns them directly.
 */
package unnamed;

public final class ServiceRegistry {
	// Localized UI strings
	public String exitLabel = "Tho\u00E1t";
	public String attentionTitle = "Ch\u00fa \u00fd!";
	public String noticeTitle = "Th\u00f4ng b\u00e1o";
	public String exitAppPrompt = "B\u1EA1n mu\u1ED1n tho\u00E1t kh\u1ECFi \u1EE9ng d\u1EE5ng?";
	public String agreeLabel = "\u0110\u1ed3ng \u00fd";
	public String noLabel = "Kh\u00f4ng";	
	public String missLabel = "Tr\u01B0\u1EE3t";
	public String hitLabel = "Trúng";
	public String pleaseWaitMessage = "Vui lòng đợi...";
	public String increaseLabel = "Tăng";
	public String chooseLabel = "Chọn";
	public String continueLabel = "Tiếp tục";
	/**
	 * Ends with a colon and a space, so text appended to it directly stays separated.
	 */
	public String winRewardMessage = "Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: ";
	public String pressAnyKeyMessage = "Bấm phím bấtkỳ";
	public String openLabel = "Mở";
	public String offLabel = "Tắt";
	public String replayLabel = "Chơi lại";
	public String winUpdateMessage="Bạn đã chiến thắng! Hãy cập nhật kết quả để nhận quà tặng.";
	public String greatPlayMessage="Bạn quá giỏi. Hãy thử sức mình ở phần chơi thử thách, để mang về những phần quà hấp dẫn.";
}
