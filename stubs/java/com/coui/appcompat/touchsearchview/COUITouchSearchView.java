// Stand-in for the vendor UI library's index bar: a column of index keys; touching a key tells
// the listener (l), and lifting the finger on it tells the listener again (h).
package com.coui.appcompat.touchsearchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class COUITouchSearchView extends View {

    /** One index key: its text (a) and whether it can be touched (b). */
    public static class g_2 {
        public String a;
        public boolean b;

        public g_2() {
        }

        public g_2(String text, boolean enabled) {
            a = text;
            b = enabled;
        }
    }

    /** Told of the touched key (l) and of the key where the touch ended (h). */
    public interface k_2 {
        default void h(CharSequence key) {
        }

        default void l(CharSequence key) {
        }
    }

    /** Told of the touched key by name. */
    public interface TouchSearchActionListener extends k_2 {
        default void onSearchTextChanged(CharSequence key) {
        }

        default void onSearchSubmit(CharSequence key) {
        }

        @Override
        default void l(CharSequence key) {
            onSearchTextChanged(key);
        }

        @Override
        default void h(CharSequence key) {
            onSearchSubmit(key);
        }
    }

    private final List<g_2> keys = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private k_2 listener;
    private int touchedIndex = -1;

    public COUITouchSearchView(Context context) {
        super(context);
    }

    public COUITouchSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITouchSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchSearchActionListener(k_2 listener) {
        this.listener = listener;
    }

    /** Sets the keys; a null list leaves only the given last key. */
    public void o0(List<g_2> indexes, String lastKey) {
        keys.clear();
        if (indexes != null) {
            for (g_2 key : indexes) {
                if (key != null) {
                    keys.add(key);
                }
            }
        }
        if (lastKey != null) {
            keys.add(new g_2(lastKey, true));
        }
        invalidate();
    }

    /** Ends a touch and drops the key popup. */
    public void A() {
        touchedIndex = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keys.isEmpty() || getHeight() == 0) {
            return false;
        }
        int index = Math.min(keys.size() - 1, Math.max(0, (int) (event.getY() * keys.size() / getHeight())));
        g_2 key = keys.get(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex && key.b) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.l(key.a);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (key.b && listener != null) {
                    listener.h(key.a);
                }
                A();
                return true;
            case MotionEvent.ACTION_CANCEL:
                A();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keys.isEmpty()) {
            return;
        }
        float step = getHeight() / (float) keys.size();
        paint.setTextSize(Math.min(step * 0.8f, getResources().getDisplayMetrics().scaledDensity * 12));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < keys.size(); i++) {
            g_2 key = keys.get(i);
            paint.setColor(i == touchedIndex ? Color.BLUE : key.b ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawText(key.a == null ? "" : key.a, getWidth() / 2f, step * (i + 0.75f), paint);
        }
    }
}
