/*
 * Stand-in for the publisher's service SDK (not to be had): the callback that hears how an
 * activation code was judged. State "1" is a valid code; key names its reward.
 */
package com.zjxl.util;

public interface GameUnitInterface
{
    void UploadActivationCode(String state, String key, String activationCode);
}
