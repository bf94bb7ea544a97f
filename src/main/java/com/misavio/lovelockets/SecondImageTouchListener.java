/*
 * Works on imageView2's own state, fully separate from the first image. It uses imageMatrix2,
 * savedMatrix2, touchStart2, touchMid2 and scaleFactor2 on MainActivity. Each gesture starts from
 * a snapshot in savedMatrix2, and every move recomputes from that snapshot, so transforms never
 * accumulate between events.
 */
package com.misavio.lovelockets;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves (one finger) and pinch-zooms (two fingers) imageView2. touchMode2: 0 none, 1 drag, 2 zoom.
 */
class SecondImageTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    SecondImageTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down stores the current matrix and the finger position, then switches to
                // dragging.
                activity.savedMatrix2.set(activity.imageMatrix2);
                activity.touchStart2.set(event.getX(), event.getY());
                activity.touchMode2 = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // scaleFactor2 is the spread when the second finger lands. Zoom starts only above
                // 10 px, which keeps the divisor away from zero. Example: fingers at (50,200) and
                // (150,200) give a spread of 100 and a midpoint of (100,200).
                activity.scaleFactor2 = distance(event);
                if (activity.scaleFactor2 > 10f) {
                    activity.savedMatrix2.set(activity.imageMatrix2);
                    activity.touchMid2.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    activity.touchMode2 = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.touchMode2 == 1) {
                    // Example: down at (40,40), then a move to (90,60), shifts the snapshot by
                    // (50,20).
                    activity.imageMatrix2.set(activity.savedMatrix2);
                    activity.imageMatrix2.postTranslate(event.getX() - activity.touchStart2.x, event.getY() - activity.touchStart2.y);
                } else if (activity.touchMode2 == 2 && event.getPointerCount() > 1) {
                    // In the pinch example, a later spread of 200 gives scale 2 about (100,200).
                    // Requiring two pointers keeps getX(1) valid.
                    float scale = distance(event) / activity.scaleFactor2;
                    activity.imageMatrix2.set(activity.savedMatrix2);
                    activity.imageMatrix2.postScale(scale, scale, activity.touchMid2.x, activity.touchMid2.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger leaving resets the mode, so the finger still down does nothing until
                // the next ACTION_DOWN.
                activity.touchMode2 = 0;
                break;
        }
        ((ImageView) view).setImageMatrix(activity.imageMatrix2);
        // Returning true claims the whole stream, so MOVE and UP events keep reaching this
        // listener.
        return true;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
