/* Stand-in for the maker's ad service (com.viterbi.basecore): there are no ads, so no reward ad ever loads. */
package com.viterbi.basecore.ad;

import android.app.Activity;

public class AdShowUtils {
    private static final AdShowUtils INSTANCE = new AdShowUtils();

    public interface RewardAdInteractionListener {
        void onAdLoadError();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public static AdShowUtils getInstance() {
        return INSTANCE;
    }

    public void loadRewardVideoAd(Activity activity, RewardAdInteractionListener listener) {
        listener.onAdLoadError();
    }
}
