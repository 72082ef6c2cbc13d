// Stand-in for the card SDK's command base type; ICardCommandHandler handles its subtypes.
package com.oplus.cardwidget.domain.command.data

abstract class BaseCardCommand
