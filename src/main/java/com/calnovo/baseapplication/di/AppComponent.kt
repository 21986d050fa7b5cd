package com.calnovo.baseapplication.di

import android.app.Application
import android.content.Context
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.services.Backend
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The app's object graph, built once by [CalnovoApplication]. Each feature adds its injector, and its module where it binds. */
@Singleton
@Component(
    modules = [CoreModule::class, ReaderModule::class, ProfileModule::class]
)
interface AppComponent : CoreInjector, ProfileInjector, ListsInjector, PurchaseInjector, PaymentInjector,
    SearchInjector, LibraryInjector, SettingsInjector, SigninInjector {

    fun inject(application: CalnovoApplication)

    /** The backend stand-in the services answer from (tests sign in and go offline through it). */
    fun backend(): Backend

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}

/** The graph, from any context of the app. */
val Context.appComponent: AppComponent
    get() = (applicationContext as CalnovoApplication).component
