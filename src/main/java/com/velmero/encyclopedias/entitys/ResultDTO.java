/*
 * Holds one recognition match: its name, its score, and nested encyclopedia details with a page
 * link and an image link. baike_info may be absent, and BaikeDialog checks it for null.
 */
package com.velmero.encyclopedias.entitys;

/** One match of the plant recognition service. */
public class ResultDTO {
    private String name;
    /**
     * BaikeDialog shows this times 100 as a percentage, so 0.87 reads as 87%.
     */
    private double score;
    private BaikeInfoDTO baike_info;

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public BaikeInfoDTO getBaike_info() {
        return baike_info;
    }

    public static class BaikeInfoDTO {
        private String baike_url;
        private String image_url;

        public String getBaike_url() {
            return baike_url;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
