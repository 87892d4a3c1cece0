package app.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Card2
import info.zalvirex.btv.R
import theme.ThemeAccessors

/** A saved card in the payment methods list: its type and masked number; a tap pays with it. */
@Composable
fun PaymentCardItem(modifier: Modifier, card: Card2, onClick: () -> Unit) {
    Row(modifier.clickable { onClick() }.height(56.dp).padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            card.cardType + " " + stringResource(R.string.card_number_format, card.number.takeLast(4)),
            color = ThemeAccessors.colors.primaryText,
            style = ThemeAccessors.typography.button
        )
    }
}
