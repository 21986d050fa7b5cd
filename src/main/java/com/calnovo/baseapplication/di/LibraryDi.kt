/*
 * Lets the object graph fill the library fragment's injected fields.
 */
package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment

interface LibraryInjector {
    fun inject(fragment: LibraryFragment)
}
