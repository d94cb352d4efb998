/*
 * Exposes three native image-zoom calls and loads their library once, when the class initializes.
 * Before loading, it derives this class's JNI path from an anonymous class's runtime name and puts
 * it in an environment variable for the library's load-time code.
 */
package com.dalvitro.apuzoom;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

public class APUZoomUtil {
    static {
        /*
         *每个类都会生成自己的class文件，所以类名可能包含$，也就是内部类
         * 匿名的我们可以随便取名，命名后看起来像内部类，其实是匿名类
         */
        String jniClassName = new Object() {
            public String getClassPath() {
                //getName：返回类的完全名字。
                String clsName = this.getClass().getName();
                //substring:找到$符的位置，返回他的前部分，即类名
                clsName = clsName.substring(0, clsName.lastIndexOf('$'));
                //将包名中的"."替换为"/"
                return clsName.replace(".", "/");
            }
        }.getClassPath();
        Log.d("APUZoomUtil", jniClassName);
        //使用Os.setenv将类名设置到JNI_OnLoad能取到的环境变量内
        try {
            Os.setenv("JNIClassName_APU", jniClassName, false);//参数3代表是否覆盖原来的数据
        } catch (ErrnoException e) {
            e.printStackTrace();
        }
        // This must come after setenv so the library sees the variable; because overwrite is
        // false, a value already present is kept.
        System.loadLibrary("zoom_apu");
    }

    public static native int zoom_run(byte[] yuv_parrameter, byte[] yuv_data);

    public static native int init_model(int width);

    public static native int release();


}
