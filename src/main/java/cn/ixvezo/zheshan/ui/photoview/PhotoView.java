/*
 * Adds gestures to an ImageView by driving one Matrix, after enable() has been called. Pinch and
 * double tap scale it, one-finger drag moves it, and two fingers turn it through onRotate; every
 * change is applied with setImageMatrix. fitCenter resets the matrix to show the whole picture and
 * runs on enable, on a new drawable and on a size change. Until enable(), touches go to the plain
 * ImageView.
 */
package cn.ixvezo.zheshan.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enabled, zooms by pinch and double tap, drags, and turns with two fingers;
 * a single tap still clicks it.
 */
public class PhotoView extends ImageView implements OnRotateListener {
    /**
     * Accumulates every scale, move and turn; reset only by fitCenter.
     */
    private final Matrix mMatrix = new Matrix();
    private boolean mEnabled;
    /**
     * Product of the scale factors since the last fit: 2 then 1.5 gives 3. Moving and turning do
     * not change it.
     */
    private float mZoom = 1f;
    /**
     * Finger-line angle at the previous two-finger event, in degrees.
     */
    private float mLastAngle;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void enable() {
        mEnabled = true;
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Negated because the distances are the previous position minus the current one,
                // so the picture follows the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed picture goes back to fit; a fitted one doubles around the tap.
                if (mZoom > 1f) {
                    fitCenter();
                } else {
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps still reach any click listener.
                return performClick();
            }
        });
        // Fits the current drawable at once; a size of 0 before layout is fitted again in
        // onSizeChanged.
        fitCenter();
    }

    private void zoom(float factor, float pivotX, float pivotY) {
        mZoom *= factor;
        // Scales around the focus point, so the spot under the fingers stays put.
        mMatrix.postScale(factor, factor, pivotX, pivotY);
        setImageMatrix(mMatrix);
    }

    /**
     * Shows the whole picture, centred.
     */
    private void fitCenter() {
        mZoom = 1f;
        mMatrix.reset();
        Drawable drawable = getDrawable();
        // Before layout the width is 0, so only the reset matrix is applied.
        if (drawable != null && getWidth() > 0) {
            // A 2000×1000 picture in a 1000×1000 view scales by 0.5 and is moved down by 250.
            mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before enable() the view keeps its normal scale type.
        if (mEnabled) {
            fitCenter();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEnabled) {
            fitCenter();
        }
    }

    @Override
    public void onRotate(float detectedAngle, float pivotX, float pivotY) {
        mMatrix.postRotate(detectedAngle, pivotX, pivotY);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event so it can track both fingers.
        mScaleDetector.onTouchEvent(event);
        detectRotation(event);
        // Drag and double tap are ignored during a pinch, so a pinch does not also move the
        // picture.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Every event is consumed while enabled.
        return true;
    }

    /**
     * Reports how far the line between the first two fingers turned since the last move, around
     * their midpoint.
     */
    private void detectRotation(MotionEvent event) {
        // Only exactly two pointers turn the picture; three or more are ignored.
        if (event.getPointerCount() != 2) {
            return;
        }
        // atan2 gives the angle of the line from the first finger to the second.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        // On the second finger's down event only the angle is stored, so the first move measures
        // from there.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            onRotate(angle - mLastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }
        mLastAngle = angle;
    }
}
