package mm.purchasesdk.sdk;

import java.util.List;

/** One weak-network record: the result code an order of its pay items (PayItem) ends with. */
public class ErrorCode {

	private int code;
	private List payItems;

	public ErrorCode(int code, List payItems) {
		this.code = code;
		this.payItems = payItems;
	}

	public int getCode() {
		return code;
	}

	public List getPayItems() {
		return payItems;
	}
}
