package com.iflytek.cloud.thirdparty;

import java.io.File;

public class FileUtils {
    /** Deletes what the directory holds, recursively, and keeps the directory. */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }
}
