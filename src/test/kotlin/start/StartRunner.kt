/*
 * Launches an activity for a look without a device. The intent is for the launcher activity, or
 * for one named by a system property, with typed extras parsed from a second property. The
 * activity goes through its whole setup, then the runner waits up to ten seconds for on-screen
 * images to get drawables. It prints every visible text from views and from Compose semantics and
 * writes a PNG of the window. The image wait and the printing both skip views that are hidden or
 * outside the visible area.
 */
package start

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of `./start.sh [ActivityClass] [key=value …]`: Robolectric starts the Application from the
 * manifest, then the launcher activity (or the named one with those extras: key=text, key:int=1, key:long=1,
 * key:bool=true), prints the texts on screen and saves target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // An unset or empty property picks the launcher intent, and the !! fails when the package
        // has no launcher activity.
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            // Matches a full class name, or a simple name after a dot, so "HomeActivity" matches
            // in any package. The first match wins, and first throws if none matches.
            val info = activities.first { it.name == name || it.name.endsWith(".$name") }
            Intent().setClassName(app, info.name)
        }
        // Tokens are split on single spaces, so a value cannot hold a space, and tokens without
        // '=' are ignored. For example, "id:int=7" gives key "id:int" with type "int" and puts 7
        // under "id". "title=A=B" keeps the value "A=B" because of limit 2.
        System.getProperty("start.extras").orEmpty().split(' ').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            // An unknown suffix falls to else, which keeps the whole key, colon included, with a
            // string value: "x:float=1" is stored under "x:float" as "1".
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent)
            .setup().get()
        val root = activity.window.decorView
        waitForImages(root)
        println("== ${activity.javaClass.simpleName}")
        printTexts(root)
        // Sized to the laid-out decor view; createBitmap throws if its width or height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved to $file")
    }

    /** Glide sets the covers from its own threads: runs the main looper until every image on screen is set. */
    private fun waitForImages(root: View) {
        // Returns as soon as no shown ImageView lacks a drawable. After ten seconds it returns
        // anyway without failing, and the capture goes ahead.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (onScreenViews(root).none { it is ImageView && it.drawable == null }) return
            Thread.sleep(100)
        } while (System.currentTimeMillis() < deadline)
    }

    private fun onScreenViews(view: View): List<View> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // A ViewGroup is listed itself, followed by its visible descendants.
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { onScreenViews(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun printTexts(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        // A Compose root keeps its texts in semantics rather than child views, so its unmerged
        // semantics tree is printed as well; its ViewGroup children are still walked.
        if (view is RootForTest) printTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    private fun printTexts(node: SemanticsNode) {
        // Prints every text of a node, then its children depth-first; unlike the view walk, it
        // does not check visibility.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.children.forEach { printTexts(it) }
    }
}
