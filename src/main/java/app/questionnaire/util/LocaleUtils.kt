/*
 * Joins language and country with a hyphen, e.g. en-US; a null locale yields an empty string.
 */
package app.questionnaire.util

import java.util.Locale

fun formatLocale(locale: Locale?): String {
    return if (locale != null) locale.language + "-" + locale.country else ""
}
