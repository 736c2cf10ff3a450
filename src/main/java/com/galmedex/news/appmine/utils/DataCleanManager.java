/*
 * Measures a cache directory by summing file lengths recursively and formats the total, and
 * empties a directory depth-first, deleting children before their parent.
 */
package com.galmedex.news.appmine.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存目录的大小与清理。
 */
public class DataCleanManager {

    /**
     * 目录下所有文件的大小，格式化为 B、KB、MB 或 GB，保留两位小数。
     */
    public static String getCacheSize(File file) {
        return formatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot read, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的文件与子目录；deleteThisPath 为 true 时连目录本身一起删除。
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // With deleteThisPath false a directory is emptied but kept; a plain file path is deleted
        // either way.
        if (deleteThisPath || file.isFile()) {
            file.delete();
        }
    }

    static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until below 1024 or at GB; e.g. 1536 bytes gives 1.50KB, 500 bytes stays
        // 500B with no decimals, and 5 TB shows as 5120.00GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
