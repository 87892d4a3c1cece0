package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The blank row that ItemAdapter creates for a type no factory has. */
class FallbackViewHolder(view: View) : RecyclerView.ViewHolder(view)
