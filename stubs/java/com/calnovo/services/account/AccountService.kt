/*
 * Stand-in for the backend's account service: sign-in, sign-up, social and partial sign-up against the users of
 * the backend stand-in (com.calnovo.services.Backend).
 */
package com.calnovo.services.account

import com.calnovo.services.Backend
import com.calnovo.services.ServiceException
import com.calnovo.services.UserData
import javax.inject.Inject

class AccountService @Inject constructor(private val backend: Backend) {

    fun signIn(email: String, password: String): UserData = backend.signIn(email, password)

    /** Creates the account and signs it in; an email already registered is a 409. */
    fun signUp(email: String, password: String): UserData {
        backend.request()
        if (backend.users.any { it.email.equals(email, ignoreCase = true) }) throw ServiceException(409, "Email already registered")
        return register(email, password)
    }

    /** Signs in the account linked to a provider's token, creating it on its first use. */
    fun socialLogin(provider: String, token: String): UserData {
        backend.request()
        if (token.isBlank()) throw ServiceException(400, "Invalid $provider token")
        val login = "$provider:$token"
        return backend.users.firstOrNull { it.email == login }?.also { backend.signedInUser = it } ?: register(login, "")
    }

    /** Partial sign-up: a new account known only by its email or account id, signed in at once. */
    fun partialSignUp(emailOrAccountId: String): UserData = signUp(emailOrAccountId, "")

    private fun register(email: String, password: String): UserData =
        UserData(
            (backend.users.maxOfOrNull { it.id } ?: 0) + 1, email, password, email.substringBefore('@'), "", null,
            mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf()
        ).also {
            backend.users += it
            backend.signedInUser = it
        }
}
