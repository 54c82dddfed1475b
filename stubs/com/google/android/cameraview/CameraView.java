/*
 * Stand-in for com.google.android.cameraview.CameraView, a camera device that this host lacks.
 * What it "sees" is the image file named by the system property "cameraview.scene", else a plain
 * grey frame; it shows that as its preview and hands it to the callbacks as real JPEG bytes.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final String SCENE_PROPERTY = "cameraview.scene";
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        opened = true;
        setBackground(new BitmapDrawable(getResources(), scene()));
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        opened = false;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    /** Like a real camera, the picture arrives later on the main thread; a closed camera takes none. */
    public void takePicture() {
        if (!opened) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene().compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();
        post(() -> {
            for (Callback callback : callbacks) {
                callback.onPictureTaken(this, data);
            }
        });
    }

    private static Bitmap scene() {
        String path = System.getProperty(SCENE_PROPERTY);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        return bitmap;
    }
}
