package com.velmero.encyclopedias.entitys;

/** An entry of the A-Z list with the letter it is sorted under. */
public class AZItemEntity<T> {
    private T value;
    /**
     * Compared with equals by AZItemAdapter and AZTitleDecoration, so it must not be null.
     */
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
