package host

/** What the app knows of the build it runs in. */
interface HostContext {
    /** The distribution channel code ("003" is the strict channel). */
    fun channelCode(): String
}
