/*
 * Keeps a set of file paths recorded through saveFilepath and, on deleteTemperatureFile, tries to
 * delete each one and logs the outcome per path. The set lives in a lazily created singleton and
 * is emptied only by clear. deleteTemperatureFile leaves the paths in place, so a second call
 * tries the same paths again. A path added twice is stored once.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

public class TemperatureDataFileManager {

    private static TemperatureDataFileManager temperatureDataFileManager;
    private final HashSet<String> temperatureFileNameSet = new HashSet<>();


    public static TemperatureDataFileManager getInstance() {
        if (temperatureDataFileManager == null) {
            synchronized (TemperatureDataFileManager.class) {
                if (temperatureDataFileManager == null) {
                    temperatureDataFileManager = new TemperatureDataFileManager();
                }
            }
        }
        return temperatureDataFileManager;
    }


    public void clear() {
        temperatureFileNameSet.clear();
    }

    public void deleteTemperatureFile() {
        final Iterator<String> iterator = temperatureFileNameSet.iterator();

        while (iterator.hasNext()) {
            String fileName = iterator.next();
            // Starts true, so a path that does not exist on disk is logged as a successful delete
            // because there is nothing to remove.
            boolean result = true;
            File file = FileUtils.getFileByPath(fileName);
            if (file != null) {
                if (file.isDirectory()) {
                    // Directories go through FileUtils.delete rather than File.delete, which
                    // cannot remove a directory that still has entries.
                    result = FileUtils.delete(file);
                } else if (file.exists()) {
                    if (file.isFile()) {
                        result = file.delete();
                    } else {
                        // Something that exists but is neither a directory nor a regular file is
                        // left alone and reported as failed.
                        result = false;
                    }
                }
            } else {
                // A null File from getFileByPath counts as a failed delete.
                result = false;
            }

            LogUtils.i("TemperatureDataFileManager deleteTemperatureFile=" + fileName+",delete result="+result);
        }

    }
    public  void saveFilepath(String filepath){
        LogUtils.i("TemperatureDataFileManager saveFilepath="+filepath);
        temperatureFileNameSet.add(filepath);
    }
}
