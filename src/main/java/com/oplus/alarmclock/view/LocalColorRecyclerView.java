/*
 * RecyclerView whose top fading edge strength is always zero. Even if fading edges are turned on,
 * only the bottom edge can fade.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;

public class LocalColorRecyclerView extends COUIRecyclerView {

    public LocalColorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0.0f;
    }
}
