/* Part of the stand-in for the services client (com.calnovo.services). */
package com.calnovo.services.model.response

data class IssueDto(val id: Int, val publicationId: Int, val name: String, val publicationName: String, val coverImage: String)

data class StoryDto(val id: Int, val title: String)

data class IssueTocDto(val stories: List<StoryDto>)
