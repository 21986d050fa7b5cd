/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the story and preview models its hooks pass to the app.
 */
package com.calnovo.sdk.model

/** The story open in the reader. */
data class Story(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val publicationName: String,
    val isFeaturedArticle: Boolean
)

/** The preview of a story behind the paywall. */
data class Preview(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val publicationName: String
)
