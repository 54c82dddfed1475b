/*
 * Talks to the recognition service for the camera screen. getToken asks the OAuth endpoint for a
 * client-credentials token and hands it to the view. requestBitmap reads an image from a path or
 * compresses a bitmap, then sends it Base64 and URL-encoded together with that token. The reply is
 * parsed on the main thread. A failed request becomes an empty reply, which ends with the loading
 * dialog hidden and nothing shown.
 */
package com.velmero.encyclopedias.ui.mime.camera;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.StringUtils;
import com.velmero.encyclopedias.entitys.BaiDuTokenResponeEntity;
import com.velmero.encyclopedias.entitys.BaiduRespone;
import com.velmero.encyclopedias.utils.Base64Util;
import com.velmero.encyclopedias.utils.FileUtil;
import com.velmero.encyclopedias.utils.HttpUtil;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class CameraPresenter extends BaseCommonPresenter<CameraContract.View> implements CameraContract.Presenter {

    public CameraPresenter(CameraContract.View view) {
        super(view);
    }

    /** The recognition service's address, a setting so that runs and tests can use a local one. */
    private static String baseUrl() {
        return System.getProperty("recognition.base.url", "https://aip.baidubce.com");
    }

    @Override
    public void getToken() {
        view.showLoadingDialog();
        String getTokenURL = baseUrl() + "/oauth/2.0/token?" +
                "grant_type=client_credentials" +
                "&client_id=" + "YOUR_API_KEY" +
                "&client_secret=" + "YOUR_SECRET_KEY";
        newMyConsumer(mApiWrapper.commonRequest_get_object(getTokenURL), new SimpleMyCallBack() {
            @Override
            public void onNext(Object o) {
                // The untyped response is turned back into JSON and re-read as the token entity.
                // An empty token is ignored, leaving the view's token unchanged.
                BaiDuTokenResponeEntity tokenResponeEntity = mGson.fromJson(mGson.toJson(o), BaiDuTokenResponeEntity.class);
                if (!StringUtils.isEmpty(tokenResponeEntity.getAccess_token())) {
                    view.getTokenSuccess(tokenResponeEntity.getAccess_token());
                }
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void requestBitmap(String imagePath, Bitmap bitmap, String token) {
        view.showLoadingDialog();
        // Reading, encoding and posting run on the IO scheduler, and results are observed on the
        // main thread because the handlers touch views.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                LogUtil.e("------------------", Thread.currentThread().getName());
                try {
                    byte[] imgData;
                    // A non-empty path wins and bitmap is read only when the path is empty, so
                    // callers pass one or the other.
                    if (!StringUtils.isEmpty(imagePath)) {
                        imgData = FileUtil.readFileByBytes(imagePath);
                    } else {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        imgData = baos.toByteArray();
                    }
                    // The image goes as Base64 text, URL-encoded for the form body, followed by
                    // the fixed field baike_num=20.
                    String param = "image=" + URLEncoder.encode(Base64Util.encode(imgData), "UTF-8")+"&baike_num=20";
                    String result = HttpUtil.post(baseUrl() + "/rest/2.0/image-classify/v1/plant", token, param);
                    emitter.onNext(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onNext("");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()) //在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行subscribe
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.hideLoading();
                        BaiduRespone baiduRespone = mGson.fromJson(s, BaiduRespone.class);
                        // A reply with no results, or one that parsed to null, ends silently once
                        // the loading dialog is hidden.
                        if (baiduRespone != null && baiduRespone.getResult() != null && baiduRespone.getResult().size() > 0) {
                            // A single result named "非植物" is only shown as a toast; any other
                            // non-empty list goes to the view.
                            if(baiduRespone.getResult().size()==1&&baiduRespone.getResult().get(0).getName().equals("非植物")){
                                ToastUtils.showShort("非植物");
                            }else {
                                view.requestBitmapSuccess(baiduRespone.getResult());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors thrown in the success handler, such as a JSON syntax failure,
                        // arrive here and still hide the loading dialog.
                        view.hideLoading();
                    }
                });
    }
}
