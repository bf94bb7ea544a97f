/*
 * Launches the app the way the device launcher would and follows each screen it opens until the
 * home screen appears, printing every screen's labelled views and saving a picture of the home
 * screen. Each pass builds the activity named by the current intent, then takes the intent that
 * activity started as the next one. This makes the chain follow whatever order the activities
 * themselves choose. If a screen starts nothing before the home screen is reached, the test fails.
 */
package com.misavio.lovelockets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's start: runs the launcher activity as Android would and follows it to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the test starts at whichever
        // activity the manifest marks as the launcher rather than at a fixed class.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            // setup() runs create, start and resume, so any activity the screen opens during those
            // steps is already recorded when it returns.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            if (activity instanceof HomeActivity) {
                View root = activity.getWindow().getDecorView();
                // The bitmap takes the laid-out size of the decor view; createBitmap throws if
                // either side is zero.
                Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(shot));
                // The path is relative to the working directory, and the target folder must
                // already exist or the stream cannot be opened.
                try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return;
            }
            // Returns null when the screen started nothing, which ends the loop and leads to the
            // failure below.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        throw new AssertionError("the launcher never reached the home screen");
    }

    private static void print(View view, String indent) {
        // Views without an id (NO_ID is -1) are not looked up, because resolving a non-resource id
        // would throw.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still visited
        // one indent deeper.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
