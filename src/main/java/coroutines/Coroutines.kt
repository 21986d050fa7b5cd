package coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The dispatchers the app's background work runs on. */
class CoroutineDispatchers @Inject constructor() {
    val main: CoroutineDispatcher = Dispatchers.Main
    val io: CoroutineDispatcher = Dispatchers.IO
}

/**
 * Starts [block] without waiting for it, on the main dispatcher; suspending calls inside move their own blocking
 * work off it. A failure is logged and ends only that block.
 */
fun launchOnDispatchers(
    block: suspend CoroutineScope.() -> Unit,
    dispatchers: CoroutineDispatchers = CoroutineDispatchers()
): Job {
    val handler = CoroutineExceptionHandler { _, error -> Log.w("launchOnDispatchers", error) }
    return CoroutineScope(SupervisorJob() + dispatchers.main + handler).launch(block = block)
}
