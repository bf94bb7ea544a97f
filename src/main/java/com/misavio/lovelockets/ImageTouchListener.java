/*
 * Edits MainActivity's shared imageMatrix in place and reapplies it to the touched view on every
 * event. Each gesture snapshots the matrix into savedMatrix and records its anchor (touchStart, or
 * touchMid and scaleFactor). Every move rebuilds from that snapshot, so changes never compound
 * from one event to the next.
 */
package com.misavio.lovelockets;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves (one finger) and pinch-zooms (two fingers) imageView1. touchMode: 0 none, 1 drag, 2 zoom.
 */
class ImageTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ImageTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A first finger snapshots the current matrix and its own position, and enters
                // drag mode.
                activity.savedMatrix.set(activity.imageMatrix);
                activity.touchStart.set(event.getX(), event.getY());
                activity.touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // scaleFactor holds the starting finger spread. Pinch mode begins only above 10
                // px, so the later division never uses a near-zero base. Example: fingers at
                // (100,100) and (300,100) give a spread of 200 and a midpoint of (200,100).
                activity.scaleFactor = distance(event);
                if (activity.scaleFactor > 10f) {
                    activity.savedMatrix.set(activity.imageMatrix);
                    activity.touchMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    activity.touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.touchMode == 1) {
                    // Drag example: down at (100,200), then a move to (130,180), translates the
                    // snapshot by (30,-20).
                    activity.imageMatrix.set(activity.savedMatrix);
                    activity.imageMatrix.postTranslate(event.getX() - activity.touchStart.x, event.getY() - activity.touchStart.y);
                } else if (activity.touchMode == 2 && event.getPointerCount() > 1) {
                    // Continuing the pinch example, a spread of 300 gives scale 1.5 about
                    // (200,100). The pointer-count check stops getX(1) from being read when only
                    // one finger is down.
                    float scale = distance(event) / activity.scaleFactor;
                    activity.imageMatrix.set(activity.savedMatrix);
                    activity.imageMatrix.postScale(scale, scale, activity.touchMid.x, activity.touchMid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so a remaining finger moves nothing until a
                // new ACTION_DOWN.
                activity.touchMode = 0;
                break;
        }
        ((ImageView) view).setImageMatrix(activity.imageMatrix);
        // Returning true consumes the event stream, so the later MOVE and UP events keep arriving
        // here.
        return true;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
