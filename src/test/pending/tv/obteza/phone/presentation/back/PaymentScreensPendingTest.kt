// A test of PaymentScreensTest (src/test/java/tv/obteza/phone/presentation/back), out of the build; it goes
// back into that class, whose helpers (open, payByCard, waitFor) it uses. Its list shows (testsupport lays the
// Compose roots out before reading them: Robolectric never draws), but after the row click no activity is started
// within the wait (nextStartedActivity stays null), though purchaseRequests and receipts each have a collector;
// a probe run with a short pause before the click passed. The cause is not found yet.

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
