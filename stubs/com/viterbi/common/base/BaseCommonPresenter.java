/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** A presenter with its view, the HTTP helper and Gson. */
public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    protected final V view;
    protected final ApiWrapper mApiWrapper = new ApiWrapper();
    protected final Gson mGson = new Gson();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    /** Runs the request off the main thread; the view's loading ends before the callback runs. */
    protected void newMyConsumer(Observable<Object> observable, SimpleMyCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.hideLoading();
                    callBack.onNext(o);
                }, e -> {
                    view.hideLoading();
                    callBack.onError(e instanceof APIException ? (APIException) e : new APIException(String.valueOf(e.getMessage())));
                });
    }
}
