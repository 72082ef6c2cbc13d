/*
 * Navigation rail item that stacks an icon container above a label group, centers both
 * horizontally in the rail root, and pins a red dot badge to a top corner of the icon. onMeasure
 * sizes the item from the rail root's width and the height from getRootViewHeight, plus the root's
 * margins. It also stores those margin params, which onSizeChanged then uses to shrink the
 * highlight mask to the area inside the margins, so a measure must come before a size change. The
 * background is a two-layer drawable: a replaceable background layer and a rounded highlight whose
 * mask follows mBackgroundRect.
 */
package app.navigation.rail;

import util.ScreenMetrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.view.ViewCompat;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.google.android.material.R;

import darkmode.DarkModeUtils;
import drawable.ItemBackgroundDrawable;
import drawable.RoundedHighlightDrawable;
import navigationitem.NavigationItemBase;
import res.Dimens;
import res.Ids;
import res.Layouts;

@SuppressLint("RestrictedApi")
public class RailItemView extends NavigationItemBase {
    /**
     * The red dot count counts as three digits when it is at least 100 and below 1000, and as one
     * digit when it is from 1 to 9.
     */
    private static final int THREE_NUMBER = 100;
    private static final int ONE_NUMBER = 10;
    /**
     * Dp amounts added to the red dot's horizontal offset: -2 for a one-digit count and +1 for a
     * three-digit count.
     */
    private static final int ONE_DIGIT_MARGIN_DP = -2;
    private static final int THREE_DIGIT_MARGIN_DP = 1;

    /**
     * Created on the first layoutRedDot and reused on later layouts.
     */
    public Rect mRedDotBounds;
    /**
     * Passed to the highlight drawable as its mask, and onSizeChanged changes it in place, so the
     * mask follows the item's size without being set again.
     */
    public final RectF mBackgroundRect = new RectF();
    public ItemBackgroundDrawable mItemBackground;
    public int mTextSize;

    /**
     * Assigned in onMeasure only when the root's params are MarginLayoutParams; onSizeChanged
     * reads its margins, so it must be set before the first size change.
     */
    public MarginLayoutParams mRedDotLayoutParams;

    public RailItemView(@NonNull Context context) {
        super(context);
        // Clipping is off so that the red dot, which is shifted past the icon container's edges,
        // can still be drawn.
        setClipChildren(false);
        setClipToPadding(false);
        // Field initializers run after super(context) and before this line, so the label views
        // that findViewById assigned are already set when setTextSize uses them.
        setTextSize(context.getResources().getDimensionPixelSize(Dimens.coui_side_navigation_rail_item_text_size));
        initBackground();
    }

    // create and set item view background
    private void initBackground() {
        // The framework focus highlight is turned off; the highlight layer built here supplies the
        // item's visual feedback.
        setDefaultFocusHighlightEnabled(false);
        float mRedDotRadius = getContext().getResources().getDimension(Dimens.coui_side_navigation_item_background_radius);
        RoundedHighlightDrawable highlightDrawable = new RoundedHighlightDrawable(getContext(), 1);
        // The same radius is used for the x and y corners of the rounded mask.
        highlightDrawable.setMaskRect(mBackgroundRect, mRedDotRadius, mRedDotRadius);
        highlightDrawable.setAnimationEnabled(false);
        // A mask alpha of 0 keeps the highlight invisible until its alpha is raised.
        highlightDrawable.setMaskAlpha(0.0F);
        Drawable[] layers = new Drawable[2];
        // Keeps any background already set as layer 0, or uses a transparent placeholder, so the
        // drawable always has two layers.
        layers[0] = getBackground() == null ? new ColorDrawable(Color.TRANSPARENT) : getBackground();

        layers[1] = highlightDrawable;
        mItemBackground = new ItemBackgroundDrawable(layers);
        DarkModeUtils.setForceDarkAllowed(this, false);
        // Calls super directly because the override would see the non-null mItemBackground and
        // only replace its layer 0 instead of installing it.
        super.setBackground(mItemBackground);
    }

    public int mOneDigitMarginDp = ONE_DIGIT_MARGIN_DP;
    public int mThreeDigitMarginDp = THREE_DIGIT_MARGIN_DP;
    /**
     * Offsets for red dot when bound to this view
     */
    public int mRedDotVerticalOffsetWithNumber = getResources().getDimensionPixelSize(Dimens.coui_side_navigation_red_dot_with_number_vertical_offset);
    /**
     * Field initializers such as these read resources after the superclass constructor has run.
     */
    public int mRedDotHorizontalOffsetWithNumber = getResources().getDimensionPixelSize(Dimens.coui_side_navigation_red_dot_with_number_horizontal_offset);
    public int mRedDotPlainOffset = getResources().getDimensionPixelSize(Dimens.coui_side_navigation_red_dot_offset);

    /**
     * Output array filled by computeRedDotOffset: index 0 is the x offset, index 1 the y offset.
     */
    public int[] mRedDotOffsetXY = new int[2];
    /**
     * Labels
     */
    public final TextView mSmallLabelView = (TextView) findViewById(R.id.navigation_bar_item_small_label_view),
            mLargeLabelView = (TextView) findViewById(R.id.navigation_bar_item_large_label_view);

    /**
     * Red dot
     */
    public COUIHintRedDot mRedDot = (COUIHintRedDot) findViewById(Ids.red_dot);

    /**
     * Icon and containers
     */
    public ImageView mIconView = (ImageView) findViewById(R.id.navigation_bar_item_icon_view);
    public FrameLayout mIconContainer = (FrameLayout) findViewById(R.id.navigation_bar_item_icon_container);
    public FrameLayout mLabelsGroup = (FrameLayout) findViewById(Ids.navigation_bar_item_labels_group_self);
    public FrameLayout mRailRoot = (FrameLayout) findViewById(Ids.fl_root_rail);

    /**
     * Margin
     */
    public int mVerticalMargin = getResources().getDimensionPixelSize(Dimens.coui_navigation_margin_vertical);
    public int mLabelTextMarginTop = getResources().getDimensionPixelSize(Dimens.coui_navigation_rail_text_margin_top);

    @Override
    public void initialize(@NonNull MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        // An empty text turns off the tooltip for this item.
        TooltipCompat.setTooltipText(this, "");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clear and hide the red dot
        mRedDot.setPointMode(0);
        mRedDot.setPointText("");
        mRedDot.setVisibility(View.INVISIBLE);
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return Dimens.coui_navigation_rail_item_icon_margin;
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return Layouts.coui_navigation_rail_item_layout;
    }

    @Override
    public void setBackground(@Nullable Drawable background) {
        // Before initBackground runs, mItemBackground is null and the call goes to the framework.
        // After that, only layer 0 is swapped, with null mapped to transparent, so the highlight
        // layer survives.
        if (mItemBackground != null) {
            if (background == null) {
                mItemBackground.setBackgroundLayer(new ColorDrawable(Color.TRANSPARENT));
            } else {
                mItemBackground.setBackgroundLayer(background);
            }
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public boolean performLongClick() {
        // Does not call super, so long-click listeners are never invoked here, and false reports
        // the click as unhandled.
        return false;
    }

    /**
     * Return the red dot associated with this view.
     */
    public COUIHintRedDot getCOUIHintRedDot() {
        return mRedDot;
    }

    /**
     * Setting the small and large textSize synchronously
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        // Pixel units, since the size comes from getDimensionPixelSize; both labels always get the
        // same size.
        mSmallLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mLargeLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public int getRootViewHeight() {
        // The vertical margin counts above and below. For example, margin 8, icon 24, labels 16
        // and text top margin 4 give 8+24+16+8+4 = 60.
        return mVerticalMargin + mIconContainer.getMeasuredHeight() + mLabelsGroup.getMeasuredHeight()
                + mVerticalMargin + mLabelTextMarginTop;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, so the measured sizes read below are current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = mRailRoot.getMeasuredWidth();
        int height = getRootViewHeight();
        if (mRailRoot.getLayoutParams() instanceof MarginLayoutParams) {
            mRedDotLayoutParams = (MarginLayoutParams) mRailRoot.getLayoutParams();
            // Forces the root's height to the computed content height.
            mRedDotLayoutParams.height = height;
            mRailRoot.setLayoutParams(mRedDotLayoutParams);

            // Margins are added around the root. For example, a height of 60 with top and bottom
            // margins of 6 measures 72.
            height += mRedDotLayoutParams.topMargin + mRedDotLayoutParams.bottomMargin;
            width += mRedDotLayoutParams.leftMargin + mRedDotLayoutParams.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutIconAndLabels();
        layoutRedDot();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Exclude margin area, so set boundary here.
        mBackgroundRect.set(mRedDotLayoutParams.leftMargin, mRedDotLayoutParams.topMargin,
                w - mRedDotLayoutParams.rightMargin, h - mRedDotLayoutParams.bottomMargin);
    }

    /**
     * Point mode 1 uses the plain offset for both axes. Any other mode uses the numbered offsets,
     * and the horizontal one is nudged by the digit count: 5 adds dpToPx(-2), 250 adds dpToPx(1),
     * and 10 to 99 or 1000 and above add nothing.
     */
    private void computeRedDotOffset(int[] outOffsets) {
        if (mRedDot.getPointMode() == 1) {
            outOffsets[0] = outOffsets[1] = mRedDotPlainOffset;
            return;
        } else {
            outOffsets[1] = mRedDotVerticalOffsetWithNumber;
            outOffsets[0] = mRedDotHorizontalOffsetWithNumber;
        }

        if (mRedDot.getPointNumber() >= THREE_NUMBER && mRedDot.getPointNumber() < 1000) {
            //redDot pointNumber is three-digits
            outOffsets[0] += ScreenMetrics.dpToPx(getContext(), mThreeDigitMarginDp);
        } else if (mRedDot.getPointNumber() > 0 && mRedDot.getPointNumber() < ONE_NUMBER) {
            //redDot pointNumber is one-digits
            outOffsets[0] += ScreenMetrics.dpToPx(getContext(), mOneDigitMarginDp);
        }
    }

    private void layoutRedDot() {
        // Only GONE skips layout; an INVISIBLE dot is still positioned.
        if (mRedDot.getVisibility() == GONE) {
            return;
        }
        if (mRedDotBounds == null) {
            mRedDotBounds = new Rect();
        }

        computeRedDotOffset(mRedDotOffsetXY);

        // If in RTL mode, keep the redDot at the left side.
        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            // In RTL the dot is anchored at the icon's left edge and the x offset is negated,
            // pushing it further left. Both branches negate the y offset, which moves the dot up.
            mRedDotBounds.set(mIconContainer.getLeft(), mIconContainer.getTop(),
                    mIconContainer.getLeft() + mRedDot.getMeasuredWidth(), mIconContainer.getTop() + mRedDot.getMeasuredHeight());
            mRedDotBounds.offset(-mRedDotOffsetXY[0], -mRedDotOffsetXY[1]);
        } else {
            // In LTR the dot's right edge is aligned with the icon's right edge, and the positive
            // x offset moves it right.
            mRedDotBounds.set(mIconContainer.getRight() - mRedDot.getMeasuredWidth(), mIconContainer.getTop(),
                    mIconContainer.getRight(), mIconContainer.getTop() + mRedDot.getMeasuredHeight());

            mRedDotBounds.offset(mRedDotOffsetXY[0], -mRedDotOffsetXY[1]);
        }
        mRedDot.layout(mRedDotBounds.left, mRedDotBounds.top, mRedDotBounds.right, mRedDotBounds.bottom);
    }

    private void layoutIconAndLabels() {
        // layout for iconContainer
        int iconLayoutLeft = (mRailRoot.getMeasuredWidth() / 2) - (mIconContainer.getMeasuredWidth() / 2);
        int iconLayoutRight = iconLayoutLeft + mIconContainer.getMeasuredWidth();
        // Unlike getRootViewHeight, the top position also includes the top padding.
        int iconLayoutTop = mVerticalMargin + getPaddingTop();
        int iconLayoutButton = iconLayoutTop + mIconContainer.getMeasuredHeight();

        mIconContainer.layout(iconLayoutLeft, iconLayoutTop, iconLayoutRight, iconLayoutButton);

        // layout for labelsGroup
        int layoutLeft = (mRailRoot.getMeasuredWidth() / 2) - (mLabelsGroup.getMeasuredWidth() / 2);
        int layoutRight = layoutLeft + mLabelsGroup.getMeasuredWidth();
        // Placed below the icon's bottom as laid out just above, so the icon must be laid out
        // first.
        int layoutTop = mIconContainer.getBottom() + mLabelTextMarginTop;
        int layoutBottom = layoutTop + mLabelsGroup.getMeasuredHeight();

        mLabelsGroup.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
    }
}
