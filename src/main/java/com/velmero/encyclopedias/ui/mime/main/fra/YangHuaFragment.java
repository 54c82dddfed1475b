package com.velmero.encyclopedias.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.LayoutListBinding;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

/** A page of tab two: "type" yanghua lists YangHua entries, huhua lists LunTan entries. */
public class YangHuaFragment extends BaseFragment<LayoutListBinding, BasePresenter> {
    private final List<Object> listAda = new ArrayList<>();
    private HomeFlowerAdapter adapter;

    public static YangHuaFragment newInstance(String type) {
        YangHuaFragment fragment = new YangHuaFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        DBFlowerDaoUtil daoUtil = new DBFlowerDaoUtil(mContext);
        listAda.clear();
        listAda.addAll("huhua".equals(getArguments().getString("type")) ? daoUtil.getDBLunTanAll() : daoUtil.getDBYangHuaAll());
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

    @Override
    public int onSetLayoutId() {
        return R.layout.layout_list;
    }
}
