package widget

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** One dot of DotsLineView's row. */
class ImageDot(context: Context) : AppCompatImageView(context)
