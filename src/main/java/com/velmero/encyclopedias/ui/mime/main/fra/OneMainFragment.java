/*
 * Builds the home tab from the local flower database: three vertical lists that do not scroll
 * themselves and an image banner. initView creates each list with an empty backing list and its
 * adapter, then calls showBanner. showBanner reads three data sets on an IO thread, picks random
 * entries that have a web image, and hands the picks to the main thread, which fills the lists and
 * sets up the banner. bindEvent uses the adapters made in initView. Item clicks open the detail
 * screen only after the event manager's callback fires, and the header links open search or a
 * category page.
 */
package com.velmero.encyclopedias.ui.mime.main.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.FraMainOneBinding;
import com.velmero.encyclopedias.entitys.DBBaiHuaEntity;
import com.velmero.encyclopedias.entitys.DBDaQuanEntity;
import com.velmero.encyclopedias.entitys.DBYangHuaEntity;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.FlowerBannerAdapter;
import com.velmero.encyclopedias.ui.adapter.HomeFlowerAdapter;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.velmero.encyclopedias.ui.mime.plate.PlateActivity;
import com.velmero.encyclopedias.ui.mime.search.SearchActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    /**
     * Adapters for the three sections in page order, bound to recycler, recycler2 and recycler3.
     */
    private HomeFlowerAdapter adapterOne;
    private HomeFlowerAdapter adapterTwo;
    private HomeFlowerAdapter adapterThree;
    private DBFlowerDaoUtil daoUtil;
    /**
     * Backing lists of the three adapters. They start empty, are filled by the showBanner
     * callback, and the click handlers index them by position.
     */
    private List<Object> listAda;
    private List<Object> listTwo;
    private List<Object> listThree;
    /**
     * Holds the showBanner subscription so onDestroy can dispose it; it is assigned only in
     * showBanner, which initView calls.
     */
    private Disposable disposable;
    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        // This DAO helper is read later on the IO thread inside showBanner.
        daoUtil = new DBFlowerDaoUtil(mContext);

        listAda = new ArrayList<>();
        // The same non-scrolling vertical manager plus ItemDecorationPading(10) spacing is
        // repeated for recycler2 and recycler3.
        LinearLayoutManager recyLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview滑动
                return false;
            }
        };
        binding.recycler.setLayoutManager(recyLayoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        // The adapter gets listAda while it is still empty. Rows appear once the showBanner
        // callback adds to it and calls notifyDataSetChanged.
        adapterOne = new HomeFlowerAdapter(mContext,listAda, R.layout.item_home_flower);
        binding.recycler.setAdapter(adapterOne);
        listTwo = new ArrayList<>();
        LinearLayoutManager recyLayoutManager_two = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview滑动
                return false;
            }
        };
        binding.recycler2.setLayoutManager(recyLayoutManager_two);
        binding.recycler2.addItemDecoration(new ItemDecorationPading(10));
        adapterTwo = new HomeFlowerAdapter(mContext,listTwo, R.layout.item_home_flower);
        binding.recycler2.setAdapter(adapterTwo);
        listThree = new ArrayList<>();
        LinearLayoutManager recyLayoutManager_three = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview滑动
                return false;
            }
        };

        binding.recycler3.setLayoutManager(recyLayoutManager_three);
        binding.recycler3.addItemDecoration(new ItemDecorationPading(10));
        adapterThree = new HomeFlowerAdapter(mContext,listThree, R.layout.item_home_flower);
        binding.recycler3.setAdapter(adapterThree);
        // Called only after all three adapters exist, because its main-thread callback notifies
        // each of them.
        showBanner();
        //banner广告
        VTBEventMgr.getInstance().statEventBanner(getActivity(),binding.container);


    }


    @Override
    public void onResume() {
        super.onResume();
        // PAGE_TAB1 reports this as the first tab, on every resume.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps the callback from touching the views after the fragment is gone. This
        // relies on initView having run showBanner, which assigns disposable.
        disposable.dispose();
    }





    /**
     * The worker makes 30 passes. In each pass it draws one random entry for every list still
     * short of its quota (banner 5, then 3 for each section) and keeps the entry only if it has a
     * web image. Draws are with replacement, so an entry can repeat within a list or appear in
     * both the banner and the first section. Example: if one base entry in four has an image, the
     * banner needs about 20 passes on average to reach 5; with fewer images a list can end below
     * quota.
     */
    public void showBanner(){
        // Filled on the worker thread and read by the callback after onNext, so none is touched
        // by both threads at once; the callback copies the three lists into the adapters' lists.
        ArrayList<Object> bannerList = new ArrayList<>();
        ArrayList<Object> oneList = new ArrayList<>();
        ArrayList<Object> twoList = new ArrayList<>();
        ArrayList<Object> threeList = new ArrayList<>();

        //一个耗时的操作，放到子线程中
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                List<DBBaiHuaEntity> baiHuaAll = daoUtil.getDBBaiHuaAll();
                List<DBYangHuaEntity> yangHuaOnKind = daoUtil.getDBYangHuaOnKind("养花知识");
                List<DBDaQuanEntity> daQuanOnKind = daoUtil.getDBDaQuanOnKind("多肉植物");

                // With no base entries nothing is emitted, so the consumer never runs. All three
                // sections and the banner then stay empty, even if the other two queries returned
                // rows.
                if(baiHuaAll==null || baiHuaAll.size()==0){
                }else {
                    // 30 caps the passes, not the items; a list whose draws keep lacking images
                    // ends short.
                    for (int i=0;i<30;i++){
                        if (bannerList.size()<5){
                            // A new Random is created for every draw, and the index is uniform
                            // over the whole list.
                            DBBaiHuaEntity baiHuaEntity = baiHuaAll.get(new Random().nextInt(baiHuaAll.size()));
                            String imgUrl = baiHuaEntity.getTitle_img();
                            // Image fallback: when title_img is empty or not an http link, the
                            // content blocks are scanned for type "1" with a ct that starts with
                            // http. The scan does not stop at a match, so the last match wins;
                            // matches at block 1 and block 3 give block 3's link.
                            if(StringUtils.isEmpty(imgUrl) || !baiHuaEntity.getTitle_img().startsWith("http")){
                                if(baiHuaEntity.getContent()!=null){
                                    for (int j=0;j<baiHuaEntity.getContent().size();j++){
                                        if("1".equals(baiHuaEntity.getContent().get(j).getType())
                                                &&!StringUtils.isEmpty(baiHuaEntity.getContent().get(j).getCt())
                                                &&baiHuaEntity.getContent().get(j).getCt().startsWith("http")){
                                            imgUrl = baiHuaEntity.getContent().get(j).getCt();
                                        }
                                    }
                                }
                            }

                            // Only entries that end with an http link are kept. The entity itself
                            // is stored, not the resolved link.
                            if(StringUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http")){
                                //过滤掉没图片的
                            }else {
                                bannerList.add(baiHuaEntity);
                            }
                        }
                        // Same resolution as for the banner, with its own independent draw, toward
                        // the first section's quota of 3.
                        if (oneList.size()<3){
                            DBBaiHuaEntity baiHuaEntity = baiHuaAll.get(new Random().nextInt(baiHuaAll.size()));
                            String imgUrl = baiHuaEntity.getTitle_img();
                            if(StringUtils.isEmpty(imgUrl) || !baiHuaEntity.getTitle_img().startsWith("http")){
                                if(baiHuaEntity.getContent()!=null){
                                    for (int j=0;j<baiHuaEntity.getContent().size();j++){
                                        if("1".equals(baiHuaEntity.getContent().get(j).getType())
                                                &&!StringUtils.isEmpty(baiHuaEntity.getContent().get(j).getCt())
                                                &&baiHuaEntity.getContent().get(j).getCt().startsWith("http")){
                                            imgUrl = baiHuaEntity.getContent().get(j).getCt();
                                        }
                                    }
                                }
                            }

                            if(StringUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http")){
                                //过滤掉没图片的
                            }else {
                                oneList.add(baiHuaEntity);
                            }
                        }

                        // The second and third sections accept only their own title_img, with no
                        // content fallback. The size check avoids nextInt(0), which throws
                        // IllegalArgumentException.
                        if (twoList.size()<3 && yangHuaOnKind.size()>0){
                            DBYangHuaEntity entity = yangHuaOnKind.get(new Random().nextInt(yangHuaOnKind.size()));
                            if(StringUtils.isEmpty(entity.getTitle_img()) || !entity.getTitle_img().startsWith("http")){
                                //过滤掉没图片的
                            }else {
                                twoList.add(entity);
                            }
                        }

                        if (threeList.size()<3 && daQuanOnKind.size()>0){
                            DBDaQuanEntity entity = daQuanOnKind.get(new Random().nextInt(daQuanOnKind.size()));
                            if(StringUtils.isEmpty(entity.getTitle_img()) || !entity.getTitle_img().startsWith("http")){
                                //过滤掉没图片的
                            }else {
                                threeList.add(entity);
                            }
                        }
                    }
                    // A single signal after all 30 passes. Its value is empty and unused; the
                    // consumer reads the four lists captured from showBanner.
                    emitter.onNext("");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                // Runs on the main thread. The picks are appended to the adapters' lists rather
                // than replacing them.
                listAda.addAll(oneList);
                listTwo.addAll(twoList);
                listThree.addAll(threeList);
                adapterOne.notifyDataSetChanged();
                adapterTwo.notifyDataSetChanged();
                adapterThree.notifyDataSetChanged();
                // The cast requires mContext to be a LifecycleOwner, such as the hosting activity.
                // The banner is configured only here, after bannerList is complete, and it rotates
                // every 5000 ms.
                binding.banner.addBannerLifecycleObserver((LifecycleOwner) mContext)//添加生命周期观察者
                        .setAdapter(new FlowerBannerAdapter(bannerList))//加载完列表数据后创建适配器，否则有可能是空数据
                        .setIndicator(new CircleIndicator(mContext))
                        .setIndicatorHeight(20)
                        .setBannerRound(20f)
                        .setLoopTime(5000)
                        .setIndicatorSelectedColor(Color.WHITE);
                binding.banner.setOnBannerListener(new OnBannerListener<Object>() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes bannerList, the same list given to FlowerBannerAdapter,
                        // so the entity opened matches the slide shown.
                        FlowerDetailsActivity.start(mContext, bannerList.get(position));
                    }
                });
            }
        });
    }

    @Override
    public void bindEvent() {
        // Both "more" links and the search header use this fragment as their listener;
        // onClickCallback separates them by id.
        binding.tvMore2.setOnClickListener(this);
        binding.tvMore3.setOnClickListener(this);
        binding.conTitleSearch.setOnClickListener(this);
        // Needs adapterOne from initView, so initView must have run first. The detail screen opens
        // only when the event manager calls eventFinish, and position is looked up in listAda at
        // that moment.
        adapterOne.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        FlowerDetailsActivity.start(mContext, listAda.get(position));
                    }
                });
            }
        });

        // Same flow for the second section, indexed into listTwo.
        adapterTwo.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        FlowerDetailsActivity.start(mContext, listTwo.get(position));
                    }
                });
            }
        });

        // Same flow for the third section, indexed into listThree.
        adapterThree.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        FlowerDetailsActivity.start(mContext, listThree.get(position));
                    }
                });
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // The "type" extras match where sections two and three were drawn from: "yanghua" for the
        // YangHua data and "daquan" for the DaQuan data.
        switch (v.getId()){
            case R.id.con_title_search:
                skipAct(SearchActivity.class);
                break;
            case R.id.tv_more2:
                Bundle bundle = new Bundle();
                bundle.putString("type","yanghua");
                skipAct(PlateActivity.class,bundle);
                break;
            case R.id.tv_more3:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","daquan");
                skipAct(PlateActivity.class,bundle1);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


}
