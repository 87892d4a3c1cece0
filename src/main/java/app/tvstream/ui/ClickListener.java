/*
 * Click listener with two behaviours for a stream item view, selected by switching_field. Both
 * start a coroutine in the holder's view scope and pass it the holder and target item. Value 0
 * runs TvStreamClickForwarder and any other value runs SendToDeviceClickForwarder. onClick returns
 * as soon as the coroutine is launched and does not wait for it.
 */
package app.tvstream.ui;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int switching_field;
    public final TvStreamItemView holder;
    public final TvStreamItem target;

    public ClickListener(TvStreamItemView tvStreamItemView, TvStreamItem tvStreamItem, int i) {
        this.switching_field = i;
        this.holder = tvStreamItemView;
        this.target = tvStreamItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0: {
                TvStreamItemView this_apply = this.holder;
                BuildersKt.launch$default(this_apply.getViewScope(), null, null, new TvStreamClickForwarder(this_apply, this.target, null), 3, null);
                return;
            }
            default: {
                TvStreamItemView this_apply2 = this.holder;
                BuildersKt.launch$default(this_apply2.getViewScope(), null, null, new SendToDeviceClickForwarder(this_apply2, this.target, null), 3, null);
                return;
            }
        }
    }
}
