/*
 * Reports a completed CVC entry to the shared analytics tracker and ignores the field becoming
 * incomplete again.
 */
package info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling.card.items.yandexcardinput;

import common.tv.base.domain.events.payment.AnalyticsTracker;

public final class CvcInputListener implements CvcWatcher.Listener {
    CvcInputListener() {
    }

    @Override
    public void onComplete() {
        AnalyticsTracker.instance.trackCvcEntered();
    }

    @Override
    public void onIncomplete() {
    }
}
