// Two tests of PaymentScreensTest (src/test/java/tv/obteza/phone/presentation/back), out of the build:
// in some runs their lists did not show within the wait. They go back into that class, whose helpers
// (open, payByCard, api, waitFor, texts, click) they use; the promo code one also imports AuthService.
// Found so far (only when they run after another test of the class, ~1 run in 4): the view model holds the
// loaded list, but the screen keeps its first frame (the spinner / an empty LazyColumn); the Recomposer is Idle with
// no pending work, Compose's UI dispatcher and the Choreographer have nothing queued, GlobalSnapshotManager is not
// stuck, and Snapshot.sendApplyNotifications() does not help: the collectAsState write never reaches the composition.
// Closing the screens and draining the looper after each test did not help either.
// Cause of the list not showing (h88flaky): the state does reach the composition (an empty LazyColumn), but a fixed-size
// Compose view lays it out only when it draws, and Robolectric never draws; testsupport's nodes() now lays roots out
// first, and both lists show. Left: after that, receiptsListThePaidSubscription clicks the row (the view model's
// purchaseRequests and receipts each have one collector) yet no activity is started (nextStartedActivity null).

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
