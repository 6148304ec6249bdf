/*
 * Handles messages sent to this Handler: what values 0 and 1 both refresh AssetLoader.appInfo, and
 * any other value is ignored.
 */
package main.fm.cs.en.cc;

import android.os.Handler;
import android.os.Message;

import app.bridge.AssetLoader;

final class MessageHandler extends Handler {

	@Override
	public final void handleMessage(final Message msg) {
		final int what = msg.what;
		switch (what) {
		case 0: {
			AssetLoader.appInfo.refresh();
			break;
		}
		case 1:
			AssetLoader.appInfo.refresh();
			break;
		default:
			break;
		}
	}
}
