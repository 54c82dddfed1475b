/*
 * Takes a plant name from the search box and opens BaikeDataActivity with it in the name extra.
 * Only the search button is registered, so onClickCallback handles just that tap.
 */
package com.velmero.encyclopedias.ui.mime.search;

import android.os.Bundle;
import android.view.View;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ActivitySearchBinding;
import com.velmero.encyclopedias.ui.mime.baikeData.BaikeDataActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;

/** A search box: the word opens the encyclopedia lookup; an empty word is refused. */
public class SearchActivity extends WrapperBaseActivity<ActivitySearchBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_search);
    }

    @Override
    public void initView() {
        initToolBar("搜索");
    }

    @Override
    public void bindEvent() {
        binding.tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // Trimming first makes whitespace-only input count as empty and strips outer spaces from
        // the name passed on; for example, "  rose " goes on as "rose".
        String name = binding.etSearch.getText().toString().trim();
        if (name.isEmpty()) {
            // Shows a short prompt asking for a plant name and stays on this screen.
            ToastUtils.showShort("请输入植物名称");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        skipAct(BaikeDataActivity.class, bundle);
    }
}
