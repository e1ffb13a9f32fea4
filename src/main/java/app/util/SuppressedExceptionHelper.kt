package app.util

import platform.ExceptionSupport

open class SuppressedExceptionHelper : ExceptionSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null sdkVersion counts as new enough, so the platform Throwable.addSuppressed is
        // called.
        val sdkVersion = ReflectSdkVersion.sdkVersion
        // Below API 19 the base implementation is used instead of Throwable.addSuppressed
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
