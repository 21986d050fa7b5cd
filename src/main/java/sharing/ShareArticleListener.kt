package sharing

import android.content.Context
import com.calnovo.sdk.model.Story

/** Shares the story the reader shows when its share-story button is tapped. */
fun interface ShareArticleListener {

    fun onShareArticle(context: Context, story: Story)
}
