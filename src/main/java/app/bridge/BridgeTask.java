/*
 * Runnable that passes one bridge message to JsBridge.handleMessage and, only when that returns an
 * error, sends the error back to the message's client; a JSON failure while sending is just
 * printed.
 */
package app.bridge;

import org.json.JSONException;

final class BridgeTask implements Runnable {
  final BridgeMessage request;
  final JsBridge owner;

  BridgeTask(JsBridge owner, BridgeMessage request) {
    super();
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final void run() {
    ErrorCode errorCode;
    errorCode = JsBridge.handleMessage(this.owner, this.request);
    if (errorCode != ErrorCode.NONE_ERROR) {
      try {
        this.owner.sendCallback(this.request.getClientId(),
                                errorCode);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
