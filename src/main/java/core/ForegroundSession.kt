package core

/**
 * A session held on the foreground platform that ProductSipService attaches to (the companion's
 * foregroundPlatform). The service only asks whether it runs and releases it when another service
 * instance takes the platform over or the service is destroyed.
 */
interface ForegroundSession {
    fun isRunning(): Boolean

    /** Ends the session; [stopForeground] also takes its notification down. */
    fun release(stopForeground: Boolean)
}
