/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.api;

import com.google.gson.Gson;
import com.viterbi.common.entitys.APIException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import io.reactivex.rxjava3.core.Observable;

/** Plain HTTP requests whose JSON answers Gson reads. */
public class ApiWrapper {
    private final Gson gson = new Gson();

    /** GETs the url when subscribed; the JSON body comes back as maps and lists. */
    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new APIException("HTTP " + code);
                }
                try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                    return gson.fromJson(scanner.useDelimiter("\\A").next(), Object.class);
                }
            } finally {
                connection.disconnect();
            }
        });
    }
}
