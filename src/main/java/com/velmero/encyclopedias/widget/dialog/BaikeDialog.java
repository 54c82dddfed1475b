/*
 * Shows recognition matches in a dialog made by a Builder. The Builder owns one list and one
 * adapter. setList replaces the list's contents in place and notifies the adapter, and create
 * wraps both in a RecyclerView that becomes the dialog's whole content. A tap dismisses the dialog
 * and then calls the optional listener with the tapped match. Each row reuses the home flower row
 * layout, showing the name, the score as a whole percent and the match's encyclopedia image.
 */
package com.velmero.encyclopedias.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ItemHomeFlowerBinding;
import com.velmero.encyclopedias.entitys.ResultDTO;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Lists every recognition match with its score; a tap closes it and hands the match on. */
public class BaikeDialog extends Dialog {

    public BaikeDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Filled only through setList. The adapter holds this same list object, so its contents
         * must change in place rather than the list being swapped.
         */
        private final List<ResultDTO> list = new ArrayList<>();
        private BaseAdapterOnClick onClick;
        /**
         * Made in the constructor so that setList can notify it even before create is called.
         */
        private final ResultAdapter adapter;

        public Builder(Context context) {
            this.context = context;
            adapter = new ResultAdapter(context, list);
        }

        /** Also refreshes a dialog that was created before. */
        public Builder setList(List<ResultDTO> list) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            return this;
        }

        public Builder setOnClick(BaseAdapterOnClick onClick) {
            this.onClick = onClick;
            return this;
        }

        public BaikeDialog create() {
            BaikeDialog dialog = new BaikeDialog(context);
            RecyclerView recycler = new RecyclerView(context);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            // onClick is read at tap time, so a listener set after create still takes effect. The
            // dialog is dismissed before the listener runs.
            adapter.setOnItemClickLitener((view, position) -> {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.baseOnClick(view, position, list.get(position));
                }
            });
            recycler.setAdapter(adapter);
            dialog.setContentView(recycler);
            // Full width, with a height that fits the list rows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    private static class ResultAdapter extends BaseRecylerAdapter<ResultDTO> {
        ResultAdapter(Context context, List<ResultDTO> list) {
            super(context, list, R.layout.item_home_flower);
        }

        @Override
        protected void onBindItem(View itemView, ResultDTO item, int position) {
            ItemHomeFlowerBinding binding = ItemHomeFlowerBinding.bind(itemView);
            // The score times 100, rounded to a whole percent, follows the name. For example,
            // 0.876 shows as "name  88%". Locale.ROOT keeps the digits ASCII.
            binding.tvTitle.setText(String.format(Locale.ROOT, "%s  %.0f%%", item.getName(), item.getScore() * 100));
            // A match without encyclopedia info passes null, which loads the placeholder.
            HomeFlowerAdapter.loadImage(binding.ivImg, item.getBaike_info() == null ? null : item.getBaike_info().getImage_url());
        }
    }
}
