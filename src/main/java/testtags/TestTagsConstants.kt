package testtags

/** Tags that tests find composables by. */
object TestTagsConstants {
    const val NEWSSTAND_SELECTOR_ITEM = "newsstand_selector_item"
}
