/*
 * Sets up the app's floating action button: shows or hides it, colours its main button by enabled
 * state, and installs a change listener whose action depends on the tab index.
 * updateFloatingButton either hides the button or shows it and hands colouring to
 * setFloatingButtonEnabled. setFloatingButton applies the add icon and content description, then
 * registers a listener that acts only when stateHolder reports consent. On tab 0 the listener
 * opens the media statement dialog, and on tab 1 it asks the world-clock fragment to add a city.
 * Each entry point logs and returns early when its context or button is null.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.activity.ComponentActivity;

import color.ColorUtil;
import app.log.ClockLogger;
import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.statement.StatementDialogUtils;
import app.ui.PrivacyPolicyAlert;
import app.worldclock.WorldClockBaseFragment;
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.AlarmClock;

public class FloatingButtonTool {
    /**
     * Holds the state read by the listener installed in setFloatingButton; both tab branches act
     * only when its isConsented() returns true.
     */
    public ConsentChecker stateHolder = new ConsentChecker();

    /**
     * Static accessor the anonymous listener uses to reach this tool's stateHolder.
     */
    public static ConsentChecker getStateHolder(FloatingButtonTool floatingButtonTool){
        return floatingButtonTool.stateHolder;
    }
    /**
     * A null button is logged and left untouched; isEnabled matters only when isAddEnable is true,
     * e.g. (true, false) shows the button with the default background.
     */
    public void updateFloatingButton(Context context,COUIFloatingButton couiFloatingButton,
                                     boolean isAddEnable, boolean isEnabled){
        if (couiFloatingButton == null) {
            ClockLogger.debugTagged("FloatingButtonTool", " updateFloatingButton couiFloatingButton ");
            return;
        }
        // isAddEnable true shows the button and applies the enabled or default background; false
        // hides it.
        boolean isHidden = !isAddEnable;
        if (isHidden) {
            couiFloatingButton.setVisibility(View.GONE);
        } else {
            couiFloatingButton.setVisibility(View.VISIBLE);
            setFloatingButtonEnabled(context, couiFloatingButton, isEnabled);
        }
    }
    /**
     * Writes the same colour to two places: the main-button background colour state list and the
     * main view's own background.
     */
    public final void setFloatingButtonEnabled(Context context, COUIFloatingButton floatingButton, boolean isEnabled) {
        if (context == null || floatingButton == null) {
            ClockLogger.debugTagged("FloatingButtonTool", " setFloatBtnEnabled couiFloatingButton ");
            return;
        }
        if (isEnabled) {
            // Enabled state resolves the theme attribute couiColorPrimary against the given
            // context, so the colour follows the current theme.
            floatingButton.setMainFloatingButtonBackgroundColor(ColorStateList.valueOf((ColorUtil.getColor(context, AttrIds.couiColorPrimary))));
            floatingButton.getMainFloatingButton().setBackgroundColor(ColorUtil.getColor(context, AttrIds.couiColorPrimary));
        } else {
            // Disabled state uses a fixed colour resource rather than a theme attribute.
            floatingButton.setMainFloatingButtonBackgroundColor(ColorStateList.valueOf(context.getColor(ColorIds.main_floating_button_bg_color)));
            floatingButton.getMainFloatingButton().setBackgroundColor(context.getColor(ColorIds.main_floating_button_bg_color));
        }
    }

    @SuppressLint("NewApi")
    public void setFloatingButton(final int tabIndex, final Context context, COUIFloatingButton couiFloatingButton,
                                  String floatingButtonDescriptionInfo){
        if (context == null || couiFloatingButton == null) {
            ClockLogger.debugTagged("FloatingButtonTool", " setFloatingButton couiFloatingButton ");
            return;
        }

        // May be null; in that case only the content description step is skipped.
        View mainFloatingButton = couiFloatingButton.getMainFloatingButton();

        // The add icon is applied on every call, whatever the tab index.
        Drawable addIcon = context.getDrawable(DrawableIds.color_floating_button_icon_add);
        couiFloatingButton.setMainFabDrawable(addIcon);

        // Disable dark mode forcing
        couiFloatingButton.setForceDarkAllowed(false);

        if (mainFloatingButton != null) {
            mainFloatingButton.setContentDescription(floatingButtonDescriptionInfo);
        }

        // Register change listener
        couiFloatingButton.setOnChangeListener(new COUIFloatingButton.OnChangeListener() {
            @Override
            public boolean f() {
                // The tab 0 and tab 1 checks are separate ifs, so at most one runs for a given
                // tabIndex; any other index falls through to return false.
                try {
                    //检查并处理闹钟相关逻辑
                    if (tabIndex == 0 && getStateHolder(FloatingButtonTool.this).isConsented()) {
                        // A context that is not a ComponentActivity throws ClassCastException
                        // here, which the catch below logs before returning false.
                        final ComponentActivity activity = (ComponentActivity) context;
                        // The statement is shown only for an AlarmClock that is not finishing.
                        if (activity != null && !activity.isFinishing() && activity instanceof AlarmClock) {
                            ClockLogger.debugTagged("FloatingButtonTool", " TAB_INDEX_ALARMCLOCK");
                            // 跳转到弹窗页
                            StatementDialogUtils u = StatementDialogUtils.INSTANCE;
                            // Agreeing calls requestPermissionsFlow(true, true, false) on the
                            // AlarmClock; dismissing only logs.
                            u.showMediaStatement(activity, new PrivacyPolicyAlert.PolicyCallback() {
                                @Override
                                public void onAgree() {
                                    ((AlarmClock) activity).requestPermissionsFlow(true, true, false);
                                }

                                @Override
                                public void onDismiss() {
                                    ClockLogger.infoTagged("FloatingButtonTool", "mediaStatement exit");
                                }
                            }, false);
                        }
                    }
                    //检查并处理世界时钟城市添加逻辑
                    if (tabIndex == 1) {
                        if (getStateHolder(FloatingButtonTool.this).isConsented()) {
                            ClockLogger.debugTagged("FloatingButtonTool", " TAB_INDEX_GLOBALCITY");
                            Activity activity = (Activity) context;
                            // Returning false here ends the callback before the fragment is looked
                            // up.
                            if(activity == null || activity.isFinishing()){
                                return false;
                            }
                            if(activity instanceof AlarmClock) {
                                AlarmClock alarmClock = (AlarmClock)activity;
                                WorldClockBaseFragment fragment = AlarmClock.getWorldClockFragment(alarmClock);
                                // The add-city call is made only when AlarmClock returns a
                                // fragment.
                                if (fragment != null) {
                                    //调用世界时钟片段的城市添加方法
                                    fragment.onAddCityClicked();
                                }
                            }
                        }
                    }
                    // Every path through this callback returns false, including the catch block.
                    return false;
                } catch (Exception e) {
                    // Any exception from the casts or the called methods is logged at info level
                    // and not rethrown.
                    ClockLogger.infoTagged("FloatingButtonTool", " setOnChangeListener" + e.toString());
                    return false;
                }
            }

            // The expanded-state callback takes no action.
            @Override
            public void s(boolean expanded) {
            }
        });
    }
}
