/*
 * Stand-in for the backend's user service: the account signed in on this device (com.calnovo.services.Backend).
 */
package com.calnovo.services.user

import com.calnovo.services.Backend
import com.calnovo.services.UserData
import javax.inject.Inject

class UserService @Inject constructor(private val backend: Backend) {

    /** The session is kept on the device, so it is read without a request. */
    fun getSignedInUser(): UserData? = backend.signedInUser
}
