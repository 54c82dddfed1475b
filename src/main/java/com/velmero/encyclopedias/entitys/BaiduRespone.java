package com.velmero.encyclopedias.entitys;

import java.util.List;

/** The plant recognition service's answer. */
public class BaiduRespone {
    /**
     * The matches, in the order the answer lists them.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }
}
