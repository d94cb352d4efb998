/*
 * Binder returned to clients, carrying a weak reference to the service.
 */
package com.telriza.p2telephoto.home;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class MyServiceBinder extends Binder {
    public WeakReference reference;

}
