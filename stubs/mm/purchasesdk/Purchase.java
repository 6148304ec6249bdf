/*
 * Stand-in for the MM billing SDK (not to be had). It keeps only the members the project calls
 * and answers on the calling thread. An order always ends "not paid" unless a test calls
 * testAnswerPaid(true), or testAnswerWeak gives its paycode another code.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;

import mm.purchasesdk.sdk.ErrorCode;
import mm.purchasesdk.sdk.PayItem;
import mm.purchasesdk.sdk.WeakDatas;

public final class Purchase
{
    public static final int INIT_DONE = 100;
    /** One of the codes the project counts as paid. */
    public static final int PAID = 102;
    public static final int NOT_PAID = 400;

    private static final Purchase INSTANCE = new Purchase();
    private static boolean paid;
    /** Weak-network records set by a test: an order of one of their paycodes ends with their code. */
    private static final WeakDatas weakDatas = new WeakDatas();

    private String appId;
    private int orders;

    private Purchase()
    {
    }

    public static Purchase getInstance()
    {
        return INSTANCE;
    }

    public void setAppInfo(String appId, String appKey)
    {
        this.appId = appId;
    }

    public void init(Context context, OnPurchaseListener listener)
    {
        listener.onInitFinish(INIT_DONE);
    }

    /** Reports how the order ended to the listener and returns the order's id. */
    public String order(Context context, String paycode, OnPurchaseListener listener)
    {
        String orderId = appId + "-" + (++orders);
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("paycode", paycode);
        result.put("orderId", orderId);
        listener.onBillingFinish(resultCode(paycode), result);
        return orderId;
    }

    private int resultCode(String paycode)
    {
        if (paid)
        {
            return PAID;
        }
        ErrorCode weak = weakDatas.findByPaycode(paycode);
        return weak != null ? weak.getCode() : NOT_PAID;
    }

    public static String getReason(int code)
    {
        switch (code)
        {
            case INIT_DONE:
                return "ready";
            case PAID:
                return "paid";
            case NOT_PAID:
                return "not paid";
            default:
                return "code " + code;
        }
    }

    /** Test hook: whether the next orders are paid. */
    public static void testAnswerPaid(boolean answer)
    {
        paid = answer;
    }

    /** Test hook: orders of this paycode end with this code. */
    public static void testAnswerWeak(String paycode, int code)
    {
        weakDatas.add(new ErrorCode(code, Arrays.asList(new PayItem(paycode))));
    }
}
