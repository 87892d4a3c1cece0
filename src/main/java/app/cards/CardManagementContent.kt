package app.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Card2
import cards.CardsState
import info.zalvirex.btv.R
import theme.AppTheme
import theme.ThemeAccessors

/** The saved cards, one CardListContent row each, or the empty text once none are left. */
@Composable
fun CardManagementContent(viewModel: SubscriptionViewModel) {
    val state by viewModel.results.collectAsState()
    val scope = rememberCoroutineScope()
    AppTheme.ProvideTheme(null, null, null, null) {
        Box(Modifier.fillMaxSize().background(ThemeAccessors.colors.primaryBackground)) {
            when (val s = state) {
                is CardsState -> LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
                    items(s.cards.size) {
                        val isSubscribed = remember { mutableStateOf(false) }
                        val isUnsubscribed = remember { mutableStateOf(false) }
                        CardListContent(s.cards, it, s, isSubscribed, isUnsubscribed, scope, viewModel)
                    }
                }
                Unsubscribed -> Text(
                    stringResource(R.string.cards_empty),
                    Modifier.align(Alignment.Center).padding(horizontal = 32.dp),
                    color = ThemeAccessors.colors.primaryText,
                )
                else -> {}
            }
        }
    }
}

/** One saved card: its type and masked number, and the delete cross when [hideCrossVisible]. */
@Composable
fun cardItem(firstInRow: Modifier?, card: Card2, hideCrossVisible: Boolean, onDeleteClick: () -> Unit) {
    Row(
        (firstInRow ?: Modifier).fillMaxWidth()
            .background(ThemeAccessors.colors.secondaryBackground, ThemeAccessors.shapes.main)
            .padding(start = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("${card.cardType} ${card.number}", Modifier.weight(1f).padding(vertical = 16.dp), color = ThemeAccessors.colors.primaryText)
        if (hideCrossVisible) {
            Image(
                painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier.size(42.dp).clickable { onDeleteClick() }.padding(10.dp),
                colorFilter = ColorFilter.tint(ThemeAccessors.colors.primaryText),
            )
        }
    }
}
