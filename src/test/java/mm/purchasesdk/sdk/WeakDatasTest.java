/*
 * Checks that WeakDatas.findByPaycode returns the earliest-added ErrorCode whose pay items include
 * the paycode, and null when nothing is stored or the paycode is null, empty or unmatched.
 */
package mm.purchasesdk.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class WeakDatasTest {

  @Test
  public void recordsAreFoundByPaycodeFirstMatchWins() {
    WeakDatas datas = new WeakDatas();
    ErrorCode first = new ErrorCode(1, Arrays.asList(new PayItem("A"), new PayItem("B")));
    ErrorCode second = new ErrorCode(1, Arrays.asList(new PayItem("B"), new PayItem("C")));
    datas.add(first);
    // A record with a null item list must be skipped without failing.
    datas.add(new ErrorCode(1, null));
    datas.add(second);
    // B is in both lists; the earlier record wins.
    assertSame(first, datas.findByPaycode("B"));
    assertSame(second, datas.findByPaycode("C"));
  }

  @Test
  public void nullEmptyOrUnknownPaycodesFindNothing() {
    WeakDatas datas = new WeakDatas();
    assertNull(datas.findByPaycode("A"));
    datas.add(new ErrorCode(1, Arrays.asList(new PayItem("A"))));
    assertNull(datas.findByPaycode(null));
    assertNull(datas.findByPaycode(""));
    assertNull(datas.findByPaycode("Z"));
  }
}
