package window.spacing

/**
 * One entry of a popup list ([PopupDialog], [ListPopup]): its title, whether it can be picked and
 * whether it shows as the current choice.
 */
class ListItem private constructor(
    val title: String?,
    val isEnabled: Boolean,
    var isSelected: Boolean
) {
    /**
     * isSelected stays writable after build; PopupDialog reads it again at every show.
     */
    class Builder {
        private var title: String? = null
        private var enabled = true
        private var selected = false

        /**
         * Unset fields keep their defaults: no title, enabled and not selected.
         */
        fun setTitle(title: String?) = apply { this.title = title }

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun setSelected(selected: Boolean) = apply { this.selected = selected }

        fun build() = ListItem(title, enabled, selected)
    }
}
