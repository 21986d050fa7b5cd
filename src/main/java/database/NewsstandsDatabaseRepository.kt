package database

import android.app.Application
import com.yachts.international.R
import javax.inject.Inject

data class NewsstandInfo(val id: Int, val name: String)

/** The newsstand this app is bound to, from the app's settings. */
class NewsstandsDatabaseRepository @Inject constructor(private val application: Application) {
    fun getNewsstandInfo() =
        NewsstandInfo(application.resources.getInteger(R.integer.newsstand_id), application.getString(R.string.newsstand_name))
}
