/*
 * Hosts the app's four main tabs in a ViewPager, with one radio button per tab; the two are kept
 * in step in both directions. The lists of fragments and radio buttons share one index order, so
 * position n in the pager is button n in the list. A scan button asks for storage and camera
 * permissions and, once granted, plays a reward video before opening the camera screen.
 */
package com.velmero.encyclopedias.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ActivityMainBinding;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.adapter.MainAdapter;
import com.velmero.encyclopedias.ui.mime.camera.CameraActivity;
import com.velmero.encyclopedias.ui.mime.main.fra.MineMainFragment;
import com.velmero.encyclopedias.ui.mime.main.fra.OneMainFragment;
import com.velmero.encyclopedias.ui.mime.main.fra.ThreeMainFragment;
import com.velmero.encyclopedias.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.basecore.ad.AdShowUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View {
    /**
     * Index n here must match fragment n in mFragmentList and page n in the pager, since
     * onPageSelected looks buttons up by page position.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MineMainFragment mineFra;
    private DBFlowerDaoUtil daoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        mineFra = MineMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(mineFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMine);

        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit of 3 keeps the three pages other than the current one alive, so none of the four
        // fragments is destroyed when switching tabs.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mainAdapter);
        binding.mainPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is taken off while the button is checked, because otherwise the
                // check would fire onCheckedChangeListener and call setCurrentItem again for the
                // page already being shown; it is put back right after.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The shared listener is a field initialised when the activity is constructed, so it
        // already exists here even though it is declared further down.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMine.setOnCheckedChangeListener(onCheckedChangeListener);

        daoUtil = new DBFlowerDaoUtil(this);

        VTBEventMgr.getInstance().statEventFirst(this);
    }

    @Override
    public void bindEvent() {
        binding.ivScan.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {

        switch (v.getId()) {
            case R.id.iv_scan:
                // Nothing happens if any of the three permissions is refused; the camera screen is
                // only reached through the reward ad callbacks.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean grant) {
                        if (grant) {
                            AdShowUtils.getInstance().loadRewardVideoAd(MainActivity.this, new AdShowUtils.RewardAdInteractionListener() {
                                @Override
                                public void onAdLoadError() {
                                    // A failed ad load and a closed ad both lead to the camera
                                    // screen, so the user gets there whether or not an ad is
                                    // shown.
                                    skipAct(CameraActivity.class);
                                }

                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    skipAct(CameraActivity.class);
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });
                        }
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");

                break;
        }
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        // Unchecking fires this listener too; only the newly checked button moves the pager, to
        // the page at its index in radiobuttons.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_one:
                    binding.mainPage.setCurrentItem(0);
                    break;
                case R.id.rb_two:
                    binding.mainPage.setCurrentItem(1);
                    break;
                case R.id.rb_three:
                    binding.mainPage.setCurrentItem(2);
                    break;
                case R.id.rb_mine:
                    binding.mainPage.setCurrentItem(3);
                    break;
            }
        }
    };

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
