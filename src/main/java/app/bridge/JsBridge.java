/*
 * Connects JavaScript in a web view to native code. dispatch parses a JSON call, checks it and
 * runs a BridgeTask on the main thread, and that task hands the message to handleMessage. Errors
 * go back to the caller as a "callback" message that sendCallback builds and passes to the
 * MessageSender. The only bundle acted on is "toast", which shows an Android toast and schedules a
 * task for when the toast has gone.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
  // One daemon thread, shared by all toast calls, runs every finished-toast task.
  private static final Timer toastTimer = new Timer(true);

  Context context;
  MessageSender sender;

  public JsBridge(Context context, MessageSender sender) {
    super();
    this.context = context;
    this.sender = sender;
  }

  // Only the "toast" bundle is handled; every call reports no error.
  static ErrorCode handleMessage(JsBridge bridge, BridgeMessage message) {
    if (message != null && "toast".equals(message.getBundleName())) {
      JSONObject option = message.getParam();
      String content = option.optString("content");
      // A missing duration reads as 0 and gives a short toast. For example, 3000 gives a long
      // toast and a task after 3500 ms, while 2000 gives a short toast and a task after 2000 ms.
      boolean isLong = option.optInt("duration") >= 2500;
      Toast.makeText(bridge.context, content, isLong ? Toast.LENGTH_LONG
                                                     : Toast.LENGTH_SHORT)
           .show();
      // java.util.Timer runs this task on its background thread, not on the main thread that
      // showed the toast.
      toastTimer.schedule(new ToastFinishedTask(bridge, message),
                          isLong ? 3500 : 2000); // how long Android shows a long or short toast
    }
    return ErrorCode.NONE_ERROR;
  }

  final void sendCallback(String clientId, ErrorCode errorCode) throws JSONException {
    if (!TextUtils.isEmpty(clientId)) {
      JSONObject param = new JSONObject();
      // The error travels as the enum's ordinal, so reordering ErrorCode changes the numbers the
      // JavaScript side receives.
      param.put("error", errorCode.ordinal());
      BridgeMessage message = new BridgeMessage("callback");
      message.setParam(param);
      message.setClientId(clientId);
      this.sender.send(message);
    }
  }

  @JavascriptInterface
  public final void dispatch(String data) {
    String clientId = null;
    try {
      JSONObject json = new JSONObject(data);
      // getString and getJSONObject throw when a key is missing, which lands in the catch below; a
      // call with an empty clientId is dropped with no reply.
      clientId = json.getString("clientId");
      if (!TextUtils.isEmpty(clientId)) {
        Object param = json.getJSONObject("param");
        if (!(param instanceof JSONObject)) param = null;
        String func = json.getString("func");
        String bundleName = json.getString("bundleName");
        BridgeMessage message = new BridgeMessage("call");
        message.setBundleName(bundleName);
        message.setFunc(func);
        message.setParam((JSONObject) param);
        message.setClientId(clientId);
        if (TextUtils.isEmpty(message.getBundleName())) {
          this.sendCallback(message.getClientId(),
                            ErrorCode.INVALID_PARAMETER);
        } else {
          Runnable r = new BridgeTask(this, message);
          // Toasts are shown from the main looper, so a call arriving on any other thread is
          // posted to a main-looper Handler instead of run in place.
          if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
          } else {
            new Handler(Looper.getMainLooper()).post(r);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (!TextUtils.isEmpty(clientId)) {
        try {
          this.sendCallback(clientId, ErrorCode.RUNTIME_ERROR);
        } catch (JSONException e2) {
          e2.printStackTrace();
        }
      }
    }
  }
}
