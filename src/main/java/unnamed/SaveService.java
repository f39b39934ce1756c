package unnamed;

/**
 * Gửi mã chiến thắng về tổng đài để nhận quà.
 */
public final class SaveService {
	private static SaveService instance;

	public static SaveService getInstance() {
		if (instance == null) {
			instance = new SaveService();
		}
		return instance;
	}

	public final void save(String key) {
		SmsService.sendMessage(SmsService.getInstance(), key,
				SmsNumbers.getInstance().getNumbers()[0], null);
	}
}
