// Stand-in for the vendor UI library's list, a plain RecyclerView.
package androidx.recyclerview.widget;

import android.view.View;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean enablePointerDownAction = true;
    private boolean useNativeOverScroll;

    public void setEnablePointerDownAction(boolean enable) {
        enablePointerDownAction = enable;
    }

    public void setIsUseNativeOverScroll(boolean useNative) {
        useNativeOverScroll = useNative;
        setOverScrollMode(useNative ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /** An item that says where its divider starts and ends, and whether it has one. */
    public interface ICOUIDividerDecorationInterface {
        default boolean drawDivider() {
            return true;
        }

        default View getDividerStartAlignView() {
            return null;
        }

        default View getDividerEndAlignView() {
            return null;
        }

        default int getDividerStartInset() {
            return 0;
        }

        default int getDividerEndInset() {
            return 0;
        }
    }

    /** Draws a one-pixel line under each child that shouldDrawDivider allows, between its insets. */
    public static class COUIDividerItemDecoration extends ItemDecoration {
        private final Paint paint = new Paint();
        private final int dividerHeight;

        public COUIDividerItemDecoration(Context context) {
            dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
            paint.setColor(0x1F000000);
        }

        public int getDividerInsetStart(RecyclerView parent, int childPosition) {
            return 0;
        }

        public int getDividerInsetEnd(RecyclerView parent, int childPosition) {
            return 0;
        }

        public boolean shouldDrawDivider(RecyclerView parent, int childPosition) {
            return true;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (!shouldDrawDivider(parent, i)) {
                    continue;
                }
                View child = parent.getChildAt(i);
                boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                int start = getDividerInsetStart(parent, i);
                int end = getDividerInsetEnd(parent, i);
                int left = child.getLeft() + (rtl ? end : start);
                int right = child.getRight() - (rtl ? start : end);
                int bottom = child.getBottom();
                c.drawRect(left, bottom - dividerHeight, right, bottom, paint);
            }
        }
    }
}
