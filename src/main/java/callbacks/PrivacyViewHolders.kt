package callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Feed-ad row of the vault list (item_privacy_ad). */
class PrivacyAdViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** File cell of the vault list (item_privacy_data). */
class DataViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Date header of the vault list (item_privacy_date). */
class DateViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Empty-state row of the vault list (item_empty). */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
