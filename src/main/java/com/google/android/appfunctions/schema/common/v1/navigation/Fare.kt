/*
 * Records a route's cost as an AppSearch document with a required currency string and a required
 * double amount.
 */
package com.google.android.appfunctions.schema.common.v1.navigation

import androidx.appsearch.annotation.Document
import androidx.appsearch.annotation.Document.DoubleProperty
import androidx.appsearch.annotation.Document.Id
import androidx.appsearch.annotation.Document.Namespace
import androidx.appsearch.annotation.Document.StringProperty
import java.util.Objects

/**
 * The cost of a route, as a currency and an amount.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.navigation.Fare")
public class Fare(
    @Namespace
    public val namespace: String = "",
    @Id
    public val id: String = "",
    @StringProperty(required = true)
    public val currency: String,
    @DoubleProperty(required = true)
    public val amount: Double,
) {
  /**
   * Two fares are equal when currency and amount both match, and namespace and id do not matter.
   */
  override fun equals(other: Any?): Boolean = other is Fare && (currency == other.currency &&
          amount == other.amount)

  /**
   * Hashes currency and the boxed amount, the same fields that equals checks.
   */
  override fun hashCode(): Int = Objects.hash(currency, amount)
}
