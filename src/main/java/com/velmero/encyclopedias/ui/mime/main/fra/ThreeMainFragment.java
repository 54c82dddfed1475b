/*
 * Shows every entry of the DaQuan table as an A–Z indexed list. Each title is turned into pinyin
 * to get a sort letter, the wrapped items are sorted and handed to the adapter, and a side letter
 * bar jumps the list to the first item carrying the touched letter. Taps on a row's item view open
 * the detail screen once the event manager's callback fires.
 */
package com.velmero.encyclopedias.ui.mime.main.fra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.FraMainThreeBinding;
import com.velmero.encyclopedias.entitys.AZItemEntity;
import com.velmero.encyclopedias.entitys.DBDaQuanEntity;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.AZItemAdapter;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.velmero.encyclopedias.utils.PinyinUtils;
import com.velmero.encyclopedias.widget.view.azlist.AZTitleDecoration;
import com.velmero.encyclopedias.widget.view.azlist.AZWaveSideBarView;
import com.velmero.encyclopedias.widget.view.azlist.LettersComparator;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passed to the adapter as its BaseAdapterOnClick target, so row clicks arrive in baseOnClick.
 */
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> implements BaseAdapterOnClick {
    private DBFlowerDaoUtil daoUtil;
    private AZItemAdapter mAdapter;

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void initView() {
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerList.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));
        // Loads all DaQuan entries synchronously during initView and wraps each one with its sort
        // letter.
        List<AZItemEntity<DBDaQuanEntity>> mDatas = fillData(new DBFlowerDaoUtil(mContext).getDBDaQuanAll());
        // 根据a-z进行排序源数据
        Collections.sort(mDatas, new LettersComparator());
        // The adapter receives the sorted list, so the positions that getSortLettersFirstPosition
        // returns in bindEvent follow that order.
        mAdapter = new AZItemAdapter(mContext, mDatas,this);
        binding.recyclerList.setAdapter(mAdapter);
        VTBEventMgr.getInstance().statEventBanner(getActivity(),binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PAGE_TAB3 reports this as the third tab, on every resume.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);
    }

    @Override
    public void bindEvent() {
        binding.barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // -1 means no item has that letter, and the list then stays where it is.
                int position = mAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    if (binding.recyclerList.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerList.getLayoutManager();
                        // An offset of 0 puts the first item of the group at the top edge. Plain
                        // scrollToPosition, used for other managers, only brings that item into
                        // view.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }else {
                        binding.recyclerList.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * Wraps each entity in input order and leaves sorting to the caller. Example: a title whose
     * pinyin begins with "mu" gets "M", while one whose pinyin begins with a digit or any other
     * non-letter gets "#".
     */
    private List<AZItemEntity<DBDaQuanEntity>> fillData(List<DBDaQuanEntity> data) {
        List<AZItemEntity<DBDaQuanEntity>> mSortList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AZItemEntity<DBDaQuanEntity> sortModel = new AZItemEntity<>();
            sortModel.setValue(data.get(i));
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(data.get(i).getTitle());
            // Only the first pinyin character is used; it is upper-cased and then checked against
            // A–Z.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void baseOnClick(View view, int position, Object data) {
        // Only taps on con_item open details. data is the row's entity supplied by the adapter and
        // is passed on unchanged.
        switch (view.getId()){
            case R.id.con_item:
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        FlowerDetailsActivity.start(mContext, data);
                    }
                });
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }


}
