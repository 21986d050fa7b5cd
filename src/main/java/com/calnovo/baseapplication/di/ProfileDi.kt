/*
 * Injects the magazine profile and table-of-contents screens, exposes the profile interactor, and
 * supplies the flag that switches recommendations on.
 */
package com.calnovo.baseapplication.di

import android.app.Application
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.TocListActivity
import com.yachts.international.R
import dagger.Provides
import javax.inject.Named

interface ProfileInjector {
    fun inject(activity: MagazineProfileActivity)
    fun inject(activity: TocListActivity)
    fun magazineProfileInteractor(): MagazineProfileInteractor
}

@dagger.Module
abstract class ProfileModule {
    companion object {
        @Provides
        @Named(RecommendationsInteractor.RECOMMENDATIONS_ENABLED)
        fun areRecommendationsEnabled(application: Application): Boolean =
            application.resources.getBoolean(R.bool.recommendations_enabled)
    }
}
