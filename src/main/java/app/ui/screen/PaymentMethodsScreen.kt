/*
 * Renders a payment method picker as one Compose column: a title, a description list, a clipped
 * block of payment options and a tappable agreement line. The caller passes all state as
 * parameters, a show flag for each optional button plus the lists of saved cards and banks. Every
 * tap goes back out through a callback, so the composable keeps no state of its own. The options
 * always appear in a fixed order, so reordering them means moving whole blocks inside the inner
 * column.
 */
package app.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.model.Card2
import app.model.SbpBank
import app.subscription.PaymentCardItem
import app.ui.util.LazyItemHost
import coil.compose.AsyncImage
import info.zalvirex.btv.R
import theme.ThemeAccessors

/**
 * Holds one Card2 built from fixed literals at top level, so it is created once and can be passed
 * directly as the cards argument; PaymentMethodsContent does not read it.
 */
val previewCards = listOf(
    Card2(0, "5555", "", "10", "30", "", "444444", true)
)

/**
 * Each flag only decides whether its block is emitted. onBuyClick and onSbpBankClick receive the
 * tapped list element. Empty cards or sbpBanks lists just emit no rows for those sections.
 */
@Composable
fun PaymentMethodsContent(
    modifier: Modifier = Modifier,
    title: String,
    descriptions: List<String>,
    cards: List<Card2>,
    showSberPay: Boolean,
    showSbpBanks: Boolean,
    showSbp: Boolean,
    showTinkoffPay: Boolean,
    showNewCard: Boolean,
    sbpBanks: List<SbpBank>,
    onBuyClick: (Card2) -> Unit,
    onSberPayClick: () -> Unit,
    onSbpClick: () -> Unit,
    onTinkoffPayClick: () -> Unit,
    onSbpBankClick: (SbpBank) -> Unit,
    onNewCardClick: () -> Unit,
    onEulaClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(20.dp)
    ) {
        Text(
            text = title,
            color = ThemeAccessors.colors.primaryText,
            style = ThemeAccessors.typography.title
        )
        LazyItemHost.DescriptionList(
            modifier = Modifier.padding(top = 20.dp),
            items = descriptions
        )
        // Options render top to bottom as the onSberPayClick button, the onTinkoffPayClick button,
        // one row per bank, one row per saved card, the onSbpClick button and the new card button.
        // Each child adds its own 10dp top padding, so the first option sits 20dp below the
        // descriptions.
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .clip(ThemeAccessors.shapes.main)
        ) {
            // Modifier order matters in each button. The top padding comes before clip and
            // background, so the 10dp gap stays transparent. clickable comes after clip, so the
            // ripple keeps the rounded shape. The trailing horizontal padding only insets the
            // content.
            if (showSberPay) {
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .clip(ThemeAccessors.shapes.main)
                        .background(Color(0xFF21A038))
                        .clickable { onSberPayClick() }
                        .padding(horizontal = 20.dp)
                ) {
                    Row(modifier = Modifier.fillMaxHeight().align(Alignment.Center)) {
                        Text(
                            text = stringResource(R.string.pay),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = ThemeAccessors.colors.primaryText,
                            style = ThemeAccessors.typography.button
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_sberpay_new),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp).align(Alignment.CenterVertically)
                        )
                    }
                }
            }
            if (showTinkoffPay) {
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .clip(ThemeAccessors.shapes.main)
                        .background(Color(0xFFFFDD2D))
                        .clickable { onTinkoffPayClick() }
                        .padding(horizontal = 20.dp)
                ) {
                    Row(modifier = Modifier.fillMaxHeight().align(Alignment.Center)) {
                        // This label uses a fixed dark text colour instead of the theme colour,
                        // and its extra 1dp bottom padding nudges it up against the logo.
                        Text(
                            text = stringResource(R.string.pay_with),
                            modifier = Modifier.align(Alignment.CenterVertically).padding(bottom = 1.dp),
                            color = Color(0xFF1C1C1E),
                            style = ThemeAccessors.typography.button
                        )
                        // With FillHeight and a 24dp height, the logo is scaled by height, so its
                        // width follows the drawable's aspect ratio.
                        Image(
                            painter = painterResource(R.drawable.ic_t_pay),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .height(24.dp)
                                .align(Alignment.CenterVertically),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                }
            }
            if (showSbpBanks) {
                for (sbpBank in sbpBanks) {
                    // Falls back to a light grey when the bank colour cannot be parsed
                    val bankColor = try {
                        // The stored colour is expected without a leading hash. For example,
                        // "1A2B3C" becomes "#1A2B3C" and parses, while "#1A2B3C" becomes
                        // "##1A2B3C", fails to parse and takes the fallback.
                        Color(android.graphics.Color.parseColor("#" + sbpBank.color))
                    } catch (th: Throwable) {
                        Color(0xFFF4F4F4)
                    }
                    // Here the shaped fill comes from background(color, shape), and clip is kept
                    // so the pressed ripple follows the same outline.
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .height(56.dp)
                            .fillMaxWidth()
                            .background(bankColor, ThemeAccessors.shapes.main)
                            .clip(ThemeAccessors.shapes.main)
                            .clickable { onSbpBankClick(sbpBank) }
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        // The logo loads asynchronously from logoUrl, and Fit keeps it whole
                        // inside the padded row. Because the box has a fixed 56dp height, the row
                        // does not change size when the image arrives.
                        AsyncImage(
                            model = sbpBank.logoUrl,
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // Saved card rows get no fixed height, so their height comes from PaymentCardItem. A
            // tap hands that row's Card2 to onBuyClick.
            for (card in cards) {
                PaymentCardItem(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .clip(ThemeAccessors.shapes.main)
                        .background(Color(0xFF29282C)),
                    card = card,
                    onClick = { onBuyClick(card) }
                )
            }
            if (showSbp) {
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .clip(ThemeAccessors.shapes.main)
                        .background(Color(0xFFF5F1E8))
                        .clickable { onSbpClick() }
                        .padding(horizontal = 20.dp)
                ) {
                    Row(modifier = Modifier.fillMaxHeight().align(Alignment.Center)) {
                        Text(
                            text = stringResource(R.string.pay),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color.Black,
                            style = ThemeAccessors.typography.button
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_sbp_button),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp).align(Alignment.CenterVertically)
                        )
                    }
                }
            }
            if (showNewCard) {
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .clip(ThemeAccessors.shapes.main)
                        .background(Color(0xFF29282C))
                        .clickable { onNewCardClick() }
                        .padding(horizontal = 20.dp)
                ) {
                    // The label depends on whether any saved cards were passed: with none it
                    // offers paying from a card, otherwise it offers adding a new card. The tap
                    // goes to onNewCardClick in both cases.
                    Text(
                        text = stringResource(
                            if (cards.isEmpty()) R.string.pay_from_card else R.string.add_new_card
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = ThemeAccessors.colors.primaryText,
                        style = ThemeAccessors.typography.button
                    )
                }
            }
        }
        // The user agreement part is tagged so that taps on it open the agreement
        val eulaText = buildAnnotatedString {
            append(stringResource(R.string.card_purchase_text_start))
            // The annotation is pushed after the opening text, so only the agreement words carry
            // the "LOYALTY" tag, and this tag must match the one queried in onClick.
            // stringResource can be called here because buildAnnotatedString is inline and runs
            // inside this composable.
            pushStringAnnotation("LOYALTY", "LOYALTY")
            val userAgreement = stringResource(R.string.card_purchase_text_user_agreement)
            withStyle(SpanStyle(color = ThemeAccessors.colors.accent.copy(alpha = 0.6f))) {
                append(userAgreement)
            }
            // pop closes the annotation; without it, the tag would stay open for any text appended
            // later.
            pop()
        }
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // The onClick offset is the index of the tapped character. Querying the range
            // offset..offset returns only annotations that cover that character, so a tap on the
            // opening sentence finds nothing and onEulaClick is not called.
            ClickableText(
                text = eulaText,
                modifier = Modifier.align(Alignment.Center),
                style = ThemeAccessors.typography.body.copy(
                    color = ThemeAccessors.colors.primaryText.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center
                ),
                onClick = { offset ->
                    eulaText.getStringAnnotations("LOYALTY", offset, offset)
                        .firstOrNull()
                        ?.let { onEulaClick() }
                }
            )
        }
    }
}
