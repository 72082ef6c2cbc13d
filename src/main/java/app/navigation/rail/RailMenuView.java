/*
 * Menu view for the navigation rail that stacks its visible item views vertically, with equal gaps
 * before, between and after them. getDividerHeight computes the gap: when the parent is a
 * COUINavigationRailView, 40% of the parent's measured height minus the summed item heights,
 * divided by visible count + 1, but never below minDividerHeight; for any other parent it is 0.
 * onMeasure adds these gaps to the height the superclass measured, and onLayout places each
 * non-gone child at x 0 with one gap above it.
 */
package app.navigation.rail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.coui.appcompat.navigationrail.COUINavigationRailView;

import java.util.ArrayList;

import navigationitem.NavigationItemBase;
import navigationmenu.NavigationMenuBase;
import res.Dimens;

/**
 * Menu view used as menuView of {@link COUINavigationRailView}.
 * It gives space for each RailItemView and decides the position of each RailItemView.
 */
@SuppressLint("RestrictedApi")
public class RailMenuView extends NavigationMenuBase {
    public final float minDividerHeight;

    public RailMenuView(@NonNull Context context) {
        super(context);
        minDividerHeight = getResources().getDimension(Dimens.coui_navigation_rail_root_view_divider_height);
    }

    @Override
    @NonNull
    public NavigationItemBase createItemView(@NonNull Context context) {
        return new RailItemView(context);
    }

    /**
     * Counts children that are not GONE, so INVISIBLE items still take a slot.
     */
    private int getRealChildCount() {
        int visibleChildCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                visibleChildCount++;
            }
        }
        return visibleChildCount;
    }

    /**
     * Sums getRootViewHeight over every RailItemView child, whatever its visibility.
     */
    private int getAllItemHeight() {
        int res = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof RailItemView) {
                res += ((RailItemView) view).getRootViewHeight();
            }
        }
        return res;
    }

    private int getDividerHeight() {
        ViewGroup parent = (ViewGroup) getParent();
        // For example, a parent height of 1000 with items totalling 240 and 3 visible gives
        // (400-240)/4 = 40. If the items total more than 400, the result is negative and
        // minDividerHeight is used. The int cast truncates after the max.
        return (parent instanceof COUINavigationRailView)
                ? (int) Math.max((parent.getMeasuredHeight() * 0.4f - getAllItemHeight())
                / (getRealChildCount() + 1), minDividerHeight)
                : 0;
    }

    @Override
    public void addView(View child) {
        super.addView(child);

        // Each added child gets a listener that consumes its long click.
        child.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure children
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int dstWidth = getMeasuredWidthAndState();

        int dstHeight = getMeasuredHeightAndState();

        int dividerHeight = getDividerHeight();
        // Gaps are added to the superclass height; for example, 3 visible items with a gap of 40
        // add 160.
        dstHeight += dividerHeight * (getRealChildCount() + 1);

        setMeasuredDimension(View.resolveSizeAndState(dstWidth, widthMeasureSpec, 0),
                View.resolveSizeAndState(dstHeight, heightMeasureSpec, 0));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starts at 0 and places children at x 0, without regard to padding or the l and t
        // arguments.
        int currentY = 0;
        int dividerHeight = getDividerHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                currentY += dividerHeight;
                int childHeight = child.getMeasuredHeight();
                int childWidth = child.getMeasuredWidth();
                child.layout(0, currentY, childWidth, currentY + childHeight);
                currentY += childHeight;
            }
        }
    }

    /**
     * Get the visible item list.
     *
     * @return List in which each element is a {@link MenuItemImpl}
     */
    public ArrayList<MenuItemImpl> getVisibleItems() {
        return getMenu().getVisibleItems();
    }
}
