package app.promocodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.PromoCode
import info.zalvirex.btv.R
import theme.AppTheme
import theme.ThemeAccessors
import uistate.PromoCodesLoaded

/** The activated promo codes, one card each (row kind 7 of app.device4.ListRowContent); nothing shows until they load. */
@Composable
internal fun PromoCodesScreen(viewModel: PromoCodesViewModel) {
    val state by viewModel.stateFlow.collectAsState()
    AppTheme.ProvideTheme(null, null, null, null) {
        LazyColumn(
            Modifier.fillMaxSize().background(ThemeAccessors.colors.primaryBackground).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items((state as? PromoCodesLoaded)?.items.orEmpty(), key = { it.id }) { promo ->
                PromoCodeRow(promo) { viewModel.selectPromoCode(promo) }
            }
        }
    }
}

/** One promo code card: its title, then the code with a copy icon. */
@Composable
fun PromoCodeRow(promo: PromoCode, onClick: () -> Unit) {
    // The order matters: clipping before clickable keeps the ripple inside the card shape,
    // and padding after clickable makes the padded area part of the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.secondaryBackground, ThemeAccessors.shapes.main)
            .clip(ThemeAccessors.shapes.main)
            .clickable { onClick() }
            .padding(horizontal = 24.dp, vertical = 24.dp),
    ) {
        Text(
            modifier = Modifier.align(Alignment.Start),
            text = promo.title,
            style = ThemeAccessors.typography.body,
            color = ThemeAccessors.colors.primaryText,
            fontSize = 21.sp,
        )
        Row(
            modifier = Modifier.padding(top = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = promo.code,
                style = ThemeAccessors.typography.body,
                color = ThemeAccessors.colors.secondaryText,
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
            )
            // The copy icon has no click handler of its own; tapping anywhere on the card
            // goes to onClick.
            Image(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(20.dp),
                painter = painterResource(R.drawable.ic_copy),
                contentDescription = "Copy",
                colorFilter = ColorFilter.tint(ThemeAccessors.colors.secondaryText),
            )
        }
    }
}
