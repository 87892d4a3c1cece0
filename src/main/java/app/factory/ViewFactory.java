/*
 * Builds one RecyclerView view holder per call, and the integer type given at construction picks
 * which view and holder. invoke creates the view from the stored context and sets its layout
 * params. For types 2 and 5 it also injects a click flow, but only when the view is not in edit
 * mode and has not been injected yet. It then wraps the view in the matching holder. Any type
 * other than 0 to 5 falls to the default branch and yields an actor detail holder.
 */
package app.factory;

import actor.ActorComponent;
import actor.ActorViewHolder;
import actor.ClickableItemView;
import actors.ActorItemHolder;
import android.content.Context;
import android.view.ViewGroup;
import app.actor.ActorItemView;
import app.actor.ActorItemViewHolder;
import app.actorheader.BindingView;
import app.actorheader.BindingViewHolder;
import app.di.ServiceModuleBinding;
import app.flow.ClickFlow;
import app.producers.ProducersView;
import app.producers.ProducersViewHolder;
import app.ui.binding.ProducersBinding;
import app.ui.binding.ViewActorBigAllBinding;
import app.ui.binding.ViewActorHeaderBinding;
import app.ui.binding.ViewAllRolesBinding;
import kotlin.jvm.functions.Function0;
import ui.actor.ActorDetailView;
import ui.actor.ActorDetailViewHolder;
import ui.roles.BindingRowView;
import ui.roles.CardViewHolder;
import ui.roles.RolesComponent;

public final class ViewFactory implements Function0 {

    /**
     * Picks the branch in invoke: 0 to 5 select specific holders, and any other value selects the
     * actor detail holder.
     */
    public final int type;

    /**
     * Used to build every view this factory creates.
     */
    public final Context context;

    public ViewFactory(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    public final Object invoke() {
        Context context = this.context;
        // Each case reads the holder's viewType first so that its class is initialised.
        switch (this.type) {
            case 0:
                int actorItemHolderType = ActorItemHolder.viewType;
                actors.ActorItemView actorItemView = new actors.ActorItemView(context);
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so this row takes the parent's full
                // width and a height that fits its content.
                actorItemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                return new ActorItemHolder(actorItemView);
            case 1:
                int bindingViewHolderType = BindingViewHolder.viewType;
                BindingView bindingView = new BindingView(context, ViewActorHeaderBinding.class);
                bindingView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                return new BindingViewHolder(bindingView);
            case 2:
                int cardViewHolderType = CardViewHolder.viewType;
                BindingRowView bindingRowView = new BindingRowView(context, ViewAllRolesBinding.class);
                // The injected flag means the roles click flow is fetched from the provider at
                // most once per view. In edit mode no injection is done at all.
                if (!bindingRowView.isInEditMode() && !bindingRowView.injected) {
                    bindingRowView.injected = true;
                    bindingRowView.clickFlow = (ClickFlow) ((ServiceModuleBinding) (RolesComponent) bindingRowView.generatedComponent()).singletonComponent.rolesClickFlowProvider.get();
                }
                bindingRowView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                return new CardViewHolder(bindingRowView);
            case 3:
                int producersViewHolderType = ProducersViewHolder.viewType;
                ProducersView producersView = new ProducersView(context, ProducersBinding.class);
                producersView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                return new ProducersViewHolder(producersView);
            case 4:
                int actorItemViewHolderType = ActorItemViewHolder.viewType;
                ActorItemView actorItemView2 = new ActorItemView(context);
                // Both dimensions wrap content here, unlike the full-width rows in cases 0 to 3,
                // so this item takes only the size of its own content.
                actorItemView2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                return new ActorItemViewHolder(actorItemView2);
            case 5:
                int actorViewHolderType = ActorViewHolder.viewType;
                ClickableItemView clickableItemView = new ClickableItemView(context, ViewActorBigAllBinding.class);
                // Same one-time injection guard as case 2, but the click flow comes from the actor
                // click flow provider.
                if (!clickableItemView.isInEditMode() && !clickableItemView.injected) {
                    clickableItemView.injected = true;
                    clickableItemView.clickFlow = (ClickFlow) ((ServiceModuleBinding) (ActorComponent) clickableItemView.generatedComponent()).singletonComponent.actorClickFlowProvider.get();
                }
                clickableItemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                return new ActorViewHolder(clickableItemView);
            // Reached for type 6 and for any other unmatched value, negatives included.
            default:
                int actorDetailViewHolderType = ActorDetailViewHolder.viewType;
                ActorDetailView actorDetailView = new ActorDetailView(context);
                actorDetailView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                return new ActorDetailViewHolder(actorDetailView);
        }
    }
}
