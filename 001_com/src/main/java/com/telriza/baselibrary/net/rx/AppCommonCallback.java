/*
 * Holds one unit of work that AppRxTask runs on each subscription.
 */
package com.telriza.baselibrary.net.rx;

public abstract class AppCommonCallback<T> {
    public abstract T doWork() throws Exception;
}
