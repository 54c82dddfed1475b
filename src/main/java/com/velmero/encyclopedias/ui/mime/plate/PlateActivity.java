/*
 * Lists every row of one table under a matching toolbar title. initView reads the rows on the
 * calling thread and passes them to the shared list builder, whose taps open details.
 */
package com.velmero.encyclopedias.ui.mime.plate;

import android.os.Bundle;
import android.view.View;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.LayoutListBinding;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

import java.util.ArrayList;
import java.util.List;

/** Every entry of one table: "type" daquan lists DaQuan, yanghua lists YangHua. */
public class PlateActivity extends WrapperBaseActivity<LayoutListBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.layout_list);
    }

    @Override
    public void initView() {
        DBFlowerDaoUtil daoUtil = new DBFlowerDaoUtil(mContext);
        List<Object> listAda = new ArrayList<>();
        // Any type other than daquan, including a missing extra, shows the YangHua rows under
        // their own title.
        if ("daquan".equals(getIntent().getStringExtra("type"))) {
            initToolBar("植物大全");
            // addAll widens the typed rows into the List<Object> the adapter takes.
            listAda.addAll(daoUtil.getDBDaQuanAll());
        } else {
            initToolBar("养花知识");
            listAda.addAll(daoUtil.getDBYangHuaAll());
        }
        HomeFlowerAdapter.showList(binding.recycler, listAda);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
