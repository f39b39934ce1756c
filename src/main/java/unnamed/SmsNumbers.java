package unnamed;

/**
 * Số tổng đài tin nhắn của trò chơi.
 */
public final class SmsNumbers {
	private static SmsNumbers instance;

	private String[] numbers = { "8577" };

	public static SmsNumbers getInstance() {
		if (instance == null) {
			instance = new SmsNumbers();
		}
		return instance;
	}

	public final String[] getNumbers() {
		return numbers;
	}
}
