package com.velmero.encyclopedias.utils;

import android.app.Activity;
import android.content.Context;

import com.zhihu.matisse.Matisse;

public class ImagePicker {
    /** The request code that the picked images come back with in onActivityResult. */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public static void getImagesPath(Context context, int maxSelectable, boolean countable) {
        // context must be an Activity or the cast throws. The picked images come back to that
        // activity.
        Matisse.from((Activity) context)
                .countable(countable)
                .maxSelectable(maxSelectable)
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
