/*
 * Preference row holding a switch for the morning feature. Each bind reads the stored on/off state
 * into the switch and fills the summary with tip text. A tap on the row does not flip the switch.
 * It only reports the requested state, the opposite of the current check, to the listener. The
 * switch's visible state therefore changes only through setChecked, uncheck or a rebind.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.preference.COUIPreference;

import app.resources.ViewIds;

import app.morning.MorningBroadcastManager;
import app.morning.MorningPlayTools;

public class MorningSwitchPreference extends COUIPreference {

    public Context context;

    public COUISwitch switchView;

    public TextView summaryView;

    public OnSwitchChangeListener listener;

    private MorningSwitchPreference(Context context) {
        this(context, null);
    }

    public MorningSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorningSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Reports !isChecked without changing the switch itself. Row sound effects are turned off and
     * switch sound is turned on, so any click sound is left to the switch.
     */
    public final void onItemClick(PreferenceViewHolder preferenceViewHolder, View view) {
        if (switchView != null) {
            switchView.setTactileFeedbackEnabled(true);
            switchView.setShouldPlaySound(true);
            preferenceViewHolder.itemView.setSoundEffectsEnabled(false);
            listener.onSwitchChanged(!switchView.isChecked());
        }
    }

    public void uncheck() {
        if (switchView != null) {
            switchView.setTactileFeedbackEnabled(true);
            switchView.setChecked(false);
        }
    }

    public void setListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // switchView and summaryView are looked up again on every bind, because the holder can
        // differ between binds.
        super.onBindViewHolder(holder);
        switchView = holder.itemView.findViewById(android.R.id.switch_widget);
        summaryView = holder.itemView.findViewById(ViewIds.summary);
        summaryView.setText(MorningBroadcastManager.buildMorningTipText(context));
        holder.itemView.setSoundEffectsEnabled(false);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));

        if (switchView != null) {
            boolean isOn = MorningPlayTools.isMorningSwitchOn(context);
            switchView.setTactileFeedbackEnabled(true);
            // Sound is off while the stored state is applied, so binding plays no click. The empty
            // checked-change listener replaces any earlier one, so programmatic checks report
            // nothing.
            switchView.setShouldPlaySound(false);
            switchView.setChecked(isOn);
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 开关的切换由 itemView 的点击处理，这里不通知监听器
                }
            });
        }
    }

    /**
     * 设置选中状态，不会触发监听器
     * @param isOn 是否选中
     */
    public void setChecked(boolean isOn) {
        // Before the first bind switchView is null and this does nothing. The shown state then
        // comes from isMorningSwitchOn when the row is bound.
        if (switchView != null) {
            switchView.setTactileFeedbackEnabled(true);
            switchView.setChecked(isOn);
        }
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(Boolean isOn);
    }

}
