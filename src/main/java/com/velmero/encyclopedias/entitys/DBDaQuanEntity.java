package com.velmero.encyclopedias.entitys;

/** A row of the DaQuan table (植物大全), with its short tag line. */
public class DBDaQuanEntity extends DBFlowerEntity {
    /**
     * Filled from the tag column, which only DaQuan has.
     */
    private String tag;

    public String getTag() {
        return tag;
    }
}
