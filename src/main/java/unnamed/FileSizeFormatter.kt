/*
 * Formats a byte count with 1024-based units. Zero gives "0", and a gigabyte or more gets one
 * decimal in GB. MB and KB values above 100 drop the decimal, so 153600 bytes gives "150 KB".
 */
package unnamed

object FileSizeFormatter {
    fun formatSize(bytes: Long): String {
        if (bytes == 0L) return "0"

        val kb = 1024L
        val mb = kb * 1024L
        val gb = mb * 1024L

        return when {
            bytes >= gb -> {
                val size = bytes.toFloat() / gb
                String.format("%.1f GB", size)
            }
            bytes >= mb -> {
                val size = bytes.toFloat() / mb
                if (size > 100) String.format("%.0f MB", size)
                else String.format("%.1f MB", size)
            }
            // The check is strictly greater, so exactly 1024 prints "1024 B", while 1536 gives
            // "1.5 KB".
            bytes > kb -> {
                val size = bytes.toFloat() / kb
                if (size > 100) String.format("%.0f KB", size)
                else String.format("%.1f KB", size)
            }
            else -> String.format("%d B", bytes)
        }
    }
}
