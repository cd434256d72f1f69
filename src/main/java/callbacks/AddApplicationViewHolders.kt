package callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Hot-apps row of the add-application list (item_hot_application). */
class HotApplicationViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Letter group of the add-application list (item_add_application). */
class AddApplicationViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Feed-ad row of the add-application list (item_add_application_ad). */
class AdViewHolder(view: View) : RecyclerView.ViewHolder(view)
