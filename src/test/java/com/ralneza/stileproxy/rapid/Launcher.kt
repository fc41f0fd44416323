package com.ralneza.stileproxy.rapid

import android.widget.EditText
import com.ralneza.stileproxy.rapid.ui.MainActivity
import java.io.File
import java.io.PrintStream
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the program under Robolectric: the backend stand-in, then MainActivity; prints the screen
 * and saves it as PNG, then runs typed commands from standard input:
 * tap <viewIdName> [n], text <viewIdName> <text>, back, wait <seconds>, screen, quit.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        AppHost.startBackend()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shot = 0
        fun show() {
            AppHost.waitFor(0.2, activity)
            print(AppHost.screen(activity))
            val png = File("target/screen-${shot++}.png")
            AppHost.savePng(activity, png)
            println("(saved ${png.path})")
        }
        AppHost.waitFor(1.0, activity)
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            val parts = line.split(" ", limit = 3)
            when (parts[0]) {
                "tap" -> AppHost.find(activity, parts.getOrElse(1) { "" }, parts.getOrNull(2)?.toIntOrNull() ?: 1)
                    ?.performClick() ?: println("no visible view ${parts.getOrNull(1)}")
                "text" -> (AppHost.find(activity, parts.getOrElse(1) { "" }) as? EditText)
                    ?.setText(parts.getOrElse(2) { "" }) ?: println("no visible text field ${parts.getOrNull(1)}")
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "wait" -> AppHost.waitFor(parts.getOrNull(1)?.toDoubleOrNull() ?: 1.0, activity)
                "screen", "" -> {}
                "quit" -> break
                else -> println("commands: tap <id> [n], text <id> <text>, back, wait <s>, screen, quit")
            }
            if (activity.isFinishing) {
                println("(the app has exited)")
                break
            }
            show()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Robolectric prints each matched broadcast to stderr; the screen stays readable without them.
            // Views are drawn for the PNG by Robolectric's native graphics, where its library exists for this machine.
            val arch = if (System.getProperty("os.arch") in listOf("amd64", "x86_64")) "x86_64" else "aarch64"
            val os = if (System.getProperty("os.name").startsWith("Mac")) "mac" else "linux"
            if (Launcher::class.java.getResource("/native/$os/$arch/librobolectric-nativeruntime.so") != null ||
                Launcher::class.java.getResource("/native/$os/$arch/librobolectric-nativeruntime.dylib") != null
            ) System.setProperty("robolectric.graphicsMode", "NATIVE")
            System.setErr(object : PrintStream(System.err, true) {
                override fun format(format: String, vararg args: Any?): PrintStream =
                    if (format.startsWith("Intent = ")) this else super.format(format, *args)
            })
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
