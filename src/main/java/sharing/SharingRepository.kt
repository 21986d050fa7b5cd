package sharing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import configuration.ConfigurationRepository
import share.ShareContent
import javax.inject.Inject

/** Opens Android's share sheet for an issue or a story. */
class SharingRepository @Inject constructor(
    private val application: Application,
    private val configurationRepository: ConfigurationRepository
) {

    /** Shares the story with its address under the share web URL. */
    fun getWebShareArticleListener() = ShareArticleListener { context, story ->
        openShareSheet(context, story.title, "${story.title} - ${story.publicationName}\n" +
            "${configurationRepository.getShareWebUrl()}/${story.publicationId}/${story.issueId}/${story.id}")
    }

    fun getDefaultShareArticleListener() = ShareArticleListener { context, story ->
        openShareSheet(context, story.title, "${story.title} - ${story.publicationName}")
    }

    /** The issue's address is added when the share web URL is set and web sharing is not disabled. */
    fun share(content: ShareContent) {
        val webUrl = configurationRepository.getShareWebUrl()
        val text = "${content.issueName} - ${content.publicationName}"
        val withLink = webUrl.isNotEmpty() && !configurationRepository.isWebShareDisabled()
        openShareSheet(application, content.issueName, if (withLink) "$text\n$webUrl/${content.publicationId}/${content.issueId}" else text)
    }

    private fun openShareSheet(context: Context, subject: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
