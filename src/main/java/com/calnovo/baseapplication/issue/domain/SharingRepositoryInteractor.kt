/*
 * Hands out the injected SharingRepository unchanged and adds nothing to it.
 */
package com.calnovo.baseapplication.issue.domain

import sharing.SharingRepository
import javax.inject.Inject

class SharingRepositoryInteractor @Inject constructor(private val sharingRepository: SharingRepository) {

    fun getSharingRepository(): SharingRepository = sharingRepository
}
