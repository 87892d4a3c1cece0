/*
 * Replaces one kind of stored list inside a realm write, and is passed as the write block itself.
 * The kind value picks both the model type the untyped list holds and the realm class it goes to.
 * For cities, schedules and streams, every stored object of that class is deleted first and then
 * the mapped list is inserted. The class therefore ends up holding exactly the given list, and an
 * empty list leaves it empty. Package metadata is cleared and then upserted, and filter groups are
 * handed to SaveFilterGroupsAction.
 */
package app.downloads.store

import app.compose.ComposeHelpers
import app.data.mapper.toTvStreamRealm
import app.model.City
import app.model.Filter
import app.model.FilterGroup
import app.model.PackageMetadata
import app.model.TvSchedule
import app.model.TvStream
import io.realm.kotlin.MutableRealm
import app.realm.writes.RealmWrites
import app.ui.helpers.AppUtils
import kotlin.reflect.KClass
import tv.obteza.data.models.localstorage.CityRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.FilterGroupRealm
import tv.obteza.data.models.localstorage.FilterRealm
import tv.obteza.data.models.localstorage.TvScheduleRealm
import tv.obteza.data.models.localstorage.TvStreamRealm

/**
 * models must hold the element type that kind names, because the casts below are unchecked and a
 * mismatch fails only once an element is read.
 */
internal class RealmSaveAction(private val models: List<*>, private val kind: Int) :
    Function1<MutableRealm, Unit> {
    public override operator fun invoke(t: MutableRealm) {
        // Deletes all objects of the given class; if a later step throws, the exception leaves the
        // write block and Realm cancels the transaction, which undoes this delete too.
        fun clear(t: MutableRealm, rt: KClass<*>) = t.delete(rt)

        // kind selects the stored model: 0 cities, 1 package metadata, 2 filter groups,
        // 3 tv schedules, anything else tv streams
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                var data2: Iterable<City> = models as Iterable<City>
                clear(t, CityRealm::class)
                val container = data2.map { vm ->
                    val realm = CityRealm()
                    realm.setId(vm.id)
                    realm.setName(vm.name)
                    realm
                }
                val items: Iterable<CityRealm> = container
                for (item in items) RealmWrites.insert(t, item)
            }
            1 -> {
                var data2: Iterable<PackageMetadata> = models as Iterable<PackageMetadata>
                clear(t, EkPackageMetadataRealm::class)
                // The list index becomes the order, so packages [A, B, C] get orders 0, 1, 2 and
                // keep the given sequence.
                val container = data2.mapIndexed { index, vm ->
                    var id = vm.id
                    val realm = EkPackageMetadataRealm()
                    realm.setId(id)
                    realm.setOrder(index)
                    // Enum values are stored by their names, as strings.
                    realm.setPackageType(vm.packageType.name)
                    realm.setParent(vm.isParent)
                    realm.setTitle(vm.title)
                    realm.setName(vm.name)
                    realm.setDescription(vm.description)
                    realm.setStatus(vm.status)
                    realm.setPosterUrl(vm.posterUrl)
                    realm.setWidePosterUrl(vm.widePosterUrl)
                    realm.setPayWallUrl(vm.payWallUrl)
                    realm.setBought(vm.isBought)
                    realm.setAllContent(vm.isAllContent)
                    realm.setOffer(vm.offer)
                    realm.setShortOffer(vm.shortOffer)
                    realm.setKind(vm.kind.name)
                    realm.setBestChoice(vm.isBestChoice)
                    val model = vm.releaseInfo
                    // Each package gets one goods record, whose package id is the same as the
                    // package's id.
                    val r = EkPackageMetadataGoodsRealm()
                    r.setPackageId(id)
                    r.setActive(model.isActive)
                    r.setActiveParent(model.isActiveParent)
                    r.setPrice(model.price)
                    r.setPaymentText(model.paymentText)
                    // Dates are stored as epoch milliseconds from getTime(), and a null date stays
                    // null.
                    r.setEndedAt(model.endedAt?.getTime())
                    r.setCancelledAt(model.cancelledAt?.getTime())
                    r.setStatus(model.status)
                    r.setParentId(model.parentId)
                    r.setParentName(model.parentName)
                    r.setStoreType(model.storeType)
                    realm.setGoods(r)
                    realm
                }
                val items: Iterable<EkPackageMetadataRealm> = container
                // Unlike the other kinds, these objects are copied with UpdatePolicy.ALL, which
                // updates an existing object with the same primary key instead of failing.
                for (item in items) t.copyToRealm(item, io.realm.kotlin.UpdatePolicy.ALL)
            }
            // Filter groups are written by SaveFilterGroupsAction within this same transaction.
            2 -> SaveFilterGroupsAction(models as List<FilterGroup>)(t)
            3 -> {
                var data2: Iterable<TvSchedule> = models as Iterable<TvSchedule>
                clear(t, TvScheduleRealm::class)
                val container = data2.map { vm ->
                    val realm = TvScheduleRealm()
                    realm.setStreamId(vm.streamId)
                    realm.setEkTitle(vm.title)
                    // Start and end are required here and are stored as epoch milliseconds.
                    realm.setTvAirDateStart(vm.tvAirDateStart.getTime())
                    realm.setTvAirDateEnd(vm.tvAirDateEnd.getTime())
                    realm
                }
                val items: Iterable<TvScheduleRealm> = container
                for (item in items) RealmWrites.insert(t, item)
            }
            else -> {
                // Every other kind, including the 4 that SaveTvStreamsSuspend passes, is treated
                // as tv streams.
                var data2: Iterable<TvStream> = models as Iterable<TvStream>
                clear(t, TvStreamRealm::class)
                // Each stream's list index is passed to toTvStreamRealm along with the stream.
                val container = data2.mapIndexed { index, vm -> toTvStreamRealm(vm, index) }
                val items: Iterable<TvStreamRealm> = container
                for (item in items) RealmWrites.insert(t, item)
            }
        }
    }
}
