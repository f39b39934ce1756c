package unnamed;

/** Giữ một tập hợp các dịch vụ mà trò chơi đang sử dụng */
public final class ServiceHolder {

	/** Đăng ký dịch vụ */
	public static ServiceRegistry services = new ServiceRegistry();

}
