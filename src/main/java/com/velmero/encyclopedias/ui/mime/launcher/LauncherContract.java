/*
 * Pairs the launcher's view, which moves on to the main screen, with its presenter, which prepares
 * the app before that.
 */
package com.velmero.encyclopedias.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {
    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter {
        void initWithPermissions();
    }
}
