/*
 * Shows one encyclopedia entry looked up by the "name" extra: a header image and tag text from the
 * matching DBDaQuanEntity, then a vertical list of every record that three like-queries return for
 * the same name. Both the header image and the tag open FlowerDetailsActivity for that entry, and
 * a list row opens it for that row's object. initView builds the adapter that bindEvent later
 * wires, so it must run first.
 */
package com.velmero.encyclopedias.ui.mime.baikeData;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ActivityDataBaikeBinding;
import com.velmero.encyclopedias.entitys.DBDaQuanEntity;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class BaikeDataActivity extends WrapperBaseActivity<ActivityDataBaikeBinding, BasePresenter> {
    private DBFlowerDaoUtil daoUtil;
    /**
     * Null when no entry matches the name; the click handler checks this before opening details.
     */
    private DBDaQuanEntity daquan;
    private HomeFlowerAdapter adapter;
    /**
     * Holds the mixed result types of the three queries in order: BaiHua matches, then DaQuan,
     * then YangHua. Row positions index straight into this list.
     */
    private List<Object> listAda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_data_baike);
    }

    @Override
    public void initView() {
        daoUtil = new DBFlowerDaoUtil(mContext);
        // Null if the extra is absent; it is passed unchanged to the toolbar and to every query.
        String name = getIntent().getStringExtra("name");
        initToolBar(name);
        daquan = daoUtil.getDBDaQuan(name);
        if (daquan!=null) {
            String title_img = daquan.getTitle_img();
            if (StringUtils.isEmpty(title_img) && daquan.getContent() != null) {
                for (int i = 0; i < daquan.getContent().size(); i++) {
                    if ("1".equals(daquan.getContent().get(i).getType()) && !StringUtils.isEmpty(daquan.getContent().get(i).getCt()) && daquan.getContent().get(i).getCt().startsWith("http")) {
                        title_img = daquan.getContent().get(i).getCt();
                        break;
                    }
                }
            }
            if (!StringUtils.isEmpty(title_img)) {
                RoundedCorners roundedCorners = new RoundedCorners(20);    // 圆角效果
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_base_error)
                        .error(R.drawable.ic_base_error)
                        .priority(Priority.HIGH);   // 可以先拿到资源
                // The rounded corners replace centerCrop; placeholder, error and priority stay.
                RequestOptions apply = RequestOptions.bitmapTransform(roundedCorners)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);   // 缓存策略
                // The second apply also caches both the source and the transformed image on disk
                // (DiskCacheStrategy.ALL).
                Glide.with(mContext).load(title_img).apply(options).apply(apply).into(binding.ivTitle);
            }
            binding.tvTag.setText(daquan.getTag());
        }else {
            binding.tvTag.setText("暂无内容");
        }
        listAda = new ArrayList<>();
        // The order of these three addAll calls fixes the row order, and an entry that matches
        // more than one query appears once per match.
        listAda.addAll(daoUtil.getDBBaiHuaOnLike(name));
        listAda.addAll(daoUtil.getDBDaQuanOnLike(name));
        listAda.addAll(daoUtil.getDBYangHuaOnLike(name));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new HomeFlowerAdapter(mContext, listAda, R.layout.item_home_flower);
        binding.recycler.setAdapter(adapter);

        // The warning text shows only when all three queries returned nothing.
        if (listAda.size() == 0) {
            binding.tvWarn.setVisibility(View.VISIBLE);
        } else {
            binding.tvWarn.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
        binding.ivTitle.setOnClickListener(this);
        binding.tvTag.setOnClickListener(this);
        // Relies on adapter having been created in initView; without it this line throws
        // NullPointerException.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's object is passed as is, so the details screen receives whichever of
                // the three entity types sits at that position.
                FlowerDetailsActivity.start(mContext, listAda.get(position));
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        // Both header views share one branch; with no entry found the tap does nothing.
        switch (view.getId()) {
            case R.id.iv_title:
            case R.id.tv_tag:
                if (daquan != null) {
                    FlowerDetailsActivity.start(mContext, daquan);
                }
                break;
        }
    }
}
