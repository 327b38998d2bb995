/*
 * Forwards every fling, whatever its direction or speed, as the message "swipe" to the screen
 * registered through setActivity.
 */
package com.android.faap.faragamara;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a fling to displayMessage of the screen that was set, Items2 or Result.
 */
public class DetectSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private Items2 items2;
    private Result result;

    public void setActivity(Items2 items2, Result result) {
        this.items2 = items2;
        this.result = result;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        String message = "swipe";
        // Items2 takes priority when both screens are set. With neither set, the fling is still
        // reported as handled.
        if (items2 != null) {
            items2.displayMessage(message);
        } else if (result != null) {
            result.displayMessage(message);
        }
        return true;
    }
}
