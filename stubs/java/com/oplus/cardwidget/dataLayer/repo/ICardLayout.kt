// Stand-in for the card SDK's layout holder type that ICardLayoutRepository registers per card.
package com.oplus.cardwidget.dataLayer.repo

interface ICardLayout
