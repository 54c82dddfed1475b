/*
 * Binds each content item of an entry into the details row layout, switching between the image
 * view and the text view because one layout serves both kinds.
 */
package com.velmero.encyclopedias.ui.adapter;

import android.content.Context;
import android.view.View;

import com.velmero.encyclopedias.databinding.ItemFlowerDetailsBinding;
import com.velmero.encyclopedias.entitys.ContentEntity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/** Content items of an entry: type "1" shows its image, any other type its text. */
public class DataKindAdapter extends BaseRecylerAdapter<ContentEntity> {

    public DataKindAdapter(Context context, List<ContentEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindItem(View itemView, ContentEntity item, int position) {
        ItemFlowerDetailsBinding binding = ItemFlowerDetailsBinding.bind(itemView);
        boolean image = "1".equals(item.getType());
        // Both visibilities are set on every bind because rows are recycled. A row that last
        // showed an image must hide it when it is reused for text.
        binding.ivImg.setVisibility(image ? View.VISIBLE : View.GONE);
        binding.tvText.setVisibility(image ? View.GONE : View.VISIBLE);
        if (image) {
            // Goes through the shared Glide helper, so a missing or broken URL shows the
            // placeholder.
            HomeFlowerAdapter.loadImage(binding.ivImg, item.getCt());
        } else {
            binding.tvText.setText(item.getCt());
        }
    }
}
