package model

/**
 * One entry of the Spotify lists: a track or other media item, or a category header. The link is
 * the item's media URI (for a category, its media id); it also identifies the item in the lists.
 */
data class SearchTypes(
    val link: String?,
    val coverUrl: String?,
    val name: String?,
    val description: String?,
    val type: ItemType
) {
    /**
     * mediaId and keyword are both the link, so they are always equal and null together.
     */
    val mediaId: String? get() = link
    val keyword: String? get() = link
    val title: String? get() = name

    /** The search tabs' categories come first: a tab's position in ItemType is its category id. */
    enum class ItemType {
        /**
         * Reordering these changes the category ids, because a search tab's ordinal is its
         * category id.
         */
        TYPE_TRACK, TYPE_ARTIST, TYPE_ALBUM, TYPE_PLAYLIST, TYPE_EPISODE, TYPE_RNS, TYPE_CATEGORY
    }
}
