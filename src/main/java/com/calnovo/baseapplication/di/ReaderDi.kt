/*
 * Binds ReaderSdkFacade to ReaderInitializer, so anything injecting the facade receives that
 * initializer.
 */
package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.initialization.data.repository.ReaderInitializer
import dagger.Binds
import reader.ReaderSdkFacade

@dagger.Module
abstract class ReaderModule {

    @Binds
    abstract fun readerSdkFacade(initializer: ReaderInitializer): ReaderSdkFacade
}
