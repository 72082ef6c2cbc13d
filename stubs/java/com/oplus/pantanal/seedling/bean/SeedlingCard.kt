// Stand-in for the seedling (live card) host SDK's card: the card that a host shows.
package com.oplus.pantanal.seedling.bean

class SeedlingCard(
    val seedlingCardId: String,
    var serviceInstanceId: String = "",
    val host: SeedlingHostEnum = SeedlingHostEnum.Notification,
) {
    companion object {
        @JvmStatic
        fun build(seedlingCardId: String): SeedlingCard = SeedlingCard(seedlingCardId)
    }
}
