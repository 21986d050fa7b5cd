/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the story and preview models its hooks pass to the app.
 */
package com.calnovo.sdk.model

data class Story(val id: Int, val issueId: Int, val publicationId: Int, val title: String, val publicationName: String, val isFeaturedArticle: Boolean)

data class Preview(val id: Int, val issueId: Int, val publicationId: Int, val title: String, val publicationName: String)
