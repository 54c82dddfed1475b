/*
 * Stand-in for the Matisse image picker (com.zhihu.matisse): it starts the system's image picker
 * for a result and reads the picked files' paths back from the result Intent (file Uris).
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    private final Activity activity;
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse maxSelectable(int maxSelectable) {
        // Any value is kept here, even zero or less; Matisse throws IllegalArgumentException when
        // maxSelectable is below one.
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Numbered checks are a look of Matisse's own grid, which the system picker does not have. */
    public Matisse countable(boolean countable) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            paths.add(clip.getItemAt(i).getUri().getPath());
        }
        if (clip == null && data.getData() != null) {
            paths.add(data.getData().getPath());
        }
        return paths;
    }
}
