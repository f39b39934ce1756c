package unnamed;

public interface MessageListener {
	void onText(String str);
	
	void onMessage(String senderNumber, String message);
}
