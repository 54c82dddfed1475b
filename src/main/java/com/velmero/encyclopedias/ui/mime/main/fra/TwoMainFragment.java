/*
 * Hosts two paged sub-tabs, each a YangHuaFragment created with its own type key ("yanghua" and
 * "huhua"), links them to a tab strip, and reports banner and tab events.
 */
package com.velmero.encyclopedias.ui.mime.main.fra;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.FraMainTwoBinding;
import com.velmero.encyclopedias.ui.adapter.MyAdapter;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    private List<String> mTitle;
    private List<Fragment> fragmentList;
    /**
     * These page fragments are reused if already set, so running initView again on the same
     * instance keeps the same pages.
     */
    private YangHuaFragment fraOne;
    private YangHuaFragment fraTwo;
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {
        mTitle = new ArrayList<>();
        fragmentList = new ArrayList<>();
        if(fraOne==null){
            fraOne = YangHuaFragment.newInstance("yanghua");
        }
        mTitle.add("养花");
        fragmentList.add(fraOne);

        if(fraTwo==null){
            fraTwo = YangHuaFragment.newInstance("huhua");
        }
        mTitle.add("护花");
        fragmentList.add(fraTwo);
        // Titles and pages are parallel lists: index 0 pairs 养花 with fraOne, and index 1 pairs 护花
        // with fraTwo.
        MyAdapter myAdapter = new MyAdapter(getChildFragmentManager(), fragmentList, mTitle);
        // A limit of 3 is more than the two pages need, so neither page is torn down while off
        // screen.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setAdapter(myAdapter);
        // Links the tab strip to the pager so that tab selection and page swipes stay in step.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        VTBEventMgr.getInstance().statEventBanner(getActivity(),binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PAGE_TAB2 reports this as the second tab, on every resume.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }


}
