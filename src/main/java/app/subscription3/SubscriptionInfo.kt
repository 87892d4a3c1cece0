/*
 * Holds fixed subscription description texts and a composable that wraps the subscription content
 * in a container shaped and coloured from the current theme.
 */
package app.subscription3

import T.E_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import theme.LocalColors
import theme.LocalShapes

object SubscriptionInfo {

    /**
     * Inside renderDescription the parameter named descriptions shadows this list, so that
     * function shows whatever list the caller passes.
     */
    val descriptions = listOf(
        AnnotatedString("Подписка будет активирована с начала пробного периода, сразу после подключения"),
        AnnotatedString("Бесплатный период будет доступен до 20.12.2023, далее начнется платная подписка сроком на 1 месяц по 1000₽/мес"),
        AnnotatedString("Подписка будет активирована сразу после подключения"),
        buildAnnotatedString {
            // This entry is built in pieces so that only the price and the date get the
            // FontWeight.e_3 span; withStyle closes the span after its block.
            append("Стоимость подписки, в размере ")
            withStyle(SpanStyle(fontWeight = FontWeight.e_3)) {
                append("1000₽")
            }
            append(" в месяц, будет списана ")
            withStyle(SpanStyle(fontWeight = FontWeight.e_3)) {
                append("10.10.2024")
            }
            append(", сразу после окончания пробного периода. В противном случае, сумма будет снята, когда вы оформите подписку отдельно")
        },
        AnnotatedString("Подписка будет продлена автоматически, если вы не отмените ее в Google Play минимум за 24 часа до окончания текущего периода"),
        AnnotatedString("Подписку можно отменить до окончания бесплатного пробного периода."),
    )

    @Composable
    fun renderDescription(
        title: String?,
        descriptions: List<CharSequence>?,
        btnText: String?,
        buyClicked: () -> Unit
    ) {
        // Read from LocalShapes, so the shape follows whichever theme provides it above this call.
        val shape = LocalShapes.current.bottomCard
        E_2.c(
            c_2.r(c_2.a),
            shape,
            E_2.f(LocalColors.current.primaryBackground)
        ) {
            // A null title, list or button text is passed on unchanged; the bottom sheet supplies
            // empty values instead of null.
            SubscriptionContent(title, descriptions, btnText, buyClicked)
        }
    }

}
