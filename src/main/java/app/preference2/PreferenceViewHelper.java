/*
 * Static helpers that bind a PreferenceViewHolder's optional subviews and adjust their look. They
 * show or hide the jump image, icon frame, status text and summary depending on whether content
 * was given. They also round the icon, make summary links clickable with pressed feedback, and set
 * title and summary colors. Views the holder lacks are skipped without error.
 */
package app.preference2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.imageview.COUIRoundImageView;

import app.preferenceres.PreferenceDimenRes;
import app.preferenceres.PreferenceIdRes;

public class PreferenceViewHelper {

    public static void setSummaryText(PreferenceViewHolder holder, CharSequence summary, int color) {
        // This summary view is PreferenceIdRes.assignment, not the android.R.id.summary view used
        // by enableSummaryLinks and setSummaryTextColor.
        TextView textView = (TextView) holder.findViewById(PreferenceIdRes.assignment);
        if (null != textView) {
            if (!TextUtils.isEmpty(summary)) {
                textView.setText(summary);
                textView.setVisibility(View.VISIBLE);
                // A color of 0 keeps the current text color, and an empty or null summary hides
                // the view.
                if (color != 0) {
                    textView.setTextColor(color);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    public static void bindWidgets(PreferenceViewHolder holder, Drawable jumpColorDrawable, CharSequence statusText,
                                   CharSequence summary) {
        // Passes summary color 0, so the summary keeps its current color.
        bindWidgetsWithIcon(holder, jumpColorDrawable, statusText, summary, 0);
    }

    /**
     * bind widgets for new preference that add a preference icon
     *
     * @param holder
     * @param jumpColorDrawable widget jump imageview drawable, null means invisible
     * @param statusText        preference status string
     * @param summary           preference summary string
     * @param summaryColor      summary text color, 0 keeps the current color
     */
    public static void bindWidgetsWithIcon(PreferenceViewHolder holder, Drawable jumpColorDrawable,
                                           CharSequence statusText, CharSequence summary, int summaryColor) {
        // jump imageview
        ImageView widgetJump = (ImageView) holder.findViewById(PreferenceIdRes.coui_preference_widget_jump);
        if (widgetJump != null) {
            if (jumpColorDrawable != null) {
                widgetJump.setImageDrawable(jumpColorDrawable);
                widgetJump.setVisibility(View.VISIBLE);
            } else {
                widgetJump.setVisibility(View.GONE);
            }
        }

        // icon visibility
        View iconView = holder.findViewById(android.R.id.icon);
        // icon_layout's visibility should be the same as icon's.
        View frameView = holder.findViewById(PreferenceIdRes.img_layout);
        // The frame copies the icon's current visibility, so the icon must be shown or hidden
        // before this call. A holder with no icon view hides the frame.
        if (frameView != null) {
            if (iconView != null) {
                frameView.setVisibility(iconView.getVisibility());
            } else {
                frameView.setVisibility(View.GONE);
            }
        }

        // status text
        TextView statusTextView = (TextView) holder.findViewById(PreferenceIdRes.coui_statusText1);
        if (statusTextView != null) {
            // Null or empty status text hides the view instead of showing blank text.
            if (!TextUtils.isEmpty(statusText)) {
                statusTextView.setText(statusText);
                statusTextView.setVisibility(View.VISIBLE);
            } else {
                statusTextView.setVisibility(View.GONE);
            }
        }

        setSummaryText(holder, summary, summaryColor);

    }

    /**
     * A cornerRadius of 14 is replaced by a radius derived from the icon height.
     */
    public static void setIconRoundStyle(PreferenceViewHolder holder, Context context,int cornerRadius, boolean hasBoarder,
                                         int type, boolean isSetRadius) {
        // Returns without changes unless the icon is a COUIRoundImageView.
        View view = holder.findViewById(android.R.id.icon);
        if (view == null) {
            return;
        }
        if (view instanceof COUIRoundImageView) {
            // When isSetRadius is true, the cornerRadius argument is ignored and the border radius
            // is set to 0.
            if(isSetRadius) {
                ((COUIRoundImageView) view).setHasBorder(hasBoarder);
                ((COUIRoundImageView) view).setBorderRectRadius(0);
                ((COUIRoundImageView) view).setType(type);
            }else{
                COUIRoundImageView roundImageView = (COUIRoundImageView) view;
                Drawable drawable = roundImageView.getDrawable();
                // radius is a sixth of the drawable height, clamped to the min/max radius dimens
                if (drawable != null && cornerRadius == 14) {
                    // Integer division, so an intrinsic height of 100 gives 16 before the clamp. A
                    // drawable with no intrinsic size reports −1, which gives 0 and is raised to
                    // the minimum radius.
                    cornerRadius = drawable.getIntrinsicHeight() / 6;
                    if (cornerRadius < context.getResources().getDimensionPixelOffset(PreferenceDimenRes.coui_preference_icon_min_radius)) {
                        cornerRadius = context.getResources().getDimensionPixelOffset(PreferenceDimenRes.coui_preference_icon_min_radius);
                    } else if (cornerRadius > context.getResources().getDimensionPixelOffset(PreferenceDimenRes.coui_preference_icon_max_radius)) {
                        cornerRadius = context.getResources().getDimensionPixelOffset(PreferenceDimenRes.coui_preference_icon_max_radius);
                    }
                }
                ((COUIRoundImageView) view).setHasBorder(hasBoarder);
                ((COUIRoundImageView) view).setBorderRectRadius(cornerRadius);
                ((COUIRoundImageView) view).setType(type);
            }

        }
    }

    public static void enableSummaryLinks(Context context, final PreferenceViewHolder holder) {
        final TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (null == summary) {
            return;
        }

        // A transparent highlight hides the selection background that LinkMovementMethod draws
        // over a tapped link.
        summary.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        summary.setMovementMethod(LinkMovementMethod.getInstance());
        summary.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                final int selStart = summary.getSelectionStart();
                final int selEnd = summary.getSelectionEnd();

                final float mX = event.getX();
                final float mY = event.getY();
                final int off = summary.getOffsetForPosition(mX, mY);
                // True only when a non-empty selection exists and the touch offset lies strictly
                // between its ends. With no selection, it is false.
                boolean inside = !(selStart == selEnd || off <= selStart || off >= selEnd);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (inside) {
                            summary.setPressed(true);
                            summary.invalidate();
                        } else {
                            // Returning false on every path lets the TextView and its movement
                            // method still handle the touch; the listener only adds the pressed
                            // state.
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        summary.setPressed(false);
                        // The redraw after release is posted 70 ms later, not done at once.
                        summary.postInvalidateDelayed(70);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing if the summary view or the colors are null.
     */
    public static void setSummaryTextColor(PreferenceViewHolder holder, ColorStateList colorStateList) {
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (null != summary && null != colorStateList) {
            summary.setTextColor(colorStateList);
        }
    }

    public static void setTitleTextColor(Context context, PreferenceViewHolder holder, ColorStateList color) {
        View titleView = holder.findViewById(android.R.id.title);
        if (titleView != null && color != null) {
            // Assumes the title view is a TextView; any other view type fails the cast.
            TextView tv = (TextView) titleView;
            tv.setTextColor(color);
        }
    }
}
