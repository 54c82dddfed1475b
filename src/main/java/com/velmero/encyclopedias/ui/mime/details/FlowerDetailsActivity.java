/*
 * Shows the details of one flower article passed in through the launching intent, whichever of
 * four stored entity types it is. The static start method puts the entity in the intent under the
 * "flower" key, and initView reads it back to fill the toolbar, title, publish time and a list of
 * content blocks. If the extra matches none of the four types, the screen shows empty text and an
 * empty list. Banner and page events are reported once the list is bound.
 */
package com.velmero.encyclopedias.ui.mime.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ActivityFlowerDetailsBinding;
import com.velmero.encyclopedias.entitys.ContentEntity;
import com.velmero.encyclopedias.entitys.DBBaiHuaEntity;
import com.velmero.encyclopedias.entitys.DBDaQuanEntity;
import com.velmero.encyclopedias.entitys.DBLunTanEntity;
import com.velmero.encyclopedias.entitys.DBYangHuaEntity;
import com.velmero.encyclopedias.ui.adapter.DataKindAdapter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlowerDetailsActivity extends WrapperBaseActivity<ActivityFlowerDetailsBinding, BasePresenter> {
    /**
     * Adapter for the content blocks; it is built over listAda, so both refer to the same list
     * once initView has run.
     */
    private DataKindAdapter adapterOne;
    private List<ContentEntity> listAda;

    /**
     * The entity must implement Serializable, or the cast throws ClassCastException before any
     * activity is started; initView only recognises the four entity types it checks for.
     */
    public static void start(Context context, Object entity) {
        Intent intent = new Intent(context, FlowerDetailsActivity.class);
        intent.putExtra("flower", (Serializable) entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_flower_details);
    }

    @Override
    public void initView() {
        // Each branch below copies the same three fields and the content list; the defaults of
        // empty strings and an empty list are what remain when the extra is missing or of another
        // type.
        Serializable flower = getIntent().getSerializableExtra("flower");
        String fstKind = "";
        String publishTime = "";
        String title = "";
        listAda = new ArrayList<>();

        if (flower instanceof DBBaiHuaEntity) {
            DBBaiHuaEntity entity = (DBBaiHuaEntity) flower;

            // A null content list is skipped rather than passed to addAll, which would throw, so
            // the adapter always gets a non-null list.
            if (entity.getContent() != null) {
                listAda.addAll(entity.getContent());
            }

            fstKind = entity.getFst_kind();
            title = entity.getTitle();
            // StringUtils.isEmpty is true for both null and "", so a missing publish time is shown
            // as empty text rather than passed on as null.
            publishTime = StringUtils.isEmpty(entity.getPublish_time()) ? "" : entity.getPublish_time();
        } else if (flower instanceof DBDaQuanEntity) {
            DBDaQuanEntity entity = (DBDaQuanEntity) flower;
            if (entity.getContent() != null) {
                listAda.addAll(entity.getContent());
            }

            fstKind = entity.getFst_kind();
            title = entity.getTitle();
            publishTime = StringUtils.isEmpty(entity.getPublish_time()) ? "" : entity.getPublish_time();
        } else if (flower instanceof DBLunTanEntity) {
            DBLunTanEntity entity = (DBLunTanEntity) flower;
            if (entity.getContent() != null) {
                listAda.addAll(entity.getContent());
            }

            fstKind = entity.getFst_kind();
            title = entity.getTitle();
            publishTime = StringUtils.isEmpty(entity.getPublish_time()) ? "" : entity.getPublish_time();
        } else if (flower instanceof DBYangHuaEntity) {
            DBYangHuaEntity entity = (DBYangHuaEntity) flower;
            if (entity.getContent() != null) {
                listAda.addAll(entity.getContent());
            }

            fstKind = entity.getFst_kind();
            title = entity.getTitle();
            publishTime = StringUtils.isEmpty(entity.getPublish_time()) ? "" : entity.getPublish_time();
        }

        // The toolbar title is the entity's first-level kind, not its title; the title goes to the
        // separate title view below.
        initToolBar(fstKind);

        binding.tvTitleName.setText(title);
        binding.tvTime.setText(publishTime);

        // Vertical scrolling is turned off on the list itself, so the RecyclerView does not scroll
        // its own items.
        LinearLayoutManager managerOne = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recycler.setLayoutManager(managerOne);
        // Adds a spacing decoration with the value 10 between the content items.
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));

        adapterOne = new DataKindAdapter(mContext, listAda, R.layout.item_flower_details);
        binding.recycler.setAdapter(adapterOne);

        //banner
        VTBEventMgr.getInstance().statEventBanner(this, binding.container);

        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
