package com.calnovo.baseapplication

import android.app.Application
import com.calnovo.baseapplication.di.AppComponent
import com.calnovo.baseapplication.di.DaggerAppComponent
import com.calnovo.baseapplication.library.data.repository.LibraryRepository
import com.facebook.FacebookSdk
import reader.ReaderSdkFacade
import analytics.AnalyticsTracker
import util.UrlHelper
import javax.inject.Inject

/**
 * Builds the object graph, registers the analytics tracker and starts the Facebook and reader SDKs; the reader
 * reports to the same tracker and its "thank you for reading" button archives the issue.
 */
class CalnovoApplication : Application() {

    lateinit var component: AppComponent

    @Inject
    lateinit var readerSdkFacade: ReaderSdkFacade

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var libraryRepository: LibraryRepository

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        component.inject(this)
        AnalyticsTracker.register(analyticsTracker)
        UrlHelper.init(this)
        FacebookSdk.sdkInitialize(this)
        readerSdkFacade.addAnalyticTracker(analyticsTracker)
        readerSdkFacade.initializeReader()
        // "Thank you for reading" archives the issue; without a user, a connection or the issue in the library nothing is archived
        readerSdkFacade.setThankYouCallbackAction { runCatching { libraryRepository.archive(it.issueId) } }
    }
}
