package com.velmero.encyclopedias.entitys;

import java.io.Serializable;
import java.util.List;

/** The columns that the four flower tables share. */
public abstract class DBFlowerEntity implements Serializable {
    /**
     * Field names equal the column names, because DBFlowerDaoUtil keys each row's JSON by column
     * and reads it with Gson.
     */
    private String title;
    private String title_img;
    /**
     * Stored as JSON text in its column and parsed into this list.
     */
    private List<ContentEntity> content;
    private String fst_kind;
    private String publish_time;

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public String getFst_kind() {
        return fst_kind;
    }

    public String getPublish_time() {
        return publish_time;
    }

    /** The title image when it is an http URL, else the first http image of the content, else null. */
    public String getCoverImg() {
        // A title image not starting with http is passed over.
        if (title_img != null && title_img.startsWith("http")) {
            return title_img;
        }
        if (content != null) {
            for (ContentEntity item : content) {
                // Constant first, so a null type is simply no match.
                if ("1".equals(item.getType()) && item.getCt() != null && item.getCt().startsWith("http")) {
                    return item.getCt();
                }
            }
        }
        return null;
    }
}
