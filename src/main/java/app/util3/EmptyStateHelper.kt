/*
 * Picks an empty-state picture for an EffectiveAnimationView from the theme and a style code, then
 * shows it. When the AOD state from Providers asks for a static image, a drawable is set with
 * setImageResource. Otherwise, only while o() returns false, an animation resource is set, the
 * view is made visible and u() is called. If o() returns true and no static image is wanted, the
 * view is left as it was.
 */
package app.util3

import android.view.View
import app.resources.DrawableIds
import app.resources.DrawableResources
import com.oplus.anim.EffectiveAnimationView

object EmptyStateHelper {

    /**
     * Style 4 selects the search pictures. Style 0, the default -1 and any other value select the
     * alarm pictures, so style = 7 with isBlackTheme = false ends on icon_alarm_empty_light.
     */
    @JvmStatic
    fun showEmptyView(isBlackTheme: Boolean, view: EffectiveAnimationView?, style: Int = -1) {

        if (view == null) return
        when {
            Providers.getAodState().shouldShowStaticImage() -> {
                // 4 使用搜索空页面，其余使用闹钟空页面
                when (style) {
                    0 -> {
                        if (isBlackTheme) {
                            view.setImageResource(DrawableIds.icon_alarm_empty_dark)
                        } else {
                            view.setImageResource(DrawableIds.icon_alarm_empty_light)
                        }
                    }

                    4 -> {
                        if (isBlackTheme) {
                            view.setImageResource(DrawableIds.icon_search_empty_dark)
                        } else {
                            view.setImageResource(DrawableIds.icon_search_empty_light)
                        }
                    }

                    else -> {
                        if (isBlackTheme) {
                            view.setImageResource(DrawableIds.icon_alarm_empty_dark)
                        } else {
                            view.setImageResource(DrawableIds.icon_alarm_empty_light)
                        }
                    }
                }
                view.visibility = View.VISIBLE
            }

            // This branch is reached only when no static image is wanted; the static branch wins
            // even when o() would be false.
            !view.o() -> {
                when (style) {
                    0 -> {
                        if (isBlackTheme) {
                            view.setAnimation(DrawableResources.alarm_empty_dark)
                        } else {
                            view.setAnimation(DrawableResources.alarm_empty_light)
                        }
                    }

                    4 -> {
                        if (isBlackTheme) {
                            view.setAnimation(DrawableResources.search_empty_dark)
                        } else {
                            view.setAnimation(DrawableResources.search_empty_light)
                        }
                    }

                    else -> {
                        if (isBlackTheme) {
                            view.setAnimation(DrawableResources.alarm_empty_dark)
                        } else {
                            view.setAnimation(DrawableResources.alarm_empty_light)
                        }
                    }
                }
                view.visibility = View.VISIBLE
                // u() runs after the animation resource and visibility are set, so it acts on the
                // resource that was just chosen.
                view.u()
            }
        }
    }
}
