package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.io.File

object FileUtils {

    /**
     * Path of a picked file: a file URI's own path, otherwise (a content URI) a copy of its content
     * in the cache folder.
     */
    fun getFilePath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, "picked_image")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }

    /**
     * The image file's bytes as Base64 text (no line breaks), as the feedback upload sends it.
     */
    fun encodeImage(path: String?): String {
        requireNotNull(path) { "no image path" }
        return Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
    }
}
