/*
 * Stand-in for the backend's user service: the account signed in on this device (com.calnovo.services.Backend).
 */
package com.calnovo.services.user

import com.calnovo.services.Backend
import javax.inject.Inject

class UserService @Inject constructor(private val backend: Backend) {
    fun getSignedInUser() = backend.signedInUser
}
