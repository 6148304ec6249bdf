/*
 * Handles the result of a purchase flow launched by AndroidTools.startInAppPurchase. A failure is
 * shown as a tip. Each of four known SKUs maps to a fixed diamond amount, which is added to
 * GameState before the purchase is consumed through the static billingHelper, so it can be bought
 * again. A confirmation tip follows.
 */
package main.platform.tools;

import app.GameState;

import com.android.vending.billing.util.IabHelper.OnIabPurchaseFinishedListener;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

final class IabPurchaseListener implements OnIabPurchaseFinishedListener
{
	final AndroidTools tools;
		
	IabPurchaseListener(AndroidTools tools)
	{
		this.tools=tools;
	}
    @Override
    public final void onIabPurchaseFinished(IabResult result,Purchase info)
    {
        if (result.isFailure())
        {
           // The method returns here before info is read, so a failed result never touches the
           // purchase object.
           tools.notifyTipShown("Error purchasing: " + result); 
           return; 
        }      
        else if (info.getSku().equals("gold_01"))
        {
        	GameState.diamonds.set(GameState.diamonds.get() + 10000);
        	GameState.updateDiamonds(GameState.diamonds.get());
        	// The null listener means the consume result is not observed. billingHelper must still
        	// be set, so disposeIab must not have run while the flow was open.
        	AndroidTools.billingHelper.consumeAsync(info, null);
        	tools.notifyTipShown("You got gold\u00d710000");
        }
        else if (info.getSku().equals("gold_02"))
        {
        	GameState.diamonds.set(GameState.diamonds.get() + 40000);
        	GameState.updateDiamonds(GameState.diamonds.get());
        	AndroidTools.billingHelper.consumeAsync(info, null);
        	tools.notifyTipShown("You got gold\u00d740000");
        }
        else if (info.getSku().equals("gold_03"))
        {
        	GameState.diamonds.set(GameState.diamonds.get() + 150000);
        	GameState.updateDiamonds(GameState.diamonds.get());
        	AndroidTools.billingHelper.consumeAsync(info, null);
        	tools.notifyTipShown("You got gold\u00d7150000");
        }
        else if (info.getSku().equals("gold_04"))
        {
        	GameState.diamonds.set(GameState.diamonds.get() + 350000);
        	GameState.updateDiamonds(GameState.diamonds.get());
        	AndroidTools.billingHelper.consumeAsync(info, null);
        	tools.notifyTipShown("You got gold\u00d7350000");
        }
    }
}
