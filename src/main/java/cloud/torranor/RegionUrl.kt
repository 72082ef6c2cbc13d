/*
 * Appends the check-update path to the region's base url and leaves the %s in it unfilled.
 */
package cloud.torranor

internal fun Region.buildCheckUpdateUrl(): String {
    return "${this.baseUrl}/v5/sdk/%scheckUpdate"
}
