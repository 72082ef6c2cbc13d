/*
 * ScrollView whose first child can be pulled past its edges and then springs back. Layout records
 * the child's resting bounds. A down event notes whether the content is at the top or bottom.
 * Moves that pull beyond that edge shift the child by 15% of the finger distance, and release or
 * cancel animates it back over 200 ms. Touches inside the time picker layout are excluded. Touches
 * inside the cycle list while pickerState is 1 turn nested scrolling off. An optional, weakly held
 * listener receives touch start, release and scroll callbacks, and it can block the pull by
 * returning true from onTouchStart.
 */
package com.oplus.alarmclock.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

import utils.DeviceUtils;

import app.resources.ViewIds;

public class ReboundScrollView extends ScrollView {

    /**
     * Only compared with 1 here. Its value is set from outside this class.
     */
    public int pickerState = 0;

    /**
     * Y position the pull distance is measured from. While the content is at neither edge, it
     * follows the finger on each move.
     */
    public float touchStartY;

    public View contentView;

    public WeakReference<OnReboundScrollListener> scrollListenerRef;

    // 原始位置
    public Rect originalRect = new Rect();

    public boolean atTop = false;
    public boolean atBottom = false;

    // 是否需要恢复位置
    public boolean reboundPending = false;

    // 是否忽略滑动
    public boolean ignoreTouch = false;

    // 触摸是否被监听器拦截
    public boolean interceptedByChild = false;

    /**
     * Reused across gestures. It is emptied on every down event and handed to the listener to
     * fill.
     */
    public Rect touchInterceptRect;


    public ReboundScrollView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ReboundScrollView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setNestedScrollingEnabled(true);
        setOverScrollMode(OVER_SCROLL_ALWAYS); // 始终允许过度滚动
    }

    /**
     * Does nothing unless a pull actually moved the child. The child is laid back at its recorded
     * bounds at once, and a translate animation from its pulled top to its recorded top plays over
     * that. Clearing both edge flags makes the next move recompute them.
     */
    public final void resetPosition() {
        if (!reboundPending) {
            return;
        }
        Animation animation =
                new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        contentView.startAnimation(animation);
        int offsetHeight = contentView.getMeasuredHeight();
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.top + offsetHeight);
        atTop = false;
        atBottom = false;
        reboundPending = false;
    }

    /**
     * Also true when the content is shorter than the viewport plus scroll. For example, with
     * content 500 high, a viewport of 800 and scroll 0, both isAtTop and isAtBottom are true, so a
     * pull works in either direction.
     */
    public final boolean isAtTop() {
        return getScrollY() == 0
                || contentView.getHeight() < getHeight() + getScrollY();
    }

    public final boolean isAtBottom() {
        // Example: content 2000 high, viewport 800 and scroll 1200 gives 2000 <= 2000, so the
        // content counts as at the bottom.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until onFinishInflate finds a child, all pull logic is bypassed.
        if (contentView == null) return super.dispatchTouchEvent(ev);

        View timePickLayoutLayout = findViewById(ViewIds.time_pick_layout);
        boolean isInPickerLayout = timePickLayoutLayout != null
                && DeviceUtils.isTouchInsideView(ev, timePickLayoutLayout);

        View alarmCycleList = findViewById(ViewIds.loop_alarm_cycle_list);
        if (DeviceUtils.isTouchInsideView(ev, alarmCycleList)
                && pickerState == 1) { // 触摸在循环周期列表内时，禁用嵌套滚动以免与列表滚动冲突。
            setNestedScrollingEnabled(false);
            return super.dispatchTouchEvent(ev);
        }

        // Re-enabled on every other event, so the list exclusion lasts only while touches stay
        // inside the list.
        setNestedScrollingEnabled(true);
        int action = ev.getAction();

        // 在范围外抬起或取消时恢复位置
        if (ev.getY() >= getHeight() || ev.getY() <= 0) {
            // Outside the vertical bounds, up and cancel reset here. The switch below may call
            // resetPosition again, which then does nothing because reboundPending is already
            // false.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                resetPosition();
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the picker layout marks the whole gesture as ignored. Edge state
                // and start Y are captured only otherwise.
                ignoreTouch = isInPickerLayout;
                if (!ignoreTouch) {
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                    touchStartY = ev.getY();
                }
                interceptedByChild = false;
                if (touchInterceptRect == null) {
                    touchInterceptRect = new Rect();
                } else {
                    touchInterceptRect.setEmpty();
                }
                if (scrollListenerRef != null && scrollListenerRef.get() != null) {
                    // A true result lets scrolling continue normally but stops the pull offset for
                    // this gesture.
                    interceptedByChild = scrollListenerRef.get()
                            .onTouchStart(ev, touchInterceptRect);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoreTouch) {
                    break;
                }
                // While the content is at neither edge, the start Y keeps following the finger.
                // Pull distance is therefore counted from the point where an edge was reached.
                if (!atTop && !atBottom) {
                    touchStartY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                    break;
                }

                int deltaY = (int) (ev.getY() - touchStartY);
                // 判断移动位置
                if ((atTop && deltaY > 0) || (atBottom && deltaY < 0) || (atBottom && atTop)) {
                    if (!interceptedByChild) {
                        // Example: dragging down 100 px from the top gives an offset of 15, so the
                        // child is laid out 15 px below its recorded bounds. When both edge flags
                        // are true, either direction moves it.
                        int offset = (int) (deltaY * 0.15f);
                        contentView.layout(originalRect.left, originalRect.top + offset,
                                originalRect.right, originalRect.bottom + offset);
                        reboundPending = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ignoreTouch) {
                    break;
                }
                // The position is restored before the listener is told the touch ended.
                resetPosition();
                if (scrollListenerRef != null && scrollListenerRef.get() != null) {
                    scrollListenerRef.get().onTouchReleased();
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops any rebound animation and drops the listener reference when the view leaves the
        // window.
        if (contentView != null) {
            contentView.clearAnimation();
        }
        if (scrollListenerRef != null) {
            scrollListenerRef.clear();
            scrollListenerRef = null;
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        // 第一个子视图作为内容视图
        if (getChildCount() > 0) {
            // Only the first child is treated as content; any other children take no part in the
            // pull.
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        // super.onLayout places the child first, so the recorded rect reflects the layout the
        // ScrollView itself produced.
        super.onLayout(arg0, arg1, arg2, arg3, arg4);
        if (contentView == null) return;
        // 布局时记录原始位置
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Forwards every scroll change to the listener, if it is still alive.
        if (scrollListenerRef != null && scrollListenerRef.get() != null) {
            scrollListenerRef.get().onScrolled(x, y, oldX, oldY);
        }
    }

    public void setOnScrollListener(OnReboundScrollListener listener) {
        scrollListenerRef = new WeakReference<>(listener);
    }

    public interface OnReboundScrollListener {

        /**
         * 开始接触回调
         *
         * @param event             点击事件
         * @param interceptViewRect 拦截触摸的视图矩形
         * @return True - 拦截子事件, False - 放行
         */
        boolean onTouchStart(MotionEvent event, Rect interceptViewRect);

        /**
         * 滑动回调
         *
         * @param x    x值
         * @param y    y值
         * @param oldX 原x值
         * @param oldY old y值
         */
        void onScrolled(int x, int y, int oldX, int oldY);

        /**
         * 触摸结束
         */
        void onTouchReleased();

    }
}
