// Stand-in for the vendor UI library's red hint dot.
package com.coui.appcompat.reddot;

import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.Canvas;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class COUIHintRedDot extends View {

    public COUIHintRedDot(Context context) {
        super(context);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int pointMode;
    private int pointNumber;
    private String pointText = "";

    /** 0 none, 1 a plain dot, 2 a number. */
    public int getPointMode() {
        return pointMode;
    }

    public void setPointMode(int mode) {
        pointMode = mode;
        invalidate();
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int number) {
        pointNumber = number;
        pointText = String.valueOf(number);
        invalidate();
    }

    public void setPointText(String text) {
        pointText = text == null ? "" : text;
        try {
            pointNumber = Integer.parseInt(pointText);
        } catch (NumberFormatException e) {
            pointNumber = 0;
        }
        invalidate();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(getResources().getDisplayMetrics().density * (pointMode == 1 ? 6 : 16));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pointMode == 0) {
            return;
        }
        paint.setColor(Color.RED);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        if (pointMode != 1 && !pointText.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(r);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(pointText, getWidth() / 2f, getHeight() / 2f + r / 3f, paint);
        }
    }
}
