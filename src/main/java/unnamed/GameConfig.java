package unnamed;

/**
 * Shared mutable statics. screenWidth and screenHeight must be set before a SceneManager is built,
 * because it copies them into its viewport then.
 */
public final class GameConfig {
	//tọa độ màn hình
	public static int screenWidth;
	
	public static int screenHeight;
	
	//kích thước ô trò chơi
	public static int cellWidth;
	public static int cellHeight;
	
	//thiết lập trạng thái trò chơi
	public static byte mode= 1;
	
	/**
	 * trạng thái trò chơi đang chạy
	 */
	public static boolean started = false;
	
	public static boolean muted = false;
	
	/**
	 * MessageReceiver keeps looping only while this is true.
	 */
	public static boolean receiving = false;
	
	public static int volume = 100;
	
	public static int playCount = 0;
}
