package app.views;

import kotlinx.coroutines.BuildersKt;
import android.view.View;

/**
 * Kind 0 launches LikeClickSubscriber and any other kind launches ItemClickCollector, both in the
 * view's scope. Every click starts a separate launch.
 */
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
                BuildersKt.launch$default(this.view.getViewScope(), null,
                        null, new LikeClickSubscriber(this.view, this.item, null), 3, null);
                return;
            default:
                BuildersKt.launch$default(this.view.getViewScope(), null,
                        null, new ItemClickCollector(this.view, this.item, null), 3, null);
        }
    }
}
