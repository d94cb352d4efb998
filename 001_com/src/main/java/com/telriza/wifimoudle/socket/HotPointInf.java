/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.telriza.wifimoudle.socket;

public interface HotPointInf {
}
