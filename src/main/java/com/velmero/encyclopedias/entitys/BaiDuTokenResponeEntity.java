/*
 * Holds the access token read from the token endpoint's JSON answer.
 */
package com.velmero.encyclopedias.entitys;

/** The token endpoint's answer. */
public class BaiDuTokenResponeEntity {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
