/*
 * Sends one blocking form POST over HttpURLConnection, with the access token added as a query
 * parameter, and reads the reply as UTF-8 text.
 */
package com.velmero.encyclopedias.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {
    /** POSTs form-encoded params to requestUrl?access_token=accessToken and returns the body. */
    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        // requestUrl must not already carry a query string, because the token is appended after a
        // '?'.
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl + "?access_token=" + accessToken).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Enables the request body. It must be set before getOutputStream is called.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws an IOException here for error statuses such as 4xx and 5xx,
            // so those replies surface as exceptions rather than as bodies.
            try (InputStream in = connection.getInputStream()) {
                return new String(FileUtil.readStream(in), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            connection.disconnect();
        }
    }
}
