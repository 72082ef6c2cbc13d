/*
 * A navigation bar item view that arranges an icon and a label either stacked or side by side,
 * supports an enlarged style in which the selected icon grows and its label hides, and pins a
 * red-dot badge to the icon's top corner. onLayout picks the arrangement from labelMode and the
 * is_big_layout resource, then places the red dot. The side-by-side layouts set labelsAdjusted,
 * and updateSelectedState reads that flag to decide whether to move the icon container. The
 * background is a two-layer drawable holding the caller's background and a rounded highlight, and
 * setBackground swaps only the first layer once it exists. setEnlargeFlags must be called before
 * the view is attached, because onAttachedToWindow reads those flags to size the content root.
 */
package app.navigation;

import a3.ScreenMetrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.google.android.material.R;

import n2.ItemBackgroundDrawable;
import n2.RoundedHighlightDrawable;

import zb.Bools;
import zb.Dimens;
import zb.Ids;
import zb.Layouts;

@SuppressLint("RestrictedApi")
public class NavigationItemView extends r1.BaseNavigationItemView {
    public AccessibilityManager accessibilityManager = null;
    public final RectF bounds = new RectF();
    /**
     * Created by setupBackground in the constructor; until then setBackground goes straight to the
     * view.
     */
    public ItemBackgroundDrawable backgroundLayers;
    /**
     * Allocated lazily on the first layout with a visible red dot and reused after that.
     */
    public Rect dotBounds;
    public int enlargeIconMarginTop = getResources().getDimensionPixelSize(Dimens.coui_navigation_enlarge_icon_margin_top);
    public int enlargeIconSize = getResources().getDimensionPixelSize(Dimens.coui_navigation_enlarge_icon_size);
    public int enlargeItemHeight = getResources().getDimensionPixelSize(Dimens.coui_navigation_enlarge_item_height);
    /**
     * Both flags are read in onAttachedToWindow, layoutNormal, the side-by-side layouts and
     * updateSelectedState. Only setEnlargeFlags sets them, and it does not request a new layout.
     */
    public boolean enlargeable = false;
    public boolean enlarged = false;
    public FrameLayout iconContainer = (FrameLayout) findViewById(R.id.navigation_bar_item_icon_container);
    /**
     * True after a side-by-side layout and false after a stacked one. While it is true,
     * updateSelectedState leaves the icon container margin alone.
     */
    public boolean labelsAdjusted = false;
    public TextView largeLabel = (TextView) findViewById(R.id.navigation_bar_item_large_label_view);
    /**
     * Extra horizontal badge offsets in dp for three-digit counts (1) and one-digit counts (-2),
     * added in computeRedDotOffset.
     */
    public int largeNumberOffsetDp = 1;
    /**
     * A value of 1 forces the stacked layout even when is_big_layout is true.
     */
    public int labelMode;
    public COUIHintRedDot redDot = (COUIHintRedDot) findViewById(Ids.red_dot);
    public RoundedHighlightDrawable roundRectDrawable;
    public int smallNumberOffsetDp = -2;
    public TextView smallLabel = (TextView) findViewById(R.id.navigation_bar_item_small_label_view);
    public int textSize;
    public int navigationType;
    /**
     * When true, dispatchTouchEvent toggles the pressed state of the background layers.
     */
    public boolean pressShadow = false;
    public ImageView icon = (ImageView) findViewById(R.id.navigation_bar_item_icon_view);
    public FrameLayout contentRoot = (FrameLayout) findViewById(Ids.fl_root);
    public int normalIconSize = getResources().getDimensionPixelSize(Dimens.coui_navigation_normal_icon_size);
    public int normalItemHeight = getResources().getDimensionPixelSize(Dimens.coui_navigation_normal_item_height);
    public int redDotVerticalOffset = getResources().getDimensionPixelSize(Dimens.coui_navigation_red_dot_with_number_vertical_offset);
    public int redDotHorizontalOffset = 0;
    public int redDotOffset = getResources().getDimensionPixelSize(Dimens.coui_navigation_red_dot_offset);
    /**
     * Scratch array filled by computeRedDotOffset: index 0 holds the horizontal shift, index 1 the
     * upward shift.
     */
    public int[] redDotPosition = new int[2];

    public NavigationItemView(@NonNull Context context) {
        super(context);
        // Applies the same pixel size to both labels.
        setTextSize(context.getResources().getDimensionPixelSize(Dimens.coui_navigation_item_text_size));
        setClipChildren(false);
        setClipToPadding(false);
        setHapticFeedbackEnabled(false);
        this.redDotHorizontalOffset = context.getResources().getDimensionPixelSize(Dimens.coui_navigation_red_dot_with_number_horizontal_offset);
        // Runs after the other setup, so any background the view already has becomes layer 0 of
        // the layered background.
        setupBackground();
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    public final boolean isRtl() {
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        return getLayoutDirection() == 1;
    }

    /**
     * Lays the dot out at the icon container's top corner on the trailing side. It skips the work
     * entirely while the dot is GONE (8).
     */
    public final void layoutRedDot() {
        if (this.redDot.getVisibility() == 8) {
            return;
        }
        if (this.dotBounds == null) {
            this.dotBounds = new Rect();
        }
        computeRedDotOffset(this.redDotPosition);
        // In RTL the dot is placed at the container's top-left corner and moved left and up. In
        // LTR it is placed at the top-right corner and moved right and up. For example, offsets
        // {6, 6} with a container right edge of 100 and top of 10 and a 12 by 12 dot give the LTR
        // bounds (94, 10, 106, 22) moved to (100, 4, 112, 16).
        if (ViewCompat.getLayoutDirection(this) == 1) {
            this.dotBounds.set(this.iconContainer.getLeft(), this.iconContainer.getTop(), this.iconContainer.getLeft() + this.redDot.getMeasuredWidth(), this.iconContainer.getTop() + this.redDot.getMeasuredHeight());
            this.dotBounds.offset(-this.redDotPosition[0], -this.redDotPosition[1]);
        } else {
            this.dotBounds.set(this.iconContainer.getRight() - this.redDot.getMeasuredWidth(), this.iconContainer.getTop(), this.iconContainer.getRight(), this.iconContainer.getTop() + this.redDot.getMeasuredHeight());
            this.dotBounds.offset(this.redDotPosition[0], -this.redDotPosition[1]);
        }
        this.redDot.layout(this.dotBounds.left, this.dotBounds.top, this.dotBounds.right, this.dotBounds.bottom);
    }

    // Places icon and label side by side, icon first, centred as a group.
    public final void layoutBigLtr() {
        int startOffset = 0;
        View childAt = this.contentRoot.getChildAt(0);
        View childAt2 = this.contentRoot.getChildAt(1);
        int dimensionPixelSize = getResources().getDimensionPixelSize(Dimens.coui_navigation_enlarge_icon_horizontal_margin);
        // Worked example: a content width of 300, an icon of 24, a label of 100 and a margin of 8
        // give a free width of 168 and a start offset of 84. The icon spans 84 to 108 and the
        // label spans 116 to 216. When the pieces overflow, the start offset stays 0.
        int freeWidth = this.contentRoot.getMeasuredWidth() - childAt.getMeasuredWidth() - childAt2.getMeasuredWidth() - dimensionPixelSize;
        if (freeWidth > 0) {
            startOffset = freeWidth / 2;
        }
        int iconLeft;
        int iconRight;
        // An enlarged item centres its icon alone, since its label is hidden below.
        if (this.enlarged) {
            iconLeft = (this.contentRoot.getMeasuredWidth() / 2) - (childAt.getMeasuredWidth() / 2);
            iconRight = (this.contentRoot.getMeasuredWidth() / 2) + (childAt.getMeasuredWidth() / 2);
        } else {
            iconRight = startOffset + childAt.getMeasuredWidth();
            iconLeft = startOffset;
        }
        childAt.layout(iconLeft, (this.contentRoot.getMeasuredHeight() / 2) - (childAt.getMeasuredHeight() / 2), iconRight, (this.contentRoot.getMeasuredHeight() / 2) + (childAt.getMeasuredHeight() / 2));
        int labelLeft = childAt.getRight() + dimensionPixelSize;
        // The label ends as far from the right edge as the group starts from the left, so the pair
        // stays centred.
        int labelRight = this.contentRoot.getMeasuredWidth() - startOffset;
        int labelTop = (this.contentRoot.getMeasuredHeight() / 2) - (childAt2.getMeasuredHeight() / 2);
        int labelBottom = (this.contentRoot.getMeasuredHeight() / 2) + (childAt2.getMeasuredHeight() / 2);
        // The label is remeasured to the slot width, so its measured size matches the bounds it
        // is given.
        childAt2.measure(View.MeasureSpec.makeMeasureSpec(labelRight - labelLeft, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(childAt2.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        childAt2.layout(labelLeft, labelTop, labelRight, labelBottom);
        if (this.enlarged) {
            childAt2.setVisibility(8);
        }
        // Tells updateSelectedState not to change the icon container's top margin while this
        // layout is in use.
        this.labelsAdjusted = true;
    }

    // Mirror of layoutBigLtr: icon on the right, label to its left.
    public final void layoutBigRtl() {
        int startOffset = 0;
        View childAt = this.contentRoot.getChildAt(0);
        View childAt2 = this.contentRoot.getChildAt(1);
        int dimensionPixelSize = getResources().getDimensionPixelSize(Dimens.coui_navigation_enlarge_icon_horizontal_margin);
        // Same free-width split as layoutBigLtr. With 300, 24, 100 and 8 the start offset is 84.
        int freeWidth = this.contentRoot.getMeasuredWidth() - childAt.getMeasuredWidth() - childAt2.getMeasuredWidth() - dimensionPixelSize;
        if (freeWidth > 0) {
            startOffset = freeWidth / 2;
        }
        if (this.enlarged) {
            int iconLeft = (this.contentRoot.getMeasuredWidth() / 2) - (childAt.getMeasuredWidth() / 2);
            int iconRight = (this.contentRoot.getMeasuredWidth() / 2) + (childAt.getMeasuredWidth() / 2);
            childAt.layout(iconLeft, (this.contentRoot.getMeasuredHeight() / 2) - (childAt.getMeasuredHeight() / 2), iconRight, (this.contentRoot.getMeasuredHeight() / 2) + (childAt.getMeasuredHeight() / 2));
        } else {
            // The icon is anchored from the right: in the example it spans 192 to 216, and the
            // label fills 84 to 184.
            int iconRight = this.contentRoot.getMeasuredWidth() - startOffset;
            childAt.layout(iconRight - childAt.getMeasuredWidth(), (this.contentRoot.getMeasuredHeight() / 2) - (childAt.getMeasuredHeight() / 2), iconRight, (this.contentRoot.getMeasuredHeight() / 2) + (childAt.getMeasuredHeight() / 2));
        }
        int labelRight = childAt.getLeft() - dimensionPixelSize;
        int labelTop = (this.contentRoot.getMeasuredHeight() / 2) - (childAt2.getMeasuredHeight() / 2);
        int labelBottom = (this.contentRoot.getMeasuredHeight() / 2) + (childAt2.getMeasuredHeight() / 2);
        childAt2.measure(View.MeasureSpec.makeMeasureSpec(labelRight - startOffset, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(childAt2.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        childAt2.layout(startOffset, labelTop, labelRight, labelBottom);
        if (this.enlarged) {
            childAt2.setVisibility(8);
        }
        this.labelsAdjusted = true;
    }

    // Stacks the icon above the label, both centred horizontally.
    public void layoutNormal() {
        View childAt = this.contentRoot.getChildAt(0);
        View childAt2 = this.contentRoot.getChildAt(1);
        int iconTop;
        // A selected enlarged icon sits flush with the top; every other case uses the normal icon
        // top margin.
        if (this.enlarged && isSelected()) {
            iconTop = 0;
        } else {
            iconTop = getResources().getDimensionPixelSize(Dimens.coui_navigation_icon_margin_top);
        }
        childAt.layout((this.contentRoot.getMeasuredWidth() / 2) - (childAt.getMeasuredWidth() / 2), iconTop, (this.contentRoot.getMeasuredWidth() / 2) + (childAt.getMeasuredWidth() / 2), childAt.getMeasuredHeight() + iconTop);
        int labelLeft = (this.contentRoot.getMeasuredWidth() / 2) - (childAt2.getMeasuredWidth() / 2);
        int labelRight = (this.contentRoot.getMeasuredWidth() / 2) + (childAt2.getMeasuredWidth() / 2);
        // The label is anchored to the bottom. For example, a height of 56, a label height of 16,
        // an icon margin of 6 and a text margin of 4 give a bottom of 54 and a top of 38.
        childAt2.layout(labelLeft,
                this.contentRoot.getMeasuredHeight() - childAt2.getMeasuredHeight()
                - getResources().getDimensionPixelSize(Dimens.coui_navigation_icon_margin_top)
                + getResources().getDimensionPixelSize(Dimens.coui_navigation_text_margin_top), labelRight,
                this.contentRoot.getMeasuredHeight() - getResources().getDimensionPixelSize(Dimens.coui_navigation_icon_margin_top)
                + getResources().getDimensionPixelSize(Dimens.coui_navigation_text_margin_top));
        // This makes the label visible again after a side-by-side layout hid it.
        if (this.enlarged) {
            childAt2.setVisibility(0);
        }
        this.labelsAdjusted = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only DOWN (0) sets the pressed look, and only UP (1) or CANCEL (3) clears it. Other
        // actions leave it as it is, and the event is always passed on afterwards.
        if (this.pressShadow) {
            if (motionEvent.getActionMasked() == 0) {
                this.backgroundLayers.setPressedState(true);
            }
            if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
                this.backgroundLayers.setPressedState(false);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return Dimens.coui_navigation_enlarge_default_margin;
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return Layouts.coui_navigation_item_layout;
    }

    @Override
    public void initialize(@NonNull MenuItemImpl menuItemImpl, int menuType) {
        super.initialize(menuItemImpl, menuType);
        // Replaces whatever tooltip text the base initialize may set.
        TooltipCompat.setTooltipText(this, "");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Non-enlargeable items keep their inflated layout params. Enlargeable ones are pinned to
        // the bottom (gravity 80 is Gravity.BOTTOM) and given the enlarged or normal height.
        if (this.enlargeable) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.contentRoot.getLayoutParams();
            layoutParams.gravity = 80;
            if (this.enlarged) {
                layoutParams.height = this.enlargeItemHeight;
                setIconSize(this.normalIconSize);
                // An enlarged item starts at the normal icon size with no tint.
                // updateSelectedState then grows the icon if the item is selected.
                setIconTintList(null);
            } else {
                layoutParams.height = this.normalItemHeight;
            }
            this.contentRoot.setLayoutParams(layoutParams);
            updateSelectedState(isSelected());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the badge to point mode 0 with empty text and hides it (4 is INVISIBLE). Any
        // badge must be set again after the view is reattached.
        this.redDot.setPointMode(0);
        this.redDot.setPointText("");
        this.redDot.setVisibility(4);
    }

    @Override
    public boolean onHoverEvent(MotionEvent motionEvent) {
        boolean onHoverEvent = super.onHoverEvent(motionEvent);
        // While touch exploration is on, hover events are always reported as handled, whatever the
        // base view returned.
        if (this.accessibilityManager.isTouchExplorationEnabled()) {
            return true;
        }
        return onHoverEvent;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // For navigation type 0 the item is announced as a plain button: collection info and role
        // description are cleared, selection is not reported, and a click action is added.
        if (this.navigationType == 0) {
            AccessibilityNodeInfoCompat wrap = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
            wrap.setCollectionItemInfo(null);
            wrap.setRoleDescription(null);
            accessibilityNodeInfo.setClassName("android.widget.Button");
            accessibilityNodeInfo.setSelected(false);
            wrap.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Big layouts apply only when the resource is true and labelMode is not 1. The red dot is
        // placed after the icon container has its final position, because its bounds are taken
        // from that container.
        boolean isBigLayout = getContext().getResources().getBoolean(Bools.is_big_layout);
        if (this.labelMode != 1 && isBigLayout) {
            if (isRtl()) {
                layoutBigRtl();
            } else {
                layoutBigLtr();
            }
        } else {
            layoutNormal();
        }
        layoutRedDot();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Keeps bounds equal to the view's size. The rounded highlight was given this rectangle in
        // setupBackground.
        this.bounds.set(0.0f, 0.0f, width, height);
    }

    @Override
    public void setBackground(Drawable drawable) {
        ItemBackgroundDrawable itemBackgroundDrawable = this.backgroundLayers;
        // Once the layered background exists, a new background replaces only layer 0, so the
        // highlight layer stays. A null value becomes a transparent ColorDrawable instead of
        // removing the layer.
        if (itemBackgroundDrawable != null) {
            if (drawable == null) {
                itemBackgroundDrawable.setBackgroundLayer(new ColorDrawable(0));
            } else {
                itemBackgroundDrawable.setBackgroundLayer(drawable);
            }
        } else {
            super.setBackground(drawable);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        updateSelectedState(checked);
        setSelected(checked);
    }

    /**
     * Only stores the flags. They take effect on the next attach, selection change or layout.
     */
    public void setEnlargeFlags(boolean enlargeable, boolean enlarged) {
        this.enlargeable = enlargeable;
        this.enlarged = enlarged;
    }

    public void setNavigationType(int navigationType) {
        // Only onInitializeAccessibilityNodeInfo reads this value, so no relayout is requested.
        if (this.navigationType != navigationType) {
            this.navigationType = navigationType;
        }
    }

    public void setShowPressShadow(boolean pressShadow) {
        this.pressShadow = pressShadow;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken in pixels.
        this.smallLabel.setTextSize(0, textSize);
        this.largeLabel.setTextSize(0, this.textSize);
        requestLayout();
    }

    public void setLabelMode(int labelMode) {
        this.labelMode = labelMode;
        requestLayout();
    }

    public final void setupBackground() {
        setDefaultFocusHighlightEnabled(false);
        float dimension = getContext().getResources().getDimension(Dimens.coui_navigation_item_background_radius);
        // The highlight uses the shared bounds rectangle, with the configured radius for both
        // corners. It starts disabled and fully transparent.
        RoundedHighlightDrawable roundedHighlightDrawable = new RoundedHighlightDrawable(getContext(), 1);
        this.roundRectDrawable = roundedHighlightDrawable;
        roundedHighlightDrawable.setRoundRect(this.bounds, dimension, dimension);
        this.roundRectDrawable.setHighlightEnabled(false);
        this.roundRectDrawable.setHighlightAlpha(0.0f);
        Drawable[] drawableArr = new Drawable[2];
        // An existing background becomes the bottom layer, or a transparent one if there is none.
        // Calling super here skips this class's own setBackground.
        Drawable background = getBackground();
        if (background == null) {
            background = new ColorDrawable(0);
        }
        drawableArr[0] = background;
        drawableArr[1] = this.roundRectDrawable;
        ItemBackgroundDrawable itemBackgroundDrawable = new ItemBackgroundDrawable(drawableArr);
        this.backgroundLayers = itemBackgroundDrawable;
        super.setBackground(itemBackgroundDrawable);
    }

    public final void updateSelectedState(boolean selected) {
        // Has no effect on items that are not enlarged. A selected item gets the large icon and a
        // hidden small label (8 is GONE); an unselected item gets the normal icon and a visible
        // label (0).
        if (this.enlarged) {
            setIconSize(selected ? this.enlargeIconSize : this.normalIconSize);
            this.smallLabel.setVisibility(selected ? 8 : 0);
            // The top margin is changed only for the stacked layout, because the side-by-side
            // layouts centre the icon themselves.
            if (!this.labelsAdjusted) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.iconContainer.getLayoutParams();
                layoutParams.setMargins(0, selected ? 0 : this.enlargeIconMarginTop, 0, 0);
                this.iconContainer.setLayoutParams(layoutParams);
            }
        }
    }

    public final void computeRedDotOffset(int[] offsets) {
        // In point mode 1 both shifts use redDotOffset. Otherwise the offsets with a number apply.
        if (this.redDot.getPointMode() == 1) {
            int offset = this.redDotOffset;
            offsets[0] = offset;
            offsets[1] = offset;
            return;
        }
        offsets[1] = this.redDotVerticalOffset;
        offsets[0] = this.redDotHorizontalOffset;
        // Counts from 100 to 999 widen the horizontal shift by largeNumberOffsetDp, and counts
        // from 1 to 9 narrow it by smallNumberOffsetDp. A count of 0, a count from 10 to 99, or a
        // count of 1000 or more keeps the base offset; for example, 150 adds 1 dp and 5 subtracts
        // 2 dp.
        if (this.redDot.getPointNumber() >= 100 && this.redDot.getPointNumber() < 1000) {
            offsets[0] = offsets[0] + ScreenMetrics.dpToPx(getContext(), this.largeNumberOffsetDp);
        } else if (this.redDot.getPointNumber() > 0 && this.redDot.getPointNumber() < 10) {
            offsets[0] = offsets[0] + ScreenMetrics.dpToPx(getContext(), this.smallNumberOffsetDp);
        }
    }

    public COUIHintRedDot getCOUIHintRedDot() {
        return this.redDot;
    }
}
