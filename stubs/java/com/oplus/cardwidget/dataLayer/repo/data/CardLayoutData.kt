// Stand-in for the card SDK's layout data base type, stored per card by ICardLayoutRepository.
package com.oplus.cardwidget.dataLayer.repo.data

abstract class CardLayoutData
