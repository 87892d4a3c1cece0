/*
 * Click listener that launches a coroutine in the view's getViewScope() with an empty extra
 * context and default start. Kind 0 runs LikeClickSubscriber and any other kind runs
 * ItemClickCollector, each built from the same view and item. onClick returns right after
 * launching, so several quick clicks can start several coroutines.
 */
package app.views;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final /* synthetic */ HorizontalEkView view;
    public final /* synthetic */ HorizontalQuadeVex item;
    public final /* synthetic */ int kind;

    public /* synthetic */ ViewClickListener(HorizontalEkView viewList,
                                             HorizontalQuadeVex listAction, int kind) {
        this.kind = kind;
        this.view = viewList;
        this.item = listAction;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                BuildersKt.launch(this.view.getViewScope(), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new LikeClickSubscriber(this.view, this.item));
                return;
            default:
                BuildersKt.launch(this.view.getViewScope(), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new ItemClickCollector(this.view, this.item));
        }
    }
}
