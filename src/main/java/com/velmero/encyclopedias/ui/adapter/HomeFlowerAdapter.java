package com.velmero.encyclopedias.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ItemHomeFlowerBinding;
import com.velmero.encyclopedias.entitys.DBFlowerEntity;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

/** Rows of flower entries of any of the four tables: cover image and title. */
public class HomeFlowerAdapter extends BaseRecylerAdapter<Object> {

    public HomeFlowerAdapter(Context context, List<Object> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindItem(View itemView, Object item, int position) {
        // Items must be rows of one of the four tables; anything else fails the cast.
        showFlower(ItemHomeFlowerBinding.bind(itemView), (DBFlowerEntity) item);
    }

    /** Lists the entries in the recycler; a tap on a row opens its details. */
    public static void showList(RecyclerView recycler, List<Object> list) {
        Context context = recycler.getContext();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Call once per recycler, because each call adds another decoration.
        recycler.addItemDecoration(new ItemDecorationPading(10));
        HomeFlowerAdapter adapter = new HomeFlowerAdapter(context, list, R.layout.item_home_flower);
        // Opens the item from the list given here, which is the list the adapter shows.
        adapter.setOnItemClickLitener((view, position) -> FlowerDetailsActivity.start(context, list.get(position)));
        recycler.setAdapter(adapter);
    }

    /**
     * Package-private; AZItemAdapter shares it because it uses the same row layout.
     */
    static void showFlower(ItemHomeFlowerBinding binding, DBFlowerEntity entity) {
        binding.tvTitle.setText(entity.getTitle());
        loadImage(binding.ivImg, entity.getCoverImg());
    }

    /** Loads the URL, showing the placeholder while it loads, when it fails or when there is none. */
    public static void loadImage(ImageView view, String url) {
        // Glide.with(view) ties the load to the view's lifecycle and replaces an earlier load into
        // a recycled view.
        Glide.with(view).load(url).placeholder(R.drawable.ic_base_error).error(R.drawable.ic_base_error).into(view);
    }
}
