// Stand-in for the card SDK's data pack: the app's pack writes a card's data into the coder.
package com.oplus.cardwidget.domain.pack

import com.oplus.smartenginehelper.dsl.DSLCoder

abstract class BaseDataPack {
    /** Returns false when there is nothing to send. */
    abstract fun onPack(coder: DSLCoder): Boolean
}
