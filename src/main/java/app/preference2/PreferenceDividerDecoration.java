/*
 * Decides dividers and their insets for a RecyclerView that lists a PreferenceScreen. For each
 * child it looks up the Preference at that child's adapter position and defers to it when it
 * implements ICOUIDividerDecorationInterface. drawDivider decides whether a divider is drawn. An
 * inset is either the preference's fixed value or a distance in window coordinates that lines the
 * divider end up with an align view's padded edge, with left and right swapped in RTL layouts.
 * After releaseScreen, no divider is drawn and both insets fall back to the superclass.
 */
package app.preference2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

public class PreferenceDividerDecoration extends COUIRecyclerView.COUIDividerItemDecoration {

    public PreferenceScreen screen;
    /**
     * Reused buffers for getLocationInWindow, so working out an inset allocates nothing.
     */
    public final int[] childLocation = new int[2];
    public final int[] alignViewLocation = new int[2];

    public PreferenceDividerDecoration(Context context, @NonNull PreferenceScreen preferenceScreen) {
        super(context);
        this.screen = preferenceScreen;
    }

    public PreferenceScreen getPreferenceScreen() {
        return screen;
    }

    /**
     * Only the null check on screen gates the decoration methods; they never read the screen
     * itself.
     */
    public void releaseScreen() {
        this.screen = null;
    }

    @Override
    public int getDividerInsetEnd(RecyclerView parent, int childPosition) {
        if (screen == null) {
            return super.getDividerInsetEnd(parent, childPosition);
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof PreferenceGroupAdapter) {
            // childPosition indexes the attached children, so it is turned into an adapter
            // position before the item lookup.
            View child = parent.getChildAt(childPosition);
            int adapterPosition = parent.getChildAdapterPosition(child);
            Preference preference = ((PreferenceGroupAdapter) adapter).getItem(adapterPosition);
            if (preference != null && preference instanceof COUIRecyclerView.ICOUIDividerDecorationInterface) {
                boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                COUIRecyclerView.ICOUIDividerDecorationInterface interfaces =
                        (COUIRecyclerView.ICOUIDividerDecorationInterface) preference;
                View view = interfaces.getDividerEndAlignView();
                if (view != null) {
                    child.getLocationInWindow(childLocation);
                    view.getLocationInWindow(alignViewLocation);
                    if (rtl) {
                        // In RTL the end side is the left. For example, child x 0, align view x 40
                        // and end padding 8 give an inset of 48.
                        return alignViewLocation[0] + view.getPaddingEnd() - childLocation[0];
                    } else {
                        // In LTR this is the gap from the align view's right edge, less its end
                        // padding, to the child's right edge. For example, child x 0 and width
                        // 1000, with view x 900, width 80 and end padding 10, give 1000 − 970 =
                        // 30.
                        return childLocation[0] + child.getWidth() - (alignViewLocation[0] + view.getWidth() - view.getPaddingEnd());
                    }
                } else {
                    // With no align view, the preference supplies a fixed inset.
                    return interfaces.getDividerEndInset();
                }
            }
        }
        return super.getDividerInsetEnd(parent, childPosition);
    }

    @Override
    public int getDividerInsetStart(RecyclerView parent, int childPosition) {
        if (screen == null) {
            return super.getDividerInsetStart(parent, childPosition);
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof PreferenceGroupAdapter) {
            View child = parent.getChildAt(childPosition);
            int adapterPosition = parent.getChildAdapterPosition(child);
            Preference preference = ((PreferenceGroupAdapter) adapter).getItem(adapterPosition);
            if (preference != null && preference instanceof COUIRecyclerView.ICOUIDividerDecorationInterface) {
                boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                COUIRecyclerView.ICOUIDividerDecorationInterface interfaces =
                        (COUIRecyclerView.ICOUIDividerDecorationInterface) preference;
                View view = interfaces.getDividerStartAlignView();
                if (view != null) {
                    child.getLocationInWindow(childLocation);
                    view.getLocationInWindow(alignViewLocation);
                    if (rtl) {
                        // In RTL the start side is the right, so the end-side LTR formula is
                        // mirrored using the start padding.
                        return childLocation[0] + child.getWidth() - (alignViewLocation[0] + view.getWidth() - view.getPaddingStart());
                    } else {
                        // For example, view x 32 and start padding 16 against child x 0 give an
                        // inset of 48.
                        return alignViewLocation[0] + view.getPaddingStart() - childLocation[0];
                    }
                } else {
                    return interfaces.getDividerStartInset();
                }
            }
        }
        return super.getDividerInsetStart(parent, childPosition);
    }

    @Override
    public boolean shouldDrawDivider(RecyclerView parent, int childPosition) {
        if (screen == null) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof PreferenceGroupAdapter) {
            View child = parent.getChildAt(childPosition);
            int adapterPosition = parent.getChildAdapterPosition(child);
            Preference preference = ((PreferenceGroupAdapter) adapter).getItem(adapterPosition);
            if (preference != null && preference instanceof COUIRecyclerView.ICOUIDividerDecorationInterface) {
                return ((COUIRecyclerView.ICOUIDividerDecorationInterface) preference).drawDivider();
            }
        }
        // Any other adapter, or a preference without the interface, gets no divider.
        return false;
    }
}
