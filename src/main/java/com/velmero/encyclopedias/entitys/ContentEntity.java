package com.velmero.encyclopedias.entitys;

import java.io.Serializable;

/** One item of an entry's content: type "1" is an image URL in ct, any other type is text. */
public class ContentEntity implements Serializable {
    private String type;
    /**
     * An image URL or the text, depending on type; either may be null.
     */
    private String ct;

    public String getType() {
        return type;
    }

    public String getCt() {
        return ct;
    }
}
