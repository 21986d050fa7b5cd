/*
 * Tracks the foreground activity through application lifecycle callbacks and builds alert dialogs
 * on it. The callbacks registered in the constructor keep a weak reference to the activity most
 * recently created or resumed, and clear it when that activity is destroyed. Each public show
 * method reads the reference and returns silently when it is empty. Otherwise it hands a builder
 * block to show, which also skips finishing activities. So a dialog call does nothing before any
 * activity exists or after the tracked one is gone.
 */
package navigation

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/** Shows the app's alert dialogs over the activity in front (the last one created or resumed). */
@Singleton
class DialogNavigator @Inject constructor(application: Application) {

    /**
     * The reference is weak so this singleton does not keep a destroyed activity alive; it starts
     * empty.
     */
    private var currentActivity = WeakReference<Activity>(null)

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The reference is cleared only when the destroyed activity is the tracked one.
                // Destroying a background activity after another one has resumed keeps the newer
                // reference.
                if (currentActivity.get() === activity) currentActivity.clear()
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    fun showErrorDialog(@StringRes messageRes: Int, @StringRes titleRes: Int) {
        val activity = currentActivity.get() ?: return
        show(activity) {
            setTitle(titleRes)
            setMessage(messageRes)
            setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        }
    }

    fun showAlertDialog(message: String, positiveButtonAction: ((DialogInterface, Int) -> Unit)? = null) {
        val activity = currentActivity.get() ?: return
        show(activity) {
            setMessage(message)
            // With no action, a null listener is passed, so the button only dismisses the dialog.
            setPositiveButton(android.R.string.ok, positiveButtonAction?.let { DialogInterface.OnClickListener(it) })
        }
    }

    fun showConfirmDialog(
        @StringRes messageRes: Int,
        @StringRes positiveButtonText: Int,
        positiveButtonAction: (DialogInterface, Int) -> Unit,
        negativeButtonAction: (DialogInterface, Int) -> Unit
    ) {
        val activity = currentActivity.get() ?: return
        show(activity) {
            setMessage(messageRes)
            setPositiveButton(positiveButtonText, positiveButtonAction)
            setNegativeButton(android.R.string.cancel, negativeButtonAction)
        }
    }

    private fun show(activity: Activity, build: AlertDialog.Builder.() -> Unit) {
        // A dialog for a finishing activity is dropped rather than shown.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).apply(build).show()
    }
}
