/*
 * Holds ErrorCode entries, created on first add, with mark and channel strings, and looks up the
 * entry whose pay items contain a given paycode.
 */
package mm.purchasesdk.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 弱网络信息底层封装
 */
public class WeakDatas {

	private List datas;
	private String mark;
	private String channel;

	public WeakDatas() {
	}

	/**
	 * Scans entries in insertion order and returns the first one owning a matching paycode; an
	 * empty or null paycode, no entries, or no match gives null.
	 */
	public ErrorCode findByPaycode(String paycode) {
		if (paycode == null || paycode.length() <= 0)
			return null;
		ErrorCode errorCode;
		List items;
		for (int i = 0; datas != null && i < datas.size(); i++) {
			errorCode = (ErrorCode) datas.get(i);
			items = errorCode.getPayItems();
			for (int j = 0; items != null && j < items.size(); j++) {
				if (((PayItem) items.get(j)).getPaycode().equals(paycode)) {
					return errorCode;
				}
			}
		}
		return null;
	}

	/**
	 * Duplicates are kept, so lookups return the earliest one added.
	 */
	public void add(ErrorCode d) {
		if (datas == null)
			datas = new ArrayList();
		this.datas.add(d);

	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public String toString() {
		return "WeakDatas [weakDatas=" + datas + ", mark=" + mark + ", channel=" + channel + "]";
	}

}
