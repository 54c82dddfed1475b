/*
 * Pairs the camera screen with its presenter: the presenter fetches an access token and runs plant
 * recognition, and the view receives the token and a non-empty match list.
 */
package com.velmero.encyclopedias.ui.mime.camera;

import android.graphics.Bitmap;

import com.velmero.encyclopedias.entitys.ResultDTO;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

import java.util.List;

interface CameraContract {
    interface View extends BaseView {
        void getTokenSuccess(String token);
        void requestBitmapSuccess(List<ResultDTO> listR);
    }

    interface Presenter extends BasePresenter {
        void getToken();
        void requestBitmap(String path, Bitmap bitmap, String token);
    }
}
