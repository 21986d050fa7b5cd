/*
 * A single-method callback that is invoked to share a reader story from a context.
 */
package sharing

import android.content.Context
import com.calnovo.sdk.model.Story

fun interface ShareArticleListener {
    fun onShareArticle(context: Context, story: Story)
}
