/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.ToastUtils;

/** Receives the answer of one request; by default an error is logged and shown as a toast. */
public class SimpleMyCallBack {
    public void onNext(Object o) {
    }

    public void onError(APIException e) {
        LogUtil.e("SimpleMyCallBack", e.getMessage());
        ToastUtils.showShort(e.getMessage());
    }
}
