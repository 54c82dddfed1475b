/*
 * Shows the "mine" tab, whose four rows open the feedback screen, the about screen, or one shared
 * screen showing either the privacy policy or the user agreement. It reports a banner event once
 * its view is built and a tab event every time it resumes.
 */
package com.velmero.encyclopedias.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.FraMainMineBinding;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

public class MineMainFragment extends BaseFragment<FraMainMineBinding, BasePresenter> {


    public static MineMainFragment newInstance() {
        return new MineMainFragment();
    }

    /**
     * Hands the layout's container to the event manager for the banner, once per view build.
     */
    @Override
    public void initView() {
        //banner广告
        VTBEventMgr.getInstance().statEventBanner(getActivity(),binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PAGE_TAB4 reports this as the fourth tab, and the report is sent on every resume, not
        // only on the first show.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);
    }

    @Override
    public void bindEvent() {
        // All four rows use this fragment as their listener, so onClickCallback has to tell them
        // apart by view id.
        binding.llMineMessage.setOnClickListener(this);
        binding.llMineAboutUs.setOnClickListener(this);
        binding.llMineYinsi.setOnClickListener(this);
        binding.llMineTiaokuan.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_yinsi:
                // The privacy and agreement rows open the same activity. Only the "type" extra,
                // the enum constant's name, chooses which text it shows, and the two name extras
                // are identical for both rows.
                Intent privacy = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                privacy.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                privacy.putExtra("replayCompanyName", "示例科技");
                privacy.putExtra("replayAppName", "拍照识花草");
                startActivity(privacy);
                break;
            case R.id.ll_mine_tiaokuan:
                Intent agreement = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                agreement.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                agreement.putExtra("replayCompanyName", "示例科技");
                agreement.putExtra("replayAppName", "拍照识花草");
                startActivity(agreement);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_mine;
    }
}
