/*
 * Maps a table-of-contents response to a list that holds each story's id and title, in the
 * response's order.
 */
package mappers

import com.calnovo.services.model.response.IssueTocDto
import tocmodel.IssueToc
import tocmodel.IssueTocInformationList

object IssueTocMapper {
    fun transformToIssueTocList(issueTocDto: IssueTocDto) = IssueTocInformationList(issueTocDto.stories.map { IssueToc(it.id, it.title) })
}
