package unnamed;

/**
 * Chuỗi UI mặc định.
 */
public final class DefaultUiStrings extends UiStrings {
}
