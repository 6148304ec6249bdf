/*
 * Stand-in for the Google in-app billing helper classes (not to be had): the result of a
 * billing step. Response 0 is success.
 */
package com.android.vending.billing.util;

public class IabResult
{
    private final int response;
    private final String message;

    public IabResult(int response, String message)
    {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess()
    {
        return response == IabHelper.OK;
    }

    public boolean isFailure()
    {
        return !isSuccess();
    }

    @Override
    public String toString()
    {
        return message + " (response " + response + ")";
    }
}
