package unnamed;

/**
 * Chuỗi UI của phần tin nhắn.
 */
public final class SmsConfig {
	public static UiStrings strings = new DefaultUiStrings();
}
