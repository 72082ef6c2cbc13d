/*
 * Immutable value holding a widget code and an action number, with optional string parameters.
 */
package card

data class CardAction(
    val widgetCode: String,
    val action: Int,
    val param: Map<String, String>?
) {
    companion object
}
