/*
 * Maps an 8-slot tree with no includes: slots 0–2 (`parent`, `stopWatch`, `stopWatchDotTv`) come
 * from layout binding tags, and slots 3–7 come from view ids. Bit 0x1 of `mDirtyFlags` marks a
 * changed click listener and bit 0x2 a full invalidate. `executeBindings` tests both with mask 0x3
 * and then installs, or clears, the listener on the time and dot text views. One
 * `ClickListenerWrapper` is reused, so replacing the listener changes its target instead of making
 * a new wrapper each time.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.stopwatch.StopWatchView;
import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.ViewIds;

public class StopwatchMidIncludeBindingImpl extends StopwatchMidIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3–7 are looked up by id; the constructor casts each index to its view type, for
    // example slot 4 to `WaterClockView`.
    sViewsWithIds.put(ViewIds.stop_watch_rl, 3);
    sViewsWithIds.put(ViewIds.stop_watch_bg, 4);
    sViewsWithIds.put(ViewIds.stop_watch_dial_scale, 5);
    sViewsWithIds.put(ViewIds.stop_watch_divider, 6);
    sViewsWithIds.put(ViewIds.stop_watch_scale, 7);
  }

  private long mDirtyFlags = -1L;

  /**
   * Created lazily on the first non-null listener, then kept for the life of the binding.
   */
  private ClickListenerWrapper clickListenerWrapper;

  public StopwatchMidIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StopwatchMidIncludeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing in this layout is observed; `onFieldChange` can therefore
    // always return false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (StopWatchTextView) bindings[1]
        , (WaterClockView) bindings[4]
        , (StopWatchView) bindings[5]
        , (View) bindings[6]
        , (StopWatchTextSmallView) bindings[2]
        , (RelativeLayout) bindings[3]
        , (StopWatchView) bindings[7]
        );
    // These three views carried binding tags only so they could be found during mapping; clearing
    // the tags frees them for other use.
    this.parent.setTag(null);
    this.stopWatch.setTag(null);
    this.stopWatchDotTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate bit, and the 0x3 mask in `executeBindings` includes it, so the
        // listener is reapplied even when unchanged.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (2 == variableId) {
        setClickListener((View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    // Sets bit 0x1 so the next `executeBindings` pushes the new listener onto the views.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 2 matches the id handled in `setVariable`, so observers of this binding hear about the
    // new listener.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    View.OnClickListener wrappedClickListener = null;

    // Example: after `setClickListener(l)` the flags are 0x1, and 0x1 & 0x3 is non-zero, so `l` is
    // wrapped. With a null listener the wrapped value stays null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (clickListener != null) {
          // reuse one wrapper for every listener set
          clickListenerWrapper = (clickListenerWrapper == null) ? new ClickListenerWrapper() : clickListenerWrapper;
          wrappedClickListener = clickListenerWrapper.setListener(clickListener);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null wrapped listener removes any earlier click handler from both views, rather than
      // leaving the old one in place.
      this.stopWatch.setOnClickListener(wrappedClickListener);
      this.stopWatchDotTv.setOnClickListener(wrappedClickListener);
    }
  }
  public static class ClickListenerWrapper implements View.OnClickListener {
      public View.OnClickListener listener;

      public ClickListenerWrapper setListener(View.OnClickListener listener) {
          this.listener = listener;
          // Returns null for a null listener, so callers set no handler instead of a wrapper whose
          // `onClick` would have no target.
          return listener == null ? null : this;
      }

      @Override
      public void onClick(View view) {
          // Forwards to whatever listener was set last, so every view sharing this wrapper follows
          // the latest `setListener` call.
          this.listener.onClick(view);
      }
  }
}
