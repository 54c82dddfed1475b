/*
 * Shows one table's entries as a list for a tab page. The type argument picks LunTan or YangHua
 * rows, which initView reads on the calling thread and hands to the shared list builder; a tap on
 * a row opens its details.
 */
package com.velmero.encyclopedias.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.LayoutListBinding;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/** A page of tab two: "type" yanghua lists YangHua entries, huhua lists LunTan entries. */
public class YangHuaFragment extends BaseFragment<LayoutListBinding, BasePresenter> {

    /**
     * Stores the type in the arguments so that it survives when the system recreates the fragment.
     */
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
        // getArguments is set only through newInstance. Any type other than huhua, including a
        // missing one, falls back to YangHua. The rows are copied into a List<Object>, as the
        // adapter needs.
        List<Object> listAda = new ArrayList<>("huhua".equals(getArguments().getString("type")) ? daoUtil.getDBLunTanAll() : daoUtil.getDBYangHuaAll());
        HomeFlowerAdapter.showList(binding.recycler, listAda);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.layout_list;
    }
}
