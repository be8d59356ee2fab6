/*
 * Draws one sticker bitmap centred in a view that fills its parent, and decides for each touch
 * whether the sticker owns it. A down on the delete dot or inside the sticker's rectangle is
 * consumed and reported to the listener. The whole gesture then goes to an ImageTouchListener that
 * moves and scales the view. setImageResource must run before layout, because onSizeChanged and
 * onDraw read the bitmap.
 */
package helpers.editor.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-frame view that draws one sticker image at its own place and size. In edit mode it frames
 * the sticker and shows a delete control on its top-left corner. A touch that misses the sticker
 * is not consumed, so the views below it get it.
 */
public class StickerView extends View {

    /** Told when the sticker's delete control is touched, or the sticker itself. */
    public interface StickerOperationListener {
        void onDelete();

        /**
         * Reported for a touch inside the sticker while it is not in edit mode.
         */
        void onSelect(StickerView stickerView);

        /**
         * Reported for a touch inside the sticker while it is in edit mode.
         */
        void onEdit(StickerView stickerView);
    }

    /**
     * Each sticker keeps its own gesture state, so dragging one never uses another's last
     * positions.
     */
    private final ImageTouchListener gestures = new ImageTouchListener();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float deleteRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private StickerOperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 12 dp, so on a density-2 screen the dot has a 24 pixel radius.
        deleteRadius = 12 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The sticker sits in the middle of the view at the image's own size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // For a 320x480 view and a 64x64 bitmap, the rectangle runs from (128, 208) to (192, 272).
        bounds.offset((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            // The dot is centred on the corner, so three quarters of it lie outside the sticker.
            canvas.drawCircle(bounds.left, bounds.top, deleteRadius, deletePaint);
        }
    }

    /** Dragging moves the whole view and pinching scales it about its middle, the sticker's. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Event coordinates reach a view in its own unscaled space, so bounds stays valid
            // after the view is moved or scaled. The dot is tested before the rectangle so that
            // its outside part still counts.
            if (inEdit && Math.hypot(event.getX() - bounds.left, event.getY() - bounds.top) <= deleteRadius) {
                operationListener.onDelete();
                return true;
            }
            if (!bounds.contains(event.getX(), event.getY())) {
                // Not consuming the down lets the parent offer it, and the rest of that gesture,
                // to the views underneath.
                return false;
            }
            if (inEdit) {
                operationListener.onEdit(this);
            } else {
                operationListener.onSelect(this);
            }
        }
        // Later events of a gesture arrive here only when its down was accepted. The down itself
        // is passed on too, so the listener records the start point.
        return gestures.onTouch(this, event);
    }
}
