/*
 * Shows one issue's cover image under a toolbar titled with the publication name, both read from
 * extras written by getCallingIntent. onCreate first inflates the layout and configures the
 * toolbar, then loads the image, because setData writes into the bound image view.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yachts.international.R
import com.calnovo.core.presentation.view.CalnovoToolbar
import app.ui.binding.IssueCoverLayoutBinding
import util.ImageLoader
import util.UrlHelper

class IssueCoverActivity : BaseIssueCoverActivity() {

    private lateinit var binding: IssueCoverLayoutBinding
    private lateinit var toolbar: CalnovoToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
        setData()

    }

    private fun getViews() {
        binding = IssueCoverLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
    }

    private fun setData() {
        // A missing bundle or key gives "", which is still passed through UrlHelper.getImageUrl
        // before loading.
        ImageLoader.loadImage(binding.coverImageview, UrlHelper.getImageUrl(intent.extras?.getIssueCoverImage() ?: ""))
    }

    private fun setToolbar() {
        val title = intent.extras?.getPublicationName() ?: ""
        // Looked up by id, so this must run after setContentView in getViews or the view would not
        // be found.
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this).withBackNavigation(true).withTitleEnabled(true).withTitle(title)
    }

    companion object {
        /**
         * Public request code; nothing in this class reads it.
         */
        const val REQUEST_CODE_ISSUE_COVER = 1020

        private const val EXTRA_ISSUE_COVER_IMAGE = "ISSUE_COVER_IMAGE"
        private const val EXTRA_PUBLICATION_NAME = "PUBLICATION_NAME"

        private fun Bundle.getIssueCoverImage(): String = getString(EXTRA_ISSUE_COVER_IMAGE, "")
        private fun Bundle.getPublicationName(): String = getString(EXTRA_PUBLICATION_NAME, "")

        fun getCallingIntent(
            context: Context,
            publicationName: String,
            issueCoverImage: String
        ) =
            Intent(context, IssueCoverActivity::class.java).apply {
                putExtra(EXTRA_PUBLICATION_NAME, publicationName)
                putExtra(EXTRA_ISSUE_COVER_IMAGE, issueCoverImage)
            }

    }

}
