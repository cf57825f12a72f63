/*
 * Subclasses supply the two callbacks, and the view only needs this set as its touch listener.
 * onTouch hands each event to the GestureDetector built in the constructor, and that detector
 * decides the swipe.
 */
package app.tickets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeLeft or onSwipeRight when the user flings horizontally across the view.
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Measured in pixels along x between the fling's first and last events. SWIPE_VELOCITY is in
     * pixels per second.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture, so that the rest of it reaches onFling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The detector can report a fling without its down event, and then no swipe is
                // decided.
                if (start == null) {
                    return false;
                }
                float distanceX = end.getX() - start.getX();
                float distanceY = end.getY() - start.getY();
                // Rejects flings at 45 degrees or steeper, shorter than 100 pixels, or slower than
                // 100 pixels per second. A fast fling from x 300 to 150 with y moving 20 counts as
                // a left swipe.
                if (Math.abs(distanceX) <= Math.abs(distanceY) || Math.abs(distanceX) < SWIPE_DISTANCE
                        || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                if (distanceX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();
}
