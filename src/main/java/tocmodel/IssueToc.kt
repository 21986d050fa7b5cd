/*
 * A story's id and title, and the ordered list of them.
 */
package tocmodel

data class IssueToc(val id: Int, val title: String)

data class IssueTocInformationList(val items: List<IssueToc>)
