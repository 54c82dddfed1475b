/*
 * Drives a cold start the way the device would. It finds the launcher activity the manifest
 * declares, accepts the consent dialog, follows the launcher to MainActivity, and draws that
 * window into a PNG file. Each step waits on the main looper, because the dialog and the hand-off
 * arrive through posted work.
 */
package com.velmero.encyclopedias;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velmero.encyclopedias.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host (README: mvn -B test -Dtest=AppStart): the manifest's launcher,
 * the consent dialog accepted, then MainActivity, whose screen is saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // The launcher class is looked up from the launch intent's component, so this follows
        // whichever activity the manifest marks as launcher.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // MainActivity is only looked for once the launcher is finishing, which is when the
        // accepted dialog has handed off.
        AppRule.waitFor(launcher::isFinishing);
        View screen = AppRule.next(launcher, MainActivity.class).getWindow().getDecorView();
        // A condition that is already true makes waitFor idle the looper exactly once, so work
        // posted during setup runs before the screen is drawn.
        AppRule.waitFor(() -> true);

        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity reached; its screen is saved in " + png);
    }
}
