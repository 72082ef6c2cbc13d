// Stand-in for the seedling (live card) host SDK's result callback.
package com.oplus.pantanal.seedling.intent

interface IIntentResultCallBack {
    fun onIntentResultCodeCallBack(action: String, flag: Int, resultCode: Int)
}
