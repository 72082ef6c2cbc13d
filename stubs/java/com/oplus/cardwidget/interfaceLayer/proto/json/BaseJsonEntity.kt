// Stand-in for the card SDK's base type of the JSON entities that the card host sends.
package com.oplus.cardwidget.interfaceLayer.proto.json

abstract class BaseJsonEntity
