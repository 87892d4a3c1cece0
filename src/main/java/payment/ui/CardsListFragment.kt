/*
 * Shows the checkout's saved cards in a list and keeps that list in step with the view model. When
 * the view is created, it builds the binding and adapter and binds the header to the view model's
 * close-with-back action. It then calls renderCards once, and again on every state change.
 * renderCards maps each card to an item model, hands the items to the adapter and moves the
 * selection highlight. The binding and adapter exist only between onViewCreated and onDestroyView.
 */
package payment.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.accessory.CardAccessoryType
import app.cardbinding.CheckoutViewModel
import app.cardslist.CardsListAdapter
import app.cardslist.CardsListState
import app.databinding.YandexpayCardsListFragmentBinding
import app.items.CardItem
import app.items.HeaderConfig
import app.items.ItemModel
import app.items.ItemStyle
import f8.e_2
import info.zalvirex.btv.R

public class CardsListFragment : BaseAuthFragment<CheckoutViewModel>(
    contentLayoutId = R.layout.yandexpay_cards_list_fragment
) {

    private var binding: YandexpayCardsListFragmentBinding? = null

    private var adapter: CardsListAdapter? = null

    /**
     * Built by e_2::get on first read; LazyThreadSafetyMode.NONE adds no locking, so concurrent
     * first reads may each build it.
     */
    public val coreComponent by lazy(LazyThreadSafetyMode.NONE, e_2::get)

    private val viewModel: CheckoutViewModel by viewModels(
        factoryProducer = CardsListLazyProvider(this),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = YandexpayCardsListFragmentBinding.bind(view)

        adapter = CardsListAdapter(requireNotNull(binding).cardsList)

        // Tied to the view lifecycle, so the observer stops before onDestroyView nulls the
        // adapter.
        viewModel.state.observe(viewLifecycleOwner) { renderCards() }

        val viewModel = viewModel
        val header = requireNotNull(binding).header
        viewModel.headerBinder.bind(HeaderConfig(viewModel::closeWithBackButton), header)

        renderCards()
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    public fun renderCards() {
        val viewModel = viewModel
        // Throws if called before onViewCreated or after onDestroyView, while the adapter is null.
        val adapter = requireNotNull(adapter)
        val cardsState = viewModel.currentState()
        val cards = cardsState.cards ?: emptyList()
        val state = CardsListState(
            cards,
            cardsState.selectedIndex,
            viewModel::selectItem,
            viewModel::selectAddNewItem,
        )
        val itemMapper = viewModel.cardItemsFactory.itemMapper
        val items = cards.mapIndexed { index, card ->
            val item = ItemModel()
            // Every field gets a default before the mapper fills the item from its card.
            item.accessory = CardAccessoryType.None
            item.title = ""
            item.subtitle = ""
            item.style = ItemStyle.Default
            val selected = state.selectedIndex == index
            // Each row's click calls selectItem with that row's own index; with selectedIndex 1,
            // only the second card is marked selected.
            val cardItem = CardItem(card, selected) { state.onSelectItem(index) }
            itemMapper.map(cardItem, item)
            item
        }
        adapter.items = items
        val recyclerView = adapter.recyclerView
        recyclerView.adapter?.notifyDataSetChanged()
        // If the highlight moves from 0 to 2, rows 0 and 2 are both redrawn after the full refresh
        // above.
        val previousIndex = adapter.selectedIndex
        val selectedIndex = state.selectedIndex
        adapter.selectedIndex = selectedIndex
        // Refresh both the previously selected and the newly selected rows
        if (previousIndex != selectedIndex) {
            recyclerView.adapter?.let {
                it.notifyItemChanged(previousIndex)
                it.notifyItemChanged(selectedIndex)
            }
        }
        adapter.onAddNewItem = state.onAddNewItem
    }

    public companion object
}
