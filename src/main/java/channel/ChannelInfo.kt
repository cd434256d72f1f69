package channel

import android.content.Context
import android.content.pm.PackageManager
import host.HostContext

/** The channel code comes from the manifest meta-data CHANNEL. */
class ChannelInfo(private val context: Context) : HostContext {
    override fun channelCode(): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
