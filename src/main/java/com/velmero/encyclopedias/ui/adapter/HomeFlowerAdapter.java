package com.velmero.encyclopedias.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ItemHomeFlowerBinding;
import com.velmero.encyclopedias.entitys.DBFlowerEntity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/** Rows of flower entries of any of the four tables: cover image and title. */
public class HomeFlowerAdapter extends BaseRecylerAdapter<Object> {

    public HomeFlowerAdapter(Context context, List<Object> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindItem(View itemView, Object item, int position) {
        showFlower(ItemHomeFlowerBinding.bind(itemView), (DBFlowerEntity) item);
    }

    static void showFlower(ItemHomeFlowerBinding binding, DBFlowerEntity entity) {
        binding.tvTitle.setText(entity.getTitle());
        loadImage(binding.ivImg, entity.getCoverImg());
    }

    /** Loads the URL, showing the placeholder while it loads, when it fails or when there is none. */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.ic_base_error).error(R.drawable.ic_base_error).into(view);
    }
}
