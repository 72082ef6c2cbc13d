/*
 * DiffUtil callback over two nullable city lists. A null list counts as size 0. Rows are matched
 * by cityId, and contents count as unchanged only when every compared field is equal.
 */
package app.worldclock

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

class CityDiffCallback(
    private val oldList: List<City>?,
    private val newList: List<City>?,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    /**
     * Two cities with null cityId compare as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList?.get(oldItemPosition)?.cityId == newList?.get(newItemPosition)?.cityId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCity = oldList?.get(oldItemPosition)
        val newCity = newList?.get(newItemPosition)
        // TextUtils.equals treats two nulls as equal, so a name null in both lists counts as
        // unchanged. Any one differing field, such as selected or offset, makes the row rebind.
        return oldCity?.cityId == newCity?.cityId &&
                TextUtils.equals(
                    oldCity?.cityName,
                    newCity?.cityName
                ) &&
                TextUtils.equals(
                    oldCity?.country,
                    newCity?.country
                ) &&
                TextUtils.equals(
                    oldCity?.timezone,
                    newCity?.timezone
                ) &&
                oldCity?.id == newCity?.id && oldCity?.sortOrder == newCity?.sortOrder && oldCity?.flag2 == newCity?.flag2 &&
                oldCity?.flag == newCity?.flag && oldCity?.selected == newCity?.selected && oldCity?.offset == newCity?.offset
    }
}
