package usermanager

import com.calnovo.services.user.UserService
import database.NewsstandsDatabaseRepository
import javax.inject.Inject

/** The signed-in user and the newsstand the app reads under. */
class UserManagerRepository @Inject constructor(
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val userService: UserService
) {

    fun getNewsstandId(): Int = newsstandsDatabaseRepository.getNewsstandInfo().id

    fun isSignedIn(): Boolean = userService.getSignedInUser() != null

    /** The user's full name, the email when the account has no name, null when nobody is signed in. */
    fun getUserName(): String? = userService.getSignedInUser()?.let { user ->
        "${user.firstName} ${user.lastName}".trim().ifEmpty { user.email }
    }
}
