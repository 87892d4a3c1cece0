package app.purchases

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.packages3.PurchaseStatus
import coil.compose.AsyncImage
import java.util.Locale
import theme.ThemeAccessors

/**
 * A clickable card with an upper-cased title, a badge with buyText, a two-line description and a
 * poster (the source form of app.subscription's compiled PurchaseCard). Active packages get a
 * green outlined badge, cancelled ones a yellow outlined one, the others a filled yellow one.
 */
@Composable
fun PurchaseCard(
    modifier: Modifier,
    title: String,
    posterUrl: String,
    description: String,
    buyText: String,
    purchaseState: PurchaseStatus,
    onClick: () -> Unit,
) {
    val filled = purchaseState != PurchaseStatus.Active && purchaseState != PurchaseStatus.Cancelled
    val badgeColor = if (purchaseState == PurchaseStatus.Active) Color(0xFF16B34BL) else Color(0xFFFEC800L)
    val shape = ThemeAccessors.shapes.main
    Column(modifier.fillMaxWidth().clip(shape).background(ThemeAccessors.colors.secondaryBackground).clickable(onClick = onClick).padding(vertical = 20.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Column(Modifier.weight(1f)) {
                Text(title.uppercase(Locale.ROOT), Modifier.padding(horizontal = 20.dp).fillMaxWidth(), color = Color.White,
                    fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp, maxLines = 2)
                val badge = RoundedCornerShape(4.dp)
                val badgeBack = if (filled) Modifier.background(badgeColor, badge) else Modifier.border(1.dp, badgeColor, badge)
                Text(buyText.uppercase(Locale.ROOT),
                    Modifier.padding(start = 20.dp, top = 6.dp, end = 20.dp).defaultMinSize(minWidth = 160.dp).then(badgeBack).padding(20.dp, 2.dp),
                    color = if (filled) Color.Black else Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text(description, Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp).fillMaxWidth(), color = Color(0xFF8B8B8BL),
                    fontSize = 14.sp, maxLines = 2)
            }
            AsyncImage(posterUrl, null, Modifier.align(Alignment.CenterVertically).padding(end = 20.dp).clip(shape).size(82.dp),
                contentScale = ContentScale.Crop)
        }
    }
}
