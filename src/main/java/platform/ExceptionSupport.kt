/*
 * addSuppressed is an open no-op, so a subclass can override it; as written, calling it has no
 * effect.
 */
package platform

/**
 * Base of app.util.SuppressedExceptionHelper: where the platform has no Throwable.addSuppressed
 * (before API 19) the suppressed exception is dropped.
 */
open class ExceptionSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
