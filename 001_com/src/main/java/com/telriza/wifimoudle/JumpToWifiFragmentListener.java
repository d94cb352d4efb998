/*
 * Declares an empty interface with no methods for the wifi module.
 */
package com.telriza.wifimoudle;

public interface JumpToWifiFragmentListener {
}
