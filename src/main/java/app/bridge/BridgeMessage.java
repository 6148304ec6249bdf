package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message between a page and the bridge: a "call" from the page or a "callback" to it.
 */
public final class BridgeMessage {
  private final String type;
  private String bundleName;
  private String func;
  private JSONObject param;
  private String clientId;

  public BridgeMessage(String type) {
    this.type = type;
  }

  public String getBundleName() {
    return bundleName;
  }

  public void setBundleName(String bundleName) {
    this.bundleName = bundleName;
  }

  public String getFunc() {
    return func;
  }

  public void setFunc(String func) {
    this.func = func;
  }

  public JSONObject getParam() {
    return param;
  }

  public void setParam(JSONObject param) {
    this.param = param;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  /** The form a sender hands to the page: the same keys dispatch reads, plus the type. */
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("type", type);
    json.put("clientId", clientId);
    json.putOpt("bundleName", bundleName);
    json.putOpt("func", func);
    json.putOpt("param", param);
    return json;
  }
}
