package app;

/** Hears how the purchase it started ended; set in Config.instance before paying. */
public interface PurchaseListener
{
    void onPurchased();

    void onPurchaseFailed();
}
