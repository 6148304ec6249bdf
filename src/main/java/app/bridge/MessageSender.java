package app.bridge;

import org.json.JSONException;

/** Carries a bridge message back to the page. */
public interface MessageSender {
  void send(BridgeMessage message) throws JSONException;
}
