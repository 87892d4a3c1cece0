package api

import app.network.ResponseMapper

class GetCardsListCall(
    private val owner: PaymentRepository,
    private val userId: String
) {
    /**
     * Single call with no retry; ErrorMapperLambda(0) drives the response mapping.
     */
    suspend operator fun invoke() =
        ResponseMapper.map(owner.paymentService.getCardsList(userId), ErrorMapperLambda(0))
}
