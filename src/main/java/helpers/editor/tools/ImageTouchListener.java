/*
 * Moves and scales whatever view it is attached to. Between events it keeps the last raw finger
 * position and the last finger spacing, so each move applies only the change since the previous
 * event. That state belongs to one gesture, so one instance must serve one view.
 */
package helpers.editor.tools;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the photo, and the gestures of a sticker: one finger drags the view by the
 * finger's travel, two fingers pinch-zoom it by the change in their distance. Screen (raw)
 * coordinates are used, because the view's own coordinates move and scale with it.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastDistance;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    // Scale is multiplied by the distance ratio, so fingers 40 pixels apart that
                    // spread to 80 double the current scale.
                    view.setScaleX(view.getScaleX() * distance / lastDistance);
                    view.setScaleY(view.getScaleY() * distance / lastDistance);
                    lastDistance = distance;
                } else {
                    // A move from raw (100, 100) to (130, 90) adds 30 and -10 to the translation.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on dragging from where it is
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(stays);
                lastY = event.getRawY(stays);
                // Returning here keeps the lines below from resetting the start point to pointer
                // 0, which may be the finger that lifted.
                return true;
        }
        // Every other action, ACTION_DOWN among them, falls through here and records pointer 0 as
        // the start of the next drag step.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
    }
}
