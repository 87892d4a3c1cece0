package app.ui.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.payment.CheckCardPaymentFunction
import app.payment.LoadPaymentSuspend
import app.payment.PaymentActionThunk
import app.payment.PaymentActionFunction
import kotlinx.coroutines.launch
import app.payment.PurchaseViewModel
import info.zalvirex.btv.R
import payment.screen.AddCard
import payment.screen.Error
import payment.screen.SelectCard
import theme.AppTheme
import theme.ThemeAccessors

/**
 * The card-pay sheet's form: shows the view model's screen state (loading, an error, the choice of
 * method, or the card entry).
 */
@Composable
fun ObserveCardPaymentContent(viewModel: PurchaseViewModel) {
    val state by viewModel.mutableState.collectAsState()
    AppTheme.ProvideTheme(null, null, null, null) {
        when (val screen = state) {
            is SelectCard -> PaymentMethodsContent(viewModel, screen)
            is AddCard -> AddCardContent(viewModel, screen)
            is Error -> Text(screen.message, Modifier.fillMaxWidth().padding(20.dp), color = ThemeAccessors.colors.primaryText)
            else -> Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun PaymentMethodsContent(viewModel: PurchaseViewModel, screen: SelectCard) {
    @Suppress("UNCHECKED_CAST")
    app.ui.screen.PaymentMethodsContent(
        title = screen.title,
        descriptions = screen.descriptions,
        cards = screen.cards as List<app.model.Card2>,
        showSberPay = screen.showSberPay,
        showSbpBanks = screen.showSbpBanks,
        showSbp = screen.showSbpButton,
        showTinkoffPay = screen.showTinkoffPay,
        showNewCard = screen.showAddCard,
        sbpBanks = screen.sbpBanks as List<app.model.SbpBank>,
        onBuyClick = PaymentActionFunction(viewModel, screen, 0),
        onSberPayClick = PaymentActionThunk(viewModel, screen, 0),
        onSbpClick = PaymentActionThunk(viewModel, screen, 1),
        onTinkoffPayClick = PaymentActionThunk(viewModel, screen, 2),
        onSbpBankClick = PaymentActionFunction(viewModel, screen, 1),
        // A new card: the card entry (PaymentActionThunk's card branch).
        onNewCardClick = {
            viewModel.viewModelScope.launch {
                LoadPaymentSuspend(viewModel, screen.goods, screen.storeType, screen.title, screen.descriptions, screen.payButtonText).run()
            }
        },
        onEulaClick = {},
    )
}

/** The card entry: number, month, year and code, and the pay button with the offer's pay text. */
@Composable
private fun AddCardContent(viewModel: PurchaseViewModel, screen: AddCard) {
    val number = remember(screen) { mutableStateOf(screen.number.orEmpty()) }
    val month = remember(screen) { mutableStateOf(screen.month.orEmpty()) }
    val year = remember(screen) { mutableStateOf(screen.year.orEmpty()) }
    val code = remember(screen) { mutableStateOf(screen.code.orEmpty()) }
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text(screen.title, color = ThemeAccessors.colors.primaryText, style = ThemeAccessors.typography.title)
        for (description in screen.descriptions) {
            Text(description, Modifier.padding(top = 10.dp), color = ThemeAccessors.colors.primaryText)
        }
        OutlinedTextField(number.value, { number.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth().padding(top = 20.dp),
            label = { Text(stringResource(R.string.card_number)) })
        Row(Modifier.padding(top = 10.dp)) {
            OutlinedTextField(month.value, { month.value = it.filter(Char::isDigit) }, Modifier.weight(1f),
                label = { Text(stringResource(R.string.expiry_date)) })
            OutlinedTextField(year.value, { year.value = it.filter(Char::isDigit) }, Modifier.weight(1f).padding(start = 10.dp))
            OutlinedTextField(code.value, { code.value = it.filter(Char::isDigit) }, Modifier.weight(1f).padding(start = 10.dp),
                label = { Text(stringResource(R.string.code)) })
        }
        Button({ CheckCardPaymentFunction(viewModel, screen)(number.value, month.value, year.value, code.value) }, Modifier.fillMaxWidth().padding(top = 20.dp)) {
            Text(screen.payButtonText)
        }
    }
}
