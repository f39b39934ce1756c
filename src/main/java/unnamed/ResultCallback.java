package unnamed;

/**
 * Results seen in this program include "sent", "dontsend" and a dialog button's label text.
 */
public interface ResultCallback {
	/**
	 * Receives a result of type String representing the kind of event that
	 * occurred.
	 * 
	 * @param result The String representing what kind of this event occurred.
	 */
	void onResult(String result);
}
