/*
 * Feeds banner pages with cover images loaded through the shared Glide helper.
 */
package com.velmero.encyclopedias.ui.adapter;

import com.velmero.encyclopedias.entitys.DBFlowerEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** Banner pages showing each entry's cover image. */
public class FlowerBannerAdapter extends BannerImageAdapter<Object> {

    public FlowerBannerAdapter(List<Object> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
        // Items are typed Object, so each one must be a DBFlowerEntity or the cast throws. A null
        // cover shows the placeholder.
        HomeFlowerAdapter.loadImage(holder.imageView, ((DBFlowerEntity) data).getCoverImg());
    }
}
