/*
 * Prepares the launcher: it opens the flower database on an io thread and, once that query
 * returns, calls the view's toMain on the main thread.
 */
package com.velmero.encyclopedias.ui.mime.launcher;

import com.velmero.encyclopedias.common.App;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.viterbi.common.base.BaseCommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LauncherPresenter extends BaseCommonPresenter<LauncherContract.View> implements LauncherContract.Presenter {

    public LauncherPresenter(LauncherContract.View view) {
        super(view);
    }

    /** Opens the flower database off the main thread (the first start creates it), then goes on. */
    @Override
    public void initWithPermissions() {
        // The query result is discarded. The call makes the helper create the database from its
        // script before the screens that read it open. No error consumer is given, so a failure
        // does not reach toMain.
        Observable.fromCallable(() -> new DBFlowerDaoUtil(App.getInstance()).getDBBaiHuaAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> view.toMain());
    }
}
