package app.clocktype

import app.resources.DrawableIds

/**
 * The clock widget's digit images, indexed by the digit they show.
 */
object DigitImages {
    /**
     * Entry i must be digit i's image, so keep all ten in order; digits[d] needs d in 0..9.
     */
    @JvmField
    val digits = intArrayOf(
        DrawableIds.ic_clock_widget_num_0, DrawableIds.ic_clock_widget_num_1,
        DrawableIds.ic_clock_widget_num_2, DrawableIds.ic_clock_widget_num_3,
        DrawableIds.ic_clock_widget_num_4, DrawableIds.ic_clock_widget_num_5,
        DrawableIds.ic_clock_widget_num_6, DrawableIds.ic_clock_widget_num_7,
        DrawableIds.ic_clock_widget_num_8, DrawableIds.ic_clock_widget_num_9
    )
}
