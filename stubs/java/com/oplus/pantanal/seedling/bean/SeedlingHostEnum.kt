// Stand-in for the seedling (live card) host SDK's host list.
package com.oplus.pantanal.seedling.bean

enum class SeedlingHostEnum(val hostId: Int) {
    Notification(1),
    SecondaryNotification(2),
    StatusBar(3),
}
