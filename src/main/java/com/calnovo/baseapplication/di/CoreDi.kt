package com.calnovo.baseapplication.di

import analytics.backend.RecordingAnalyticsTracker
import configuration.ConfigurationRepository
import configuration.ResourcesConfigurationRepository
import dagger.Binds
import analytics.AnalyticsTracker

interface CoreInjector {
    /** The analytics stand-in, for runs and tests that read what the app sent. */
    fun recordingAnalyticsTracker(): RecordingAnalyticsTracker
}

@dagger.Module
abstract class CoreModule {

    @Binds
    abstract fun configurationRepository(repository: ResourcesConfigurationRepository): ConfigurationRepository

    @Binds
    abstract fun analyticsTracker(tracker: RecordingAnalyticsTracker): AnalyticsTracker
}
