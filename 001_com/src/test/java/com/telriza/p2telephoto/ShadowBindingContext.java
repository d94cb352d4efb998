package com.telriza.p2telephoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's bound services as a phone has them: binding (BIND_AUTO_CREATE) to one of the app's own services that its
 * manifest declares creates that service once and hands its onBind binder to the connection; when its last connection
 * unbinds, the service ends. Robolectric creates no service by itself. Registered for the tests and the start in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowBindingContext extends ShadowContextImpl {
    static final Map<ComponentName, Service> services = new HashMap<>();
    static final Map<ServiceConnection, ComponentName> bound = new HashMap<>();
    static Object application;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        ComponentName name = intent.getComponent();
        if (application != RuntimeEnvironment.getApplication()) {
            services.clear();
            bound.clear();
            application = RuntimeEnvironment.getApplication();
        }
        if (name != null && !services.containsKey(name) && declared(name)) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name.getClassName());
                // created as the system does, after the caller's own work: the controller's create() would run the
                // main looper's queued work (the app's later events) inside the caller's bindService
                Service service = Robolectric.buildService(cls, intent).get();
                service.onCreate();
                services.put(name, service);
                shadowOf(RuntimeEnvironment.getApplication())
                        .setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        if (name != null && services.containsKey(name)) bound.put(conn, name);
        return super.bindService(intent, conn, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        ComponentName name = bound.remove(conn);
        if (name != null && !bound.containsValue(name)) { // its last connection gone, the system ends the service
            Service service = services.remove(name);
            service.onUnbind(null);
            service.onDestroy();
        }
    }

    static boolean declared(ComponentName name) {
        try {
            ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(name, 0);
            return info.packageName.equals(RuntimeEnvironment.getApplication().getPackageName());
        } catch (Exception e) {
            return false;
        }
    }
}
