package com.velmero.encyclopedias.ui.mime.plate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.LayoutListBinding;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

/** Every entry of one table: "type" daquan lists DaQuan, yanghua lists YangHua. */
public class PlateActivity extends WrapperBaseActivity<LayoutListBinding, BasePresenter> {
    private final List<Object> listAda = new ArrayList<>();
    private HomeFlowerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.layout_list);
    }

    @Override
    public void initView() {
        DBFlowerDaoUtil daoUtil = new DBFlowerDaoUtil(mContext);
        if ("daquan".equals(getIntent().getStringExtra("type"))) {
            initToolBar("植物大全");
            listAda.addAll(daoUtil.getDBDaQuanAll());
        } else {
            initToolBar("养花知识");
            listAda.addAll(daoUtil.getDBYangHuaAll());
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new HomeFlowerAdapter(mContext, listAda, R.layout.item_home_flower);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener((view, position) -> FlowerDetailsActivity.start(mContext, listAda.get(position)));
    }

    @Override
    public void onClickCallback(View v) {
    }
}
