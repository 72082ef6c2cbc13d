/*
 * Connects the large world clock layout to its two bindable values and to the included toolbar
 * binding. The constructor gathers eighteen views through mapBindings, using sIncludes for the
 * toolbar include and sViewsWithIds for views found by id, then calls invalidateAll. Setters and
 * toolbar change callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, updates only the views whose inputs changed,
 * and then runs the toolbar's own pass. Bit 1 tracks toolbar changes, 2 the click listener, 4 the
 * time text and 8 a full refresh.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WorldClockViewLargeLayoutBindingImpl extends WorldClockViewLargeLayoutBinding {
    /**
     * Describes the single include: inside the view at index 4 (the coordinator), the toolbar
     * layout's binding goes into slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 6 to 17 for views found by id; slots 0 to 5 hold tagged views
     * and the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending work as bits: 1 toolbar include changed, 2 click listener, 4 time text, 8
     * everything; zero means nothing to apply.
     */
    private long mDirtyFlags;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards, so cyroTiaCl
     * keeps receiving the same wrapper object.
     */
    private ClickListenerWrapper clickListenerWrapper;

    public WorldClockViewLargeLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 18 is the size of the array mapBindings fills, matching the indices 0 to 17 read by the
        // private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private WorldClockViewLargeLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Local field count 1 covers the toolbar include, which onFieldChange sees as field 0.
        super(dataBindingComponent, view, 1, (COUIFloatingButton) objArr[17], (RelativeLayout) objArr[16], (CoordinatorLayout) objArr[4], (WaterClockView) objArr[10], (AlarmCyroTiaHour) objArr[12], (AlarmCyroTiaMinute) objArr[13], (RelativeLayout) objArr[9], (AlarmCyroTiaSecond) objArr[14], (AlarmCyroTiaTable) objArr[11], (ConstraintLayout) objArr[1], (TextView) objArr[2], (TextView) objArr[3], (AlarmCyroTiaTextView) objArr[15], (Guideline) objArr[7], (NestedScrollableHost) objArr[0], (COUIRecyclerView) objArr[8], (NestedScrollableHost) objArr[6], (CollapsingClockAppbarDividerLayoutBinding) objArr[5]);
        // -1 sets every bit, but invalidateAll at the end of this constructor replaces it with 8.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views.
        this.coordinator.setTag(null);
        this.cyroTiaCl.setTag(null);
        this.dialMsgBigTv.setTag(null);
        this.dialWordMsgBigTv.setTag(null);
        this.worldClockBigCl.setTag(null);
        // Registers the toolbar binding as contained in this one, so it is treated as part of this
        // binding.
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(view);
        // Sets bit 8 so the first executeBindings applies both the listener and the text, even
        // while both are still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending toolbar binding also counts, so a caller waiting for a settled layout waits
        // for the include as well.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.worldClockToolbarInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR: bit 8 is tested by both checks in executeBindings,
            // so it covers any bits already pending.
            this.mDirtyFlags = 8;
        }
        this.worldClockToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only field 0, the toolbar include, is observed; any other field id reports no change.
        if (i != 0) {
            return false;
        }
        return onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) obj, i2);
    }

    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding collapsingClockAppbarDividerLayoutBinding, int i) {
        // Only change id 0 sets bit 1; other ids return false, so they trigger no rebind.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        this.worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Variable id 2 is the click listener and 5 the time text; an object of the wrong type
        // fails the cast with ClassCastException, and any other id returns false.
        if (2 == i) {
            setClickListener((View.OnClickListener) obj);
        } else if (5 != i) {
            return false;
        } else {
            setTimeInfo((String) obj);
        }
        return true;
    }

    @Override // com.oplus.alarmclock.databinding.WorldClockViewLargeLayoutBinding
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells property observers about id 2, then schedules the pass that applies bit 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // com.oplus.alarmclock.databinding.WorldClockViewLargeLayoutBinding
    public void setTimeInfo(@Nullable String str) {
        this.mTimeInfo = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Property id 5 matches the time-text id handled in setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        ClickListenerWrapper clickListenerWrapper;
        long j;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a setter that runs during
            // this pass sets its bit again for the next pass and the change is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mClickListener;
        String str = this.mTimeInfo;
        // 10 is bits 2 and 8: the listener is recomputed only when it changed or on a full
        // refresh, and a null listener yields a null wrapper.
        if ((j & 10) == 0 || onClickListener == null) {
            clickListenerWrapper = null;
        } else {
            ClickListenerWrapper clickListenerWrapper2 = this.clickListenerWrapper;
            if (clickListenerWrapper2 == null) {
                clickListenerWrapper2 = new ClickListenerWrapper();
                this.clickListenerWrapper = clickListenerWrapper2;
            }
            // setDelegate returns the wrapper itself here because the listener is known to be
            // non-null.
            clickListenerWrapper = clickListenerWrapper2.setDelegate(onClickListener);
        }
        if ((j & 10) != 0) {
            this.cyroTiaCl.setOnClickListener(clickListenerWrapper);
        }
        // 12 is bits 4 and 8. After only setTimeInfo the flags are 4: 4 & 10 is 0, so the listener
        // is left alone, while 4 & 12 is 4, so both text views get the new string.
        if ((j & 12) != 0) {
            TextViewBindingAdapter.setText(this.dialMsgBigTv, str);
            TextViewBindingAdapter.setText(this.dialWordMsgBigTv, str);
        }
        // The toolbar include runs its own pass last, whether or not any bit here was set.
        executeBindingsOn(this.worldClockToolbarInclude);
    }

    /**
     * Lets the binding change the listener without handing cyroTiaCl a new object each time;
     * onClick forwards to the current delegate.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        public View.OnClickListener delegate;

        /**
         * Returns null for a null delegate, so the result can go straight to setOnClickListener
         * and clear the listener.
         */
        public ClickListenerWrapper setDelegate(View.OnClickListener onClickListener) {
            this.delegate = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        sIncludes = includedLayouts;
        // The include sits inside the view at index 4, and its binding is stored at index 5 of the
        // same array.
        includedLayouts.setIncludes(4, new String[]{"collapsing_clock_appbar_divider_layout"}, new int[]{5}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.world_clock_content, 6);
        sViewsWithIds.put(ViewIds.guide, 7);
        sViewsWithIds.put(ViewIds.world_clock_big_list, 8);
        sViewsWithIds.put(ViewIds.dial_clock_big_rl, 9);
        sViewsWithIds.put(ViewIds.dial_clock_bg_big, 10);
        sViewsWithIds.put(ViewIds.dial_clock_big_table, 11);
        sViewsWithIds.put(ViewIds.dial_clock_big_hour, 12);
        sViewsWithIds.put(ViewIds.dial_clock_big_minute, 13);
        sViewsWithIds.put(ViewIds.dial_clock_big_second, 14);
        sViewsWithIds.put(ViewIds.dial_word_time_big_tv, 15);
        sViewsWithIds.put(ViewIds.button_rl, 16);
        sViewsWithIds.put(ViewIds.button, 17);
    }
}
