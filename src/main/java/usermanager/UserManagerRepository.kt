package usermanager

import com.calnovo.services.user.UserService
import database.NewsstandsDatabaseRepository
import javax.inject.Inject

class UserManagerRepository @Inject constructor(
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val userService: UserService
) {

    fun getNewsstandId() = newsstandsDatabaseRepository.getNewsstandInfo().id

    fun isSignedIn() = userService.getSignedInUser() != null

    /** The user's full name, or the email when it is blank; null when nobody is signed in. */
    fun getUserName() = userService.getSignedInUser()?.run { "$firstName $lastName".trim().ifEmpty { email } }
}
