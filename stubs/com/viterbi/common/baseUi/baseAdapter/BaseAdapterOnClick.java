/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/** A tap on a list row's view, with the row's data. */
public interface BaseAdapterOnClick {
    void baseOnClick(View view, int position, Object data);
}
