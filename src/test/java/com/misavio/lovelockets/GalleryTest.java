/*
 * Covers the screens that work with saved pictures: the saved-picture page, the gallery grid and
 * the single-picture viewer with share, delete and set-wallpaper. Each test marks external storage
 * as mounted and writes real JPEG files into the app's folder with jpg(). This means the screens
 * decode actual images of known sizes. The helpers check the displayed bitmap size, the share
 * intents, and the answer to a confirmation dialog. Started activities are popped from
 * Robolectric's queue one at a time, so the order of the checks matters.
 */
package com.misavio.lovelockets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Saved picture, gallery grid and picture viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    @Before
    public void mount() { ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); }

    /**
     * The folder the app saves into and lists from, directly under external storage.
     */
    static File dir() { return new File(Environment.getExternalStorageDirectory(), "Love Lockets"); }

    /**
     * Creates the folder if needed and writes a JPEG of w x h pixels, so a screen that shows it
     * can be checked by size.
     */
    static File jpg(String name, int w, int h) throws Exception {
        dir().mkdirs();
        File f = new File(dir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    static String cls(Intent i) { return i.getComponent().getClassName(); }

    static void shown(Activity a, int id, int w, int h) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
    }

    /**
     * The shared stream must be the file URI of exactly the expected picture.
     */
    static void shared(Activity a, int id, File f) {
        a.findViewById(id).performClick();
        Intent c = next(a);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("image/jpeg", s.getType());
        assertEquals(Uri.fromFile(f), s.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The viewer takes an array of paths and a start position; here it gets a single path at
     * position 0.
     */
    static ViewImage viewer(File f) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class)
                .putExtra("position", 0).putExtra("filepath", new String[] {f.getAbsolutePath()});
        return Robolectric.buildActivity(ViewImage.class, i).setup().get();
    }

    /**
     * After the dialog button is clicked, the main looper is idled so that work posted by the
     * handler runs before the caller checks files, toasts and started activities.
     */
    static void answer(Activity a, int id, int button, String msg) {
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(msg, shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedPictureShowsSharesAddsNewAndGoesHome() throws Exception {
        File f = jpg("s.jpg", 40, 30);
        SaveActivity a = Robolectric.buildActivity(SaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).putExtra("ss", f.getAbsolutePath())).setup().get();
        shown(a, R.id.image, 40, 30);
        shared(a, R.id.sharImg, f);
        // "Add new" opens photo selection, and back opens the home screen.
        a.findViewById(R.id.addNew).performClick();
        assertEquals(SelectphotoActivity.class.getName(), cls(next(a)));
        a.onBackPressed();
        assertEquals(HomeActivity.class.getName(), cls(next(a)));
    }

    @Test
    public void galleryGridOpensViewerAndBackGoesHome() throws Exception {
        File f1 = jpg("a.jpg", 20, 10), f2 = jpg("b.jpg", 10, 20);
        ViewActivity a = Robolectric.setupActivity(ViewActivity.class);
        GridView g = a.findViewById(R.id.gridview);
        ImageGridAdapter ad = (ImageGridAdapter) g.getAdapter();
        assertEquals(2, ad.getCount());
        HashSet<String> want = new HashSet<>(Arrays.asList(f1.getAbsolutePath(), f2.getAbsolutePath()));
        // Files are listed in no fixed order, so paths are compared as sets.
        assertEquals(want, new HashSet<>(Arrays.asList(a.imagePaths)));
        // Clicking grid item 1 opens the viewer with position 1 and the whole path array.
        g.performItemClick(ad.getView(1, null, g), 1, 1);
        Intent i = next(a);
        assertEquals(ViewImage.class.getName(), cls(i));
        assertEquals(1, i.getIntExtra("position", -1));
        assertEquals(want, new HashSet<>(Arrays.asList(i.getStringArrayExtra("filepath"))));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(HomeActivity.class.getName(), cls(next(a)));
    }

    @Test
    public void missingFolderIsCreatedAndGridEmpty() {
        // The folder is absent at the start, so opening the gallery must create it and show an
        // empty grid.
        assertFalse(dir().exists());
        ViewActivity a = Robolectric.setupActivity(ViewActivity.class);
        assertTrue(dir().isDirectory());
        assertEquals(0, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void viewerShowsAndSharesPicture() throws Exception {
        File f = jpg("v.jpg", 30, 50);
        ViewImage a = viewer(f);
        shown(a, R.id.full_image_view, 30, 50);
        shared(a, R.id.sharebutton, f);
    }

    @Test
    public void deleteAsksNoKeepsYesDeletesAndOpensGallery() throws Exception {
        File f = jpg("d.jpg", 8, 8);
        ViewImage a = viewer(f);
        // "No" keeps the file and opens nothing; "Yes" deletes it, shows a toast and returns to
        // the gallery.
        answer(a, R.id.deletebutton, DialogInterface.BUTTON_NEGATIVE, "Do you want  Delete permentely");
        assertTrue(f.exists());
        assertNull(next(a));
        answer(a, R.id.deletebutton, DialogInterface.BUTTON_POSITIVE, "Do you want  Delete permentely");
        assertFalse(f.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(ViewActivity.class.getName(), cls(next(a)));
    }

    @Test
    public void wallpaperAsksNoKeepsYesSetsAndOpensGallery() throws Exception {
        ViewImage a = viewer(jpg("w.jpg", 16, 12));
        String q = "Do you wan't to set  this Image Wallpaper";
        answer(a, R.id.setbutton, DialogInterface.BUTTON_NEGATIVE, q);
        WallpaperManager wm = WallpaperManager.getInstance(a);
        // No system wallpaper is stored until "Yes" is pressed; a width of 16 then shows that the
        // viewed picture was used.
        assertNull(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(next(a));
        answer(a, R.id.setbutton, DialogInterface.BUTTON_POSITIVE, q);
        assertEquals(16, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(ViewActivity.class.getName(), cls(next(a)));
    }
}
