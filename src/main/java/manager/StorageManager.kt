package manager

import android.content.Context

/** App-wide storage holder (Koin single, injected into AppConfig); nothing calls into it. */
class StorageManager(val context: Context)
