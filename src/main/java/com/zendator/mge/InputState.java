package com.zendator.mge;

import unnamed.KeyMapper;

/**
 * Tracks the current keyboard and pointer input state.
 * Keys are mapped through {@link unnamed.KeyMapper} and accumulated
 * between frames. Call {@link #updateKeys()} once per frame to apply the
 * held-key mask and {@link #reset()} to clear all state.
 */
public final class InputState {
	/**
	 * Presses are sticky: a key stays in keys until updateKeys runs after its release or until it
	 * is consumed. A press shorter than a frame is therefore still seen.
	 */
	private static KeyMapper keyMapper = new KeyMapper();
	/**
	 * All bits set, so updateKeys clears nothing until a key is released.
	 */
	private static int keyMask = -1;
	public static int keys = 0;
	public static int pointerX = -1;
	public static int pointerY = -1;

	static void pressKey(int keyCode) {
		int mappedKey = keyMapper.map(keyCode);
		keys |= mappedKey;
		keyMask |= mappedKey;
	}

	static void releaseKey(int keyCode) {
		keyMask &= ~keyMapper.map(keyCode);
	}

	/**
	 * Clears only released keys, so held keys stay set.
	 */
	static void updateKeys() {
		keys &= keyMask;
	}

	/**
	 * Clears the specified key bits from the current input state.
	 * Use this to prevent a key press from being processed by multiple
	 * handlers in the same frame.
	 *
	 * @param keyCode The mapped key bits to consume.
	 */
	public static void consumeKey(int keyCode) {
		keys &= ~keyCode;
	}

	/**
	 * Resets all keyboard and pointer input state.
	 */
	public static void reset() {
		keys = 0;
		keyMask = -1;
		pointerX = -1;
		pointerY = -1;
	}

	static void setPointer(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	/**
	 * The arguments are ignored; -1 means no pointer press.
	 */
	static void clearPointer(int x, int y) {
		pointerX = -1;
		pointerY = -1;
	}
}
