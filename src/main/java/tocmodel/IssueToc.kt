package tocmodel

/** One story in an issue's table of contents. */
data class IssueToc(val id: Int, val title: String, val page: Int)

data class IssueTocInformationList(val items: List<IssueToc>)
