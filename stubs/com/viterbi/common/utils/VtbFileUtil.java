/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VtbFileUtil {
    /** Saves the bitmap as JPEG in the app's pictures folder under dirName; null when it fails. */
    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String dirName, String fileName, boolean notifyGallery) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        File file = new File(dir, fileName);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        if (notifyGallery) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return file.getPath();
    }
}
