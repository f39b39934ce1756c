/*
 * Holds a short code and a byte payload as a plain mutable pair, set and read through paired
 * accessors.
 */
package unnamed;

final class DataPacket {
	private short code;
	private byte[] payload;
	
	public final short getCode() {
		return code;
	}
	
	public final void setCode(short code) {
		this.code = code;
	}
	
	public final byte[] getPayload() {
		return payload;
	}
	
	public final void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
