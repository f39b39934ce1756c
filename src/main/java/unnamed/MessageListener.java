/*
 * Receives a text string alone, or a text string together with a key.
 */
package unnamed;

public interface MessageListener {
	void onText(String prize);
	
	void onMessage(String prize, String key);
}
