package app.bridge;

import java.util.TimerTask;

import org.json.JSONException;

/** Answers a toast call with success once the toast has been shown for its time. */
final class ToastFinishedTask extends TimerTask {
  private final JsBridge bridge;
  private final BridgeMessage message;

  ToastFinishedTask(JsBridge bridge, BridgeMessage message) {
    this.bridge = bridge;
    this.message = message;
  }

  @Override
  public void run() {
    try {
      bridge.sendCallback(message.getClientId(), ErrorCode.NONE_ERROR);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
