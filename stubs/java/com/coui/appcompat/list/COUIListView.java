// Stand-in for the vendor UI library's list view.
package com.coui.appcompat.list;

import android.view.View;
import android.view.MotionEvent;
import android.graphics.Rect;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class COUIListView extends ListView {

    public COUIListView(Context context) {
        super(context);
    }

    public COUIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told of each row that a drag which started on a row's check box passes over. */
    public interface b_2 {
        void r(int position, View itemView);
    }

    private b_2 scrollMultiChoiceListener;
    private int checkItemId = View.NO_ID;
    private boolean multiChoiceDrag;
    private int lastPosition = INVALID_POSITION;
    private final Rect hitRect = new Rect();

    public void setScrollMultiChoiceListener(b_2 listener) {
        scrollMultiChoiceListener = listener;
    }

    /** The id of the check box view inside each row. */
    public void setCheckItemId(int id) {
        checkItemId = id;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollMultiChoiceListener != null && checkItemId != View.NO_ID) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    multiChoiceDrag = position != INVALID_POSITION && onCheckItem(position, x, y);
                    lastPosition = INVALID_POSITION;
                    if (multiChoiceDrag) {
                        report(position);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (multiChoiceDrag) {
                        if (position != INVALID_POSITION) {
                            report(position);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (multiChoiceDrag) {
                        multiChoiceDrag = false;
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean onCheckItem(int position, int x, int y) {
        View row = getChildAt(position - getFirstVisiblePosition());
        View check = row == null ? null : row.findViewById(checkItemId);
        if (check == null) {
            return false;
        }
        check.getHitRect(hitRect);
        hitRect.offset(row.getLeft(), row.getTop());
        return hitRect.contains(x, y);
    }

    private void report(int position) {
        if (position == lastPosition) {
            return;
        }
        lastPosition = position;
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null) {
            scrollMultiChoiceListener.r(position, row);
        }
    }
}
