/*
 * Binds A-Z list rows with HomeFlowerAdapter's row layout and binder, and answers letter lookups:
 * the letter of a row, which AZTitleDecoration uses for headers, and the first row of a letter.
 */
package com.velmero.encyclopedias.ui.adapter;

import android.content.Context;
import android.view.View;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ItemHomeFlowerBinding;
import com.velmero.encyclopedias.entitys.AZItemEntity;
import com.velmero.encyclopedias.entitys.DBDaQuanEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.List;

/** Rows of the A-Z list; a tap hands the DaQuan entry to the listener with the row (con_item). */
public class AZItemAdapter extends BaseRecylerAdapter<AZItemEntity<DBDaQuanEntity>> {
    private final BaseAdapterOnClick onClick;

    public AZItemAdapter(Context context, List<AZItemEntity<DBDaQuanEntity>> list, BaseAdapterOnClick onClick) {
        super(context, list, R.layout.item_home_flower);
        this.onClick = onClick;
    }

    @Override
    protected void onBindItem(View itemView, AZItemEntity<DBDaQuanEntity> item, int position) {
        ItemHomeFlowerBinding binding = ItemHomeFlowerBinding.bind(itemView);
        HomeFlowerAdapter.showFlower(binding, item.getValue());
        // Captures the position at bind time. The tap passes that position together with the
        // DaQuan entry.
        binding.conItem.setOnClickListener(v -> onClick.baseOnClick(v, position, item.getValue()));
    }

    public String getSortLetters(int position) {
        // position must lie within the current list.
        return mDatas.get(position).getSortLetters();
    }

    /** The first row under the letter, or -1 when no row is. */
    public int getSortLettersFirstPosition(String letter) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Scans in list order, so when rows are grouped by letter the first hit is the top of
            // the group. For example, rows A, A, B give 2 for B.
            if (mDatas.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
