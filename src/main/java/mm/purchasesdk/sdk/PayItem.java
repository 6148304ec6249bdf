package mm.purchasesdk.sdk;

/** A pay item of a weak-network record, known by its paycode. */
public class PayItem {

	private String paycode;

	public PayItem(String paycode) {
		this.paycode = paycode;
	}

	public String getPaycode() {
		return paycode;
	}
}
