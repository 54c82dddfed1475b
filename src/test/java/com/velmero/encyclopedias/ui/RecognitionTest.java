/*
 * Covers recognition from the camera and from the album, the match dialog and where its rows lead,
 * and the failure paths. Each test starts a RecognitionServer, points the app at it through the
 * "recognition.base.url" property, and opens CameraActivity. A shot is simulated by naming an
 * image file in CameraView.SCENE_PROPERTY. An album pick is answered through Robolectric's result
 * mechanism. Results are awaited through the loading dialog and the details panel.
 */
package com.velmero.encyclopedias.ui;

import static com.velmero.encyclopedias.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.cameraview.CameraView;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.ui.mime.baikeData.BaikeDataActivity;
import com.velmero.encyclopedias.ui.mime.camera.CameraActivity;
import com.velmero.encyclopedias.ui.mime.web.WebActivity;
import com.velmero.encyclopedias.widget.dialog.BaikeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import recognition.RecognitionServer;

/** Jobs 13 to 15 against the recognition stand-in on loopback, and the failures on that path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest {
    /**
     * A solid colour that the tests expect to be recognised as "绿萝".
     */
    private static final int GREEN = Color.rgb(40, 160, 60);
    private final Context context = RuntimeEnvironment.getApplication();
    private RecognitionServer server;
    private CameraActivity camera;

    @Before
    public void openCamera() throws Exception {
        // A new server for each test, and its URL goes into the property before the activity is
        // built.
        server = new RecognitionServer(0);
        System.setProperty("recognition.base.url", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Opening the camera shows the loading dialog, so the tests begin only once it has closed.
        waitFor(() -> !loading());
    }

    @After
    public void stopServer() {
        // Clearing both properties keeps a later test from reaching a stopped server or reusing an
        // old scene file.
        server.stop();
        System.clearProperty("recognition.base.url");
        System.clearProperty(CameraView.SCENE_PROPERTY);
    }

    private static boolean loading() {
        // Reads the latest dialog Robolectric recorded, so it must be called only after a dialog
        // has been shown.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    private View panel() {
        return camera.findViewById(R.id.con_details);
    }

    /**
     * Writes a 64 × 48 JPEG of one flat colour. createTempFile gives each call its own file in the
     * cache directory.
     */
    private File image(int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("scene", ".jpg", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void shoot(int colour) throws IOException {
        // The property is set before the shutter tap so the capture uses this file.
        System.setProperty(CameraView.SCENE_PROPERTY, image(colour).getPath());
        camera.findViewById(R.id.iv_takePicture).performClick();
    }

    /** Picks the file in the album; the request is sent before this returns. */
    private void pick(File file) {
        camera.findViewById(R.id.iv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(23, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers with RESULT_OK and a file URI, as a gallery app would.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void photoShowsTheTopMatchAndTheDialogOpensEachMatch() throws Exception {
        shoot(GREEN);
        waitFor(() -> panel().getVisibility() == View.VISIBLE);
        assertEquals("绿萝", text(camera, R.id.tv_name));
        assertFalse(loading());
        File saved = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "dearxy");
        // The shot is also saved as a .jpg in this folder under the app's external Pictures
        // directory.
        assertTrue(saved.list()[0].endsWith(".jpg"));

        panel().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BaikeDialog);
        // The dialog's content root is the RecyclerView of matches; there are three here.
        RecyclerView matches = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, rows(matches).size());
        assertTrue(rows(matches).get(1).startsWith("吊兰"));
        tapRow(matches, 0);
        // Tapping the first match opens a web page titled with that match's name.
        WebActivity web = next(camera, WebActivity.class);
        assertEquals("绿萝", web.getSupportActionBar().getTitle());
        assertEquals("http://baike.example.invalid/item/lvluo", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // This reuses the earlier list reference, so it relies on the panel showing the same
        // dialog again.
        panel().performClick();
        tapRow(matches, 1);
        // The second match opens the local lookup instead, which shows the tag from the bundled
        // data.
        BaikeDataActivity lookup = next(camera, BaikeDataActivity.class);
        assertEquals("吊兰", lookup.getIntent().getStringExtra("name"));
        assertEquals("观叶植物 · 净化空气", text(lookup, R.id.tv_tag));
    }

    @Test
    public void aSceneWithoutPlantsOnlyToasts() throws Exception {
        shoot(Color.GRAY);
        // No plant in the scene gives only a toast; the panel stays hidden and the loading dialog
        // closes.
        waitFor(() -> "非植物".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, panel().getVisibility());
        assertFalse(loading());
    }

    @Test
    public void albumImageIsRecognized() throws Exception {
        pick(image(Color.rgb(200, 30, 40)));
        waitFor(() -> !loading());
        assertEquals(View.VISIBLE, panel().getVisibility());
        assertEquals("玫瑰", text(camera, R.id.tv_name));
    }

    @Test
    public void anUnreadableImageOrARefusedTokenShowsNothing() throws Exception {
        // An empty text file is not a readable image. The loading dialog is already showing when
        // pick returns, then closes with nothing shown.
        pick(File.createTempFile("note", ".txt", context.getCacheDir()));
        assertTrue(loading());
        waitFor(() -> !loading());
        assertEquals(View.GONE, panel().getVisibility());

        server.stop();
        // A new server replaces the first and the property is pointed at it; the green image that
        // matched before now leaves the panel hidden.
        server = new RecognitionServer(0);
        System.setProperty("recognition.base.url", server.baseUrl());
        pick(image(GREEN));
        waitFor(() -> !loading());
        assertEquals(View.GONE, panel().getVisibility());
    }
}
