// Stand-in for the card SDK's widget-code helpers: a widget code is "cardType&cardId&hostId".
package com.oplus.cardwidget.util

private fun codePart(widgetCode: String, index: Int): Int =
    widgetCode.split("&").getOrNull(index)?.toIntOrNull() ?: -1

fun getCardType(widgetCode: String): Int = codePart(widgetCode, 0)

fun getCardId(widgetCode: String): Int = codePart(widgetCode, 1)

fun getHostId(widgetCode: String): Int = codePart(widgetCode, 2)
