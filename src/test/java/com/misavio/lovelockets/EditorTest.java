/*
 * Drives the photo-picking screen and the editor through Robolectric: choosing camera or gallery
 * for each photo, moving and zooming each photo under the frame, changing the frame, and saving,
 * sharing and going back. The photo screen and the editor share their pictures through static
 * bitmap fields on SelectphotoActivity. For that reason, editor() sets both fields before it
 * builds MainActivity. pick() answers the source dialog, and ev() builds raw touch events with one
 * or more pointers.
 */
package com.misavio.lovelockets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Picking the two photos, the editor, its save, share and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    static Bitmap bmp(int w, int h) { return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); }
    /**
     * Reads the bitmap behind an ImageView; this assumes the view holds a BitmapDrawable.
     */
    static Bitmap shown(Activity a, int id) { return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap(); }
    /**
     * Reads which drawable resource the frame view was loaded from, so a frame can be checked by
     * resource id.
     */
    static int frame(Activity a) { return shadowOf(((ImageView) a.findViewById(R.id.fg)).getDrawable()).getCreatedFromResId(); }
    /**
     * Copies the nine values of the view's image matrix so translate and scale entries can be read
     * by Matrix index.
     */
    static float[] m(Activity a, int id) { float[] v = new float[9]; ((ImageView) a.findViewById(id)).getImageMatrix().getValues(v); return v; }

    /**
     * Clicks a photo slot, checks that the dialog offers Camera then Gallery, and chooses one
     * item. The launched intent appears both in the for-result queue and in the plain started
     * queue. Taking it from both checks that it is the same intent and keeps later
     * started-activity checks in the test from seeing it.
     */
    static Intent pick(Activity a, int id, int item) {
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Camera", "Gallery"}, shadowOf(d).getItems());
        shadowOf(d).clickOnItem(item);
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertSame(i, shadowOf(a).getNextStartedActivity());
        return i;
    }

    /**
     * The two photos get different shapes (40x30 and 30x40) so each view can be told apart, and
     * "pos" selects the starting frame.
     */
    static MainActivity editor(int pos) {
        SelectphotoActivity.firstBitmap = bmp(40, 30);
        SelectphotoActivity.secondBitmap = bmp(30, 40);
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pos", pos)).setup().get();
    }

    /**
     * Each x,y pair becomes one pointer, with ids 0, 1 and so on; for example, (50, 100, 250, 100)
     * gives pointer 0 at (50,100) and pointer 1 at (250,100). Precision is 1 and all other fields
     * are 0.
     */
    static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties(); p[i].id = i;
            c[i] = new MotionEvent.PointerCoords(); c[i].x = xy[2 * i]; c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void selectBothPhotosOpensEditor() {
        SelectphotoActivity a = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        Intent cam = pick(a, R.id.firstPhoto, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        // A cancelled camera result leaves the stored photo null and the slot empty.
        shadowOf(a).receiveResult(cam, Activity.RESULT_CANCELED, null);
        assertNull(SelectphotoActivity.firstBitmap);
        assertNull(((ImageView) a.findViewById(R.id.firstPhoto)).getDrawable());
        cam = pick(a, R.id.firstPhoto, 0);
        Bitmap photo = bmp(8, 6);
        // A camera result carries its bitmap under "data"; the same object must be stored and
        // shown.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, SelectphotoActivity.firstBitmap);
        assertSame(photo, shown(a, R.id.firstPhoto));
        // One photo alone must not open the editor.
        assertNull(shadowOf(a).getNextStartedActivity());
        Intent gal = pick(a, R.id.secondPhoto, 1);
        assertEquals(Intent.ACTION_PICK, gal.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp(5, 7).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Serves real PNG bytes for the content URI, so the gallery path decodes through the
        // content resolver; a height of 7 proves the image was decoded.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(gal, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(7, SelectphotoActivity.secondBitmap.getHeight());
        assertSame(SelectphotoActivity.secondBitmap, shown(a, R.id.secondPhoto));
        // Once both photos are set, the editor opens with frame position 0.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("pos", -1));
    }

    @Test
    public void editorShowsPhotosUnderFrameMovesEachAndChangesFrame() {
        MainActivity a = editor(0);
        assertSame(SelectphotoActivity.firstBitmap, shown(a, R.id.imageView1));
        assertSame(SelectphotoActivity.secondBitmap, shown(a, R.id.imageView2));
        assertEquals(R.drawable.a, frame(a));
        View v1 = a.findViewById(R.id.imageView1), v2 = a.findViewById(R.id.imageView2);
        // A drag from (10,10) to (40,30) must move only the first photo, by 30 across and 20 down.
        v1.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10));
        v1.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 40, 30));
        v1.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(30f, m(a, R.id.imageView1)[Matrix.MTRANS_X], 0.01);
        assertEquals(20f, m(a, R.id.imageView1)[Matrix.MTRANS_Y], 0.01);
        assertTrue(((ImageView) v2).getImageMatrix().isIdentity());
        v2.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 is shifted into bits 8 and up of the action, which marks the second
        // finger going down.
        v2.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 200, 100));
        // The finger gap grows from 100 to 200 around a fixed midpoint of x=150, giving scale 2
        // and a translate of 150 - 2*150 = -150. The first photo's matrix stays at 30, which shows
        // that each view has its own matrix.
        v2.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        assertEquals(2f, m(a, R.id.imageView2)[Matrix.MSCALE_X], 0.01);
        assertEquals(-150f, m(a, R.id.imageView2)[Matrix.MTRANS_X], 0.01);
        assertEquals(30f, m(a, R.id.imageView1)[Matrix.MTRANS_X], 0.01);
        a.findViewById(R.id.framebtn).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The frame dialog offers eight frames; item 3 selects frame d.
        assertEquals(8, shadowOf(d).getItems().length);
        shadowOf(d).clickOnItem(3);
        assertEquals(3, a.selectedPosition);
        assertEquals(R.drawable.d, frame(a));
    }

    @Test
    public void setFramePicksAToGThenH() {
        MainActivity a = editor(7);
        assertEquals(R.drawable.h, frame(a));
        // The table is offset by one: p=-1 and p=7 both show h, and 0 to 6 show a to g.
        int[] ids = {R.drawable.h, R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h};
        for (int p = -1; p <= 7; p++) {
            a.setFrame(p);
            assertEquals("pos " + p, ids[p + 1], frame(a));
        }
    }

    @Test
    public void saveWritesJpegAndOpensSavedScreen() {
        MainActivity a = editor(0);
        View root = a.findViewById(R.id.rl);
        // The layout must have a real size, because the saved picture is compared against it.
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
        a.findViewById(R.id.savebtn).performClick();
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // The "ss" extra carries the saved file path, which must lie in the Love Lockets folder on
        // external storage.
        File f = new File(next.getStringExtra("ss"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Lockets"), f.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Decoding the file fills outMimeType, which proves the file is a real JPEG.
        BitmapFactory.decodeFile(f.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        Bitmap pic = shown(s, R.id.image);
        // The saved screen shows a picture exactly the size of the editor layout.
        assertEquals(root.getWidth(), pic.getWidth());
        assertEquals(root.getHeight(), pic.getHeight());
    }

    @Test
    public void shareSendsSavedJpeg() {
        MainActivity a = editor(0);
        a.findViewById(R.id.sharebtn).performClick();
        Intent ch = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, ch.getAction());
        Intent send = ch.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri u = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing sends a file URI pointing at a JPEG that has been written and is not empty.
        assertEquals("file", u.getScheme());
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeFile(u.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        assertTrue(new File(u.getPath()).length() > 0);
    }

    @Test
    public void backRatesUpTo50ThenSelects() {
        MainActivity a = editor(0);
        // A stored "posi" of 50 sends back to the rating screen, while 51 goes to photo selection.
        // The editor stays open in both cases.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("posi", 50).commit();
        a.onBackPressed();
        assertEquals(RateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("posi", 51).commit();
        a.onBackPressed();
        assertEquals(SelectphotoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
    }
}
