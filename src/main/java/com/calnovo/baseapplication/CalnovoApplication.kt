package com.calnovo.baseapplication

import android.app.Application
import com.calnovo.baseapplication.di.AppComponent
import com.calnovo.baseapplication.di.DaggerAppComponent
import com.facebook.FacebookSdk
import reader.ReaderSdkFacade
import tracking.AnalyticsTracker
import util.UrlHelper
import javax.inject.Inject

/**
 * Builds the object graph, registers the analytics tracker and starts the Facebook and reader SDKs.
 */
class CalnovoApplication : Application() {

    lateinit var component: AppComponent

    @Inject
    lateinit var readerSdkFacade: ReaderSdkFacade

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        component.inject(this)
        AnalyticsTracker.register(analyticsTracker)
        UrlHelper.init(this)
        FacebookSdk.sdkInitialize(this)
        readerSdkFacade.initializeReader()
    }
}
