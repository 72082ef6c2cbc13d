/*
 * Carries a Timer2.UiStatus as a ConfigChange, with data-class equals and copy.
 */
package app.valmebex

import app.uistatus.Timer2

data class ValmeBexConfig(val mUiStatus: Timer2.UiStatus) : ConfigChange
