/*
 * Reads a whole file or stream into a byte array.
 */
package com.velmero.encyclopedias.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static byte[] readFileByBytes(String filePath) throws IOException {
        // The file stream is closed here. readStream leaves closing to its caller.
        try (InputStream in = new FileInputStream(filePath)) {
            return readStream(in);
        }
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB chunks until read returns -1. n is the number of bytes actually read, so a
        // partial chunk copies only its filled part.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
