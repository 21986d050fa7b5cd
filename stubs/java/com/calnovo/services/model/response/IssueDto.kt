/* Part of the stand-in for the services client (com.calnovo.services): an issue and its table of contents. */
package com.calnovo.services.model.response

data class IssueDto(
    val id: Int,
    val publicationId: Int,
    val name: String,
    val publicationName: String,
    val coverImage: String,
    val classification: Int,
    val price: Double,
    val currency: String
)

data class StoryDto(val id: Int, val title: String, val page: Int)

data class IssueTocDto(val issueId: Int, val stories: List<StoryDto>)
