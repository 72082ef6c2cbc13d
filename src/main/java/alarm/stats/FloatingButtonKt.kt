/*
 * Removes the main button's shadow by zeroing its spot shadow colour and elevation; does nothing
 * when there is no main button.
 */
package alarm.stats

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton

fun COUIFloatingButton.hideMainButtonShadow() {
    mainFloatingButton?.setOutlineSpotShadowColor(0)
    mainFloatingButton?.elevation = 0f
}
