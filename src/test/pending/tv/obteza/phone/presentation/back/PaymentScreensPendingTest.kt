// Two tests of PaymentScreensTest (src/test/java/tv/obteza/phone/presentation/back), out of the build:
// in some runs their lists did not show within the wait. They go back into that class, whose helpers
// (open, payByCard, api, waitFor, texts, click) they use; the promo code one also imports AuthService.

    @Test
    fun promoCodeListShowsTheActivatedCode() {
        signIn(server)
        runBlocking { api(AuthService::class.java).activatePromoCode("WELCOME7") }
        val root = open("ACTION_PROMO_CODE_LIST").window.decorView
        assertTrue(waitFor { texts(root).containsAll(listOf("Неделя Кинозала", "WELCOME7")) })
    }

    @Test
    fun receiptsListThePaidSubscription() {
        signIn(server)
        payByCard(2)
        server.markPaid(2)
        val activity = open("ACTION_RECEIPTS")
        val root = activity.window.decorView
        assertTrue(waitFor { texts(root).containsAll(listOf("Подписка «ТВ Базовый»", "199.00₽")) })
        click(root, "Подписка «ТВ Базовый»")
        var next: Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertTrue(next!!.getStringExtra("EXTRA_URL")!!.contains("/receipts/"))
    }
