/*
 * Stand-in for the Google in-app billing helper classes (not to be had): one bought item.
 */
package com.android.vending.billing.util;

public class Purchase
{
    private final String sku;

    public Purchase(String sku)
    {
        this.sku = sku;
    }

    public String getSku()
    {
        return sku;
    }
}
