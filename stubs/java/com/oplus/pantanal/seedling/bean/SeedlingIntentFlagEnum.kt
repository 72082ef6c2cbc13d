// Stand-in for the seedling (live card) host SDK's intent flag.
package com.oplus.pantanal.seedling.bean

enum class SeedlingIntentFlagEnum(val flag: Int) {
    START(0),
    END(1),
}
