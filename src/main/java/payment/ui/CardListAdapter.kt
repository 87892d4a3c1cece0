/*
 * Lists the cards from CardListView in a RecyclerView, followed by one extra action row for adding
 * a card. Real cards are written straight into the item view. The action row goes through a
 * CardItemPresenter created once, on the first holder creation.
 */
package payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cardlist.CardListView
import cardviews.CardItemPresenter
import databinding.CardListItemBinding
import info.zalvirex.btv.R
import presenters.ActionItem
import widgets.AccessoryType

internal class CardListAdapter(
    private val view: CardListView
) : RecyclerView.Adapter<CardItemHolder>() {

    // The extra new-card item is left out once five cards are listed
    override fun getItemCount(): Int = view.cards.size.let {
        // For example, 3 cards give 4 rows and 5 cards give 5 rows; any other count gets one extra
        // row.
        when {
            it == 5 -> it
            else -> it + 1
        }
    }

    override fun onBindViewHolder(holder: CardItemHolder, position: Int) {
        val view = this.view
        val cards = view.cards
        val realItemsSize = cards.size
        val binding = holder.binding

        // With 3 cards, positions 0–2 show cards, 3 shows the add action, and anything higher
        // throws.
        when {
            position < realItemsSize -> {
                val item = cards[position]
                binding.cardItem.apply {
                    setLoading(item.loading)
                    setAccessoryType(item.accessoryType)
                    setTitle(item.title)
                    setSubtitle(item.subtitle)
                    setImage(item.image)
                    setOnClick(item.onClick)
                    // Called after all the setters so the view redraws once with the full item.
                    updateViews()
                }
            }

            position < realItemsSize.inc() -> {
                val onAddCard = view.onAddCard
                val title = holder.itemView.context.getString(R.string.payment_card_list_new_card_action)
                // The presenter is set by then, because RecyclerView creates a holder before
                // binding it.
                presenter.bind(ActionItem(title, onAddCard), binding.cardItem)
            }

            else -> {
                throw IndexOutOfBoundsException("position is greater than cards amount and extra items")
            }
        }
    }

    private lateinit var presenter: CardItemPresenter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemHolder {
        if (!::presenter.isInitialized) {
            presenter = CardItemPresenter(
                resources = parent.resources,
                checkmarkType = AccessoryType.Checkmark,
            )
        }

        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = CardListItemBinding.inflate(layoutInflater, parent, false)
        return CardItemHolder(binding)
    }
}
