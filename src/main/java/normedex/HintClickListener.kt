package normedex

import android.view.View
import kotlinx.coroutines.launch

/** A hint row's click, by kind (0: actor, 1: text row, 2: item, 3: card); each sends the row's item into the view's click flow. */
class HintClickListener(private val view: SearchHintView, private val item: SearchHintItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        view.viewScope.launch {
            when (kind) {
                0 -> ItemClickCollector(view, item).collect()
                1 -> ItemClickCollector2(view, item).collect()
                2 -> ItemClickCollector3(view, item).collect()
                else -> ItemClickCollector4(view, item).collect()
            }
        }
    }
}
