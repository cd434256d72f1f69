package app.backup

import com.ralterix.hidden.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityStartup(activity: MainActivity)  = activity.run {
    // Initialisation runs on the IO dispatcher; the caller suspends until it finishes.
    withContext(Dispatchers.IO) {
        HiddenDataInitializer(activity)
    }
}
