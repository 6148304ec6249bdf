/*
 * Drives JsBridge.dispatch with JSON requests and reads the answers that its MessageSender puts
 * into a queue. Each answer carries the request's clientId and an error code, which is compared
 * with the ordinals of this package's ErrorCode.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
  /**
   * Answers can arrive from another thread, so a blocking queue lets the tests wait with a
   * timeout.
   */
  private final BlockingQueue<BridgeMessage> sent = new LinkedBlockingQueue<BridgeMessage>();
  private final JsBridge bridge = new JsBridge(RuntimeEnvironment.getApplication(),
      new MessageSender() {
        @Override
        public void send(BridgeMessage message) {
          sent.add(message);
        }
      });

  /**
   * Waits up to waitMillis for the next answer. A wait of 0 finds only an answer already sent
   * during dispatch.
   */
  private int answer(String clientId, long waitMillis) throws Exception {
    BridgeMessage m = sent.poll(waitMillis, TimeUnit.MILLISECONDS);
    assertEquals(clientId, m.getClientId());
    return m.getParam().getInt("error");
  }

  @Test
  public void toastShowsLongAndAnswersSuccessWhenItIsGone() throws Exception {
    bridge.dispatch("{\"clientId\":\"c1\",\"bundleName\":\"toast\",\"func\":\"show\","
        + "\"param\":{\"content\":\"hello\",\"duration\":2500}}");
    assertEquals("hello", ShadowToast.getTextOfLatestToast());
    // A duration of 2500 ms is shown as Toast.LENGTH_LONG.
    assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    // No answer comes within 3 s, yet one comes within the next 2 s, so success is sent only after
    // the toast has had its time.
    assertNull(sent.poll(3000, TimeUnit.MILLISECONDS));
    assertEquals(ErrorCode.NONE_ERROR.ordinal(), answer("c1", 2000));
  }

  @Test
  public void emptyBundleNameAnswersInvalidParameter() throws Exception {
    bridge.dispatch("{\"clientId\":\"c2\",\"bundleName\":\"\",\"func\":\"f\",\"param\":{}}");
    assertEquals(ErrorCode.INVALID_PARAMETER.ordinal(), answer("c2", 0));
  }

  @Test
  public void badJsonAfterClientIdAnswersRuntimeError() throws Exception {
    // Here param is a number rather than an object, and func is missing. The clientId was already
    // read, so the failure is still answered.
    bridge.dispatch("{\"clientId\":\"c3\",\"bundleName\":\"toast\",\"param\":7}");
    assertEquals(ErrorCode.RUNTIME_ERROR.ordinal(), answer("c3", 0));
  }

  @Test
  public void withoutClientIdNothingIsAnswered() throws Exception {
    bridge.dispatch("{\"bundleName\":\"\",\"func\":\"f\",\"param\":{}}");
    bridge.dispatch("{\"clientId\":\"\",\"bundleName\":\"\",\"func\":\"f\",\"param\":{}}");
    // A missing clientId and an empty one both leave the queue empty.
    assertNull(sent.poll());
  }
}
