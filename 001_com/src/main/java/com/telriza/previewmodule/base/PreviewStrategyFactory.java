/*
 * Keeps a map from LoadViewState to CameraPreviewListener strategies. When the class initialises,
 * it scans the listener interface's package on the classpath. The package is turned into a
 * resource path, each directory found is walked recursively for .class files, and the classes are
 * loaded. Non-abstract implementers are instantiated and printed. The scan doesn't add those
 * instances to the map, so getChargeStrategy finds only states given to registerChargeStrategy.
 */
package com.telriza.previewmodule.base;

import com.elbenex.album.global.LoadViewState;
import com.telriza.previewmodule.base.listener.CameraPreviewListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewStrategyFactory {

    /**
     * Registering the same state twice keeps the later strategy.
     */
    static Map<LoadViewState, CameraPreviewListener> chargeStrategyMap = new HashMap();

    static {
        // Runs once, on first use of the class, before any lookup.
        autoRegisterTaxStrategy();
    }

    private static void autoRegisterTaxStrategy() {
        try {
            List<Class> classList = getAllInterfaceAchieveClass(CameraPreviewListener.class);
            List<CameraPreviewListener> chargeStrategies = new ArrayList<>();
            for (Class clz: classList) {
                // Class.newInstance needs an accessible no-argument constructor. One failure jumps
                // to the catch and skips every remaining class.
                CameraPreviewListener chargeStrategy = (CameraPreviewListener) clz.newInstance();
                chargeStrategies.add(chargeStrategy);
            }
            for (CameraPreviewListener chargeStrategy: chargeStrategies) {
                System.out.println("实现类:" + chargeStrategy.getClass());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 实现String转Class类，并遍历文件夹中所有的class
     *
     * @param file        class文件目录
     * @param packageName 包名 --相对路径
     * @return 返回指定包路径下的类集合
     */
    private static ArrayList<Class> findClass(File file, String packageName) {
        ArrayList<Class> classes = new ArrayList<>();
        // A path that doesn't exist yields an empty list.
        if (!file.exists()) {
            return classes;
        }
        //遍历文件夹下面的多有文件
        File[] files = file.listFiles();
        for (File childFile : files) {
            if (childFile.isDirectory()) {
                //是文件夹就递归
                classes.addAll(findClass(childFile, packageName + "." + childFile.getName()));
            } else {
                //是文件就判断是不是class类型
                if (childFile.getName().endsWith(".class")) {
                    try {
                        //获取到类
                        String className = childFile.getName().substring(0, childFile.getName().length() - 6);
                        Class clazz = Class.forName(packageName + "." + className);
                        classes.add(clazz);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return classes;

    }

    public static ArrayList<Class> getAllClassByPath(String packageName) {
        ArrayList<Class> classList = new ArrayList<>();

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // For example, com.telriza.previewmodule.base.listener becomes
        // com/telriza/previewmodule/base/listener for getResources.
        String path = packageName.replace('.', '/');
        try {
            ArrayList<File> files = new ArrayList<>();
            Enumeration<URL> packageUrl = loader.getResources(path);
            while (packageUrl.hasMoreElements()) {
                URL url = packageUrl.nextElement();
                // url.getFile is treated as a file-system path, so only directories on disk are
                // scanned. A jar resource gives a path that doesn't exist and contributes nothing.
                File file = new File(url.getFile());
                files.add(file);
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                classList.addAll(findClass(file, packageName));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return classList;
    }

    public static List<Class> getAllInterfaceAchieveClass(final Class interfaceClazz) {
        ArrayList<Class> returnClassList = new ArrayList<>();
        // A class that isn't an interface returns an empty list.
        if (interfaceClazz.isInterface()) {

            try {
                ArrayList<Class> allClass = getAllClassByPath(interfaceClazz.getPackage().getName());

                for (int i = 0; i < allClass.size(); i++) {
                    // 排除抽象类
                    if (!Modifier.isAbstract(allClass.get(i).getModifiers())) {
                        //判断是不是目标接口的实现类
                        if (interfaceClazz.isAssignableFrom(allClass.get(i))) {
                            if (!interfaceClazz.equals(allClass.get(i))) {
                                returnClassList.add(allClass.get(i));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is swallowed, and the classes collected before it are still
                // returned.
                System.out.println("出现异常");
            }
        }
        return returnClassList;
    }


    public static CameraPreviewListener getChargeStrategy(LoadViewState loadViewState)
            throws Exception {
        // An unregistered state throws a plain Exception rather than returning null.
        if (!chargeStrategyMap.containsKey(loadViewState)) {
            throw new Exception("未配置相应策略");
        }
        CameraPreviewListener chargeStrategy = chargeStrategyMap.get(loadViewState);
        return chargeStrategy;
    }

    public static void registerChargeStrategy(LoadViewState loadViewState,
                                              CameraPreviewListener chargeStrategy) {
        chargeStrategyMap.put(loadViewState, chargeStrategy);
    }

}
