package com.telriza.p2telephoto;

import dalvik.system.DexFile;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's dex listing, which a JVM has not got: ARouter finds its route tables by listing the classes of the
 * APK's dex files. Here the "dex file" lists the route classes that ARouter's annotation processor built into the
 * class path. Registered for the tests and the start in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return Shadow.newInstanceOf(DexFile.class);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        List<URL> urls = Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES));
        // ARouter's own route tables (its interceptor and other services) come in its library's jar
        urls.add(ShadowDexFile.class.getClassLoader().getResource("com/alibaba/android/arouter/launcher/ARouter.class"));
        for (URL url : urls) {
            String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith(".class")) names.add((ROUTES + "/" + f.substring(0, f.length() - 6)).replace('/', '.'));
            }
            if ("jar".equals(url.getProtocol())) {
                for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    String f = e.getName();
                    if (f.startsWith(ROUTES + "/") && f.endsWith(".class") && f.indexOf('/', ROUTES.length() + 1) < 0) {
                        names.add(f.substring(0, f.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {}
}
