package payment.screen

/**
 * Отображается ошибка на экране
 * @param message сообщение об ошибке
 */
data class Error(val message: String) : PaymentState
