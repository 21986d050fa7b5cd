/*
 * Wraps application resources so callers can read strings and integers by resource id.
 */
package resources

import android.app.Application
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourcesRepository @Inject constructor(private val application: Application) {

    fun getString(@StringRes id: Int): String = application.getString(id)

    fun getInt(@IntegerRes id: Int): Int = application.resources.getInteger(id)
}
