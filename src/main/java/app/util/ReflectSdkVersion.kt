/*
 * Read once when the object initialises; the Int? is always non-null because SDK_INT is a
 * primitive.
 */
package app.util

import android.os.Build

/**
 * The SDK level SuppressedExceptionHelper checks.
 */
object ReflectSdkVersion {
    @JvmField
    val sdkVersion: Int? = Build.VERSION.SDK_INT
}
