/*
 * Stand-in for JSR-120 (Wireless Messaging API), which no registry serves:
 * only the members that the game calls. See the README.
 */
package javax.wireless.messaging;

public interface Message {
	/**
	 * JSR-120 also has getTimestamp.
	 */
	String getAddress();

	void setAddress(String address);
}
