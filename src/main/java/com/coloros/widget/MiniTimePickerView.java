/*
 * Time picker view that inflates its own layout and, on top of the inherited drawing, paints two
 * thin horizontal bars that frame the vertically centred selected row. The constructor reads a
 * themed background color, falling back to white, and also reads the padding, radius and bar
 * height dimensions. onDraw then uses these on every frame. The view also asks its ancestors not
 * to intercept its touches.
 */
package com.coloros.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;

import utils.DeviceUtils;

import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.StyleableRes;

import app.log.ClockLogger;

public class MiniTimePickerView extends OplusTimePickerCustomClock {

    private static final String TAG = "MiniTimePickerView";

    public Context mContext;

    /**
     * Not only the background: onDraw paints both bars in this color through mPaint.
     */
    public int mBackgroundColor = 0xFFFFFFFF;
    public Paint mPaint;
    public RectF mRectf;
    public int mradius;
    public int mdividerHeight;
    public int mhorizontalPadding;

    public MiniTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // Only views built through this two-argument constructor opt out of force dark, and only
        // on Android 10 or later, where the method exists.
        if (DeviceUtils.isAndroid10OrLater()) {
            setForceDarkAllowed(false);
        }
    }

    public MiniTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // ViewGroups skip onDraw by default; this turns it back on so the bars get painted.
        setWillNotDraw(false);

        // If reading the styled attributes throws, the error is logged and the color stays at the
        // white default.
        try {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
                StyleableRes.select_time_background,
                defStyleAttr,
                StyleIds.timer_dflt_value);
            mBackgroundColor = typedArray.getColor(
                StyleableRes.select_time_background_timeBackground,
                    0xFFFFFFFF);
            typedArray.recycle();
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, TAG + " " + e.toString());
        }
        mhorizontalPadding =
                mContext.getResources().getDimensionPixelOffset(
                        DimenRes.coui_selected_background_horizontal_padding);
        mradius =
                mContext.getResources().getDimensionPixelOffset(
                        DimenRes.coui_selected_background_radius);

        // Clamped to at least 1 pixel, so the bars never vanish when the dimension resolves to 0.
        mdividerHeight = Math.max(
                getResources().getDimensionPixelOffset(
                        ui.UiDimenRes.coui_number_picker_background_divider_height), 1);

        mPaint = new Paint();
        mPaint.setColor(mBackgroundColor);

        mRectf = new RectF();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called before every dispatch, asking the parent chain not to intercept, so an enclosing
        // scroll container does not take over drags meant for the picker.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.mini_time_picker_custom;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Divider lines above and below the selected row
        if (mPaint != null) {
            // Bars sit mradius above and below the vertical center, each mdividerHeight tall and
            // inset by mhorizontalPadding on both sides; for example, height 200 and radius 40
            // give bars starting at y 60 and y 140.
            int top = (int) (getHeight() / 2.0f - mradius);
            canvas.drawRect(mhorizontalPadding, top,
                    getWidth() - mhorizontalPadding, top + mdividerHeight, mPaint);
            int bottom = (int) (getHeight() / 2.0f + mradius);
            canvas.drawRect(mhorizontalPadding, bottom,
                    getWidth() - mhorizontalPadding, bottom + mdividerHeight, mPaint);
        }
    }
}
