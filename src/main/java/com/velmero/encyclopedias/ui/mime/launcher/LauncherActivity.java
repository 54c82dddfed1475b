/*
 * Runs the splash screen: after a short countdown it checks whether the privacy terms were
 * accepted before, and either shows the consent dialog or goes on to the presenter's startup. The
 * presenter later calls toMain, which shows the splash event and then opens the main screen and
 * closes this one. The countdown subscription is kept in a field so it can be disposed when the
 * activity is destroyed.
 */
package com.velmero.encyclopedias.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.common.App;
import com.velmero.encyclopedias.databinding.ActivityLauncherBinding;
import com.velmero.encyclopedias.ui.mime.main.MainActivity;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {
    /**
     * Handle to the countdown subscription, set in onSubscribe and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenter(this));

        // interval(0, 1s) emits 0, 1, 2 at 0, 1 and 2 seconds; the map turns these into 2, 1, 0
        // and take(3) stops after the third, so onComplete, and with it the privacy check, runs
        // about two seconds after start.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return 2 - increaseTime.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer time) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread because of observeOn, which the dialog shown
                        // from here needs.
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Finishing after starting the main screen takes the launcher off the back stack, so Back from
     * the main screen does not return here.
     */
    private void start() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickCallback(View v) {

    }

    private void permissionsCheck(){
        // A stored acceptance skips the dialog on later launches; only a first launch, or one
        // where the terms were never accepted, shows it.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)){
            showPermissionsDialog();
        }else {
            presenter.initWithPermissions();
        }
    }

    private void showPermissionsDialog(){
        new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // On acceptance the third-party SDKs are set up before the presenter's startup,
                // and the flag is then saved so the next launch goes straight to the presenter.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this,true);
            }

            @Override
            public void onNo() {
                // Declining the terms exits the app, so no startup runs without acceptance.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // The privacy and agreement buttons open the same screen, with only the "type"
                // extra choosing which text it shows; the dialog stays up behind it.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "拍照识花草");
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "拍照识花草");
                startActivity(intent);
            }
        }).show();
    }

    @Override
    public void toMain() {
        // start runs only when the splash event reports it has finished, so the main screen opens
        // after the event has been shown.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
