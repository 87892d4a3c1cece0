/*
 * Collects the notifier's change flow into a collector for this realm, suspending while collection
 * runs.
 */
package app.realm.internal

import app.realm.flow.RealmFlowCollector
import app.flows.FlowSource

suspend fun observeFlowContinuation(realm: ReleaseQuality) {
    val notifier = realm.notifier
    val flow = notifier.changesFlow() as FlowSource
    val collector = RealmFlowCollector(realm, 1)
    flow.collect(collector)
}
