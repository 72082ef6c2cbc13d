package com.google.android.appfunctions.schema.common.v1.email

import androidx.appsearch.annotation.Document
import java.util.Objects

/** The data structure for email account. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.email.Account")
public class Account(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  /** The name of the account. */
  @Document.StringProperty(required = true) val name: String,
  /** The email address of the account. */
  @Document.StringProperty(required = true) val emailAddress: String,
) {
  /**
   * Namespace is left out of equality, but the id is compared, so accounts with equal name and
   * address yet different ids differ.
   */
  override fun equals(other: Any?): Boolean =
    other is Account &&
      id == other.id &&
      name == other.name &&
      emailAddress == other.emailAddress

  /**
   * Kept in step with equals over id, name and emailAddress.
   */
  override fun hashCode(): Int = Objects.hash(id, name, emailAddress)
}
