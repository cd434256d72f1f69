package callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The rows of BaseListAdAdapter: the ad header row, a content row and an empty row. */
class AdHolder(view: View) : RecyclerView.ViewHolder(view)

class ContentHolder(view: View) : RecyclerView.ViewHolder(view)

class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)
