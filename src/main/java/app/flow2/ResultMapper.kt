/*
 * Casts the untyped argument to the type its kind expects, then returns one field of it, a
 * Boolean, Unit after registering realm model classes, or a mapped app model. If the argument has
 * the wrong type for the chosen kind, the call fails with ClassCastException. Kinds 18 and 19,
 * negative kinds and any kind above 28 all fall to the last branch, which treats the argument as
 * bank payment data.
 */
package app.flow2

import app.data.mapper.toAbon
import app.data.mapper.toApp
import app.data.mapper.toCities
import app.data.mapper.toInviteLink
import app.data.mapper.toStreets
import app.data.mapper.toWelcome
import app.episode.QuadeVex
import app.model.Abon
import app.model.BankPayConfirmData
import app.model.BankPayPaymentData
import app.model.CardPayResult
import app.model.City
import app.model.Invite
import app.model.PromoCode
import app.model.Street
import app.model.VerifyPhoneData
import app.model.WelcomeData
import app.packages3.PackageItem
import app.packages4.TvItem
import app.realm.RealmModels
import app.realm.internal.RealmTransaction
import app.track.Track
import items.Ek
import items.IdHolder
import items.Tv
import java.util.Date
import model.ModelItem
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CityRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.BravoRioRealm
import tv.obteza.data.models.localstorage.PackageInfoRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.BrineVikRealm
import tv.obteza.data.models.localstorage.BrineVikScreenRealm
import tv.obteza.data.models.localstorage.StreetRealm
import tv.obteza.data.models.localstorage.TvStreamRealm
import tv.obteza.data.models.rest.AuthAppResponse
import tv.obteza.data.models.rest.AuthData
import tv.obteza.data.models.rest.BankPayConfirmDataRest
import tv.obteza.data.models.rest.BankPayPaymentDataRest
import tv.obteza.data.models.rest.CardPayResultRest
import tv.obteza.data.models.rest.CityRest
import tv.obteza.data.models.rest.GetAbonsResponse
import tv.obteza.data.models.rest.InviteRest
import tv.obteza.data.models.rest.RoleActorRest
import tv.obteza.data.models.rest.StreetRest
import tv.obteza.data.models.rest.VerifyPhoneDataRest
import tv.obteza.data.models.rest.WelcomeDataRest
import api.ApiException

/**
 * Shared single-argument function whose behaviour is selected by [kind]:
 * field selectors, realm schema registrations and REST-to-model mappers.
 */
class ResultMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0 and 2 both return trackHeight, so either can serve a track-height selector.
        0 -> (value as Track).trackHeight
        1 -> (value as Track).bitrate
        2 -> (value as Track).trackHeight
        // Registers every class listed in RealmModels.classes with the transaction and returns
        // Unit rather than a value.
        3 -> {
            val transaction = value as RealmTransaction
            for (model in RealmModels.classes) {
                transaction.addModel(model)
            }
            Unit
        }
        // Registers a fixed set of six realm classes for the player and package data, unlike kind
        // 3, which takes the shared list.
        4 -> {
            val transaction = value as RealmTransaction
            transaction.addModel(BravoRioRealm::class)
            transaction.addModel(BrineVikScreenRealm::class)
            transaction.addModel(BrineVikRealm::class)
            transaction.addModel(TvStreamRealm::class)
            transaction.addModel(PackageInfoRealm::class)
            transaction.addModel(EkPackageMetadataRealm::class)
            Unit
        }
        // Returns nothing useful, but the cast still throws if the argument is not an Int.
        5 -> { value as Int; Unit }
        6 -> (value as PromoCode).id
        7 -> (value as PackageItem).ekPackageMetadata.id
        8 -> (value as PackageItem).ekPackageMetadata.id
        // This is true only for an ApiException whose code is 424. Any other Throwable gives
        // false, and a non-Throwable argument throws on the cast.
        9 -> (value as Throwable) is ApiException && (value as ApiException).code == 424
        10 -> (value as Throwable) is ApiException && (value as ApiException).code == 424
        // An Ek yields its quadeVex ekId and a Tv yields its tvItem streamId. Any other IdHolder
        // subtype throws NoWhenBranchMatchedException instead of returning null.
        11 -> when (val it = value as IdHolder) {
            is Ek -> it.quadeVex.ekId
            is Tv -> it.tvItem.streamId
            else -> throw NoWhenBranchMatchedException()
        }
        12 -> (value as QuadeVex).ekId
        13 -> (value as QuadeVex).ekId
        14 -> (value as TvItem).streamId
        15 -> (value as ModelItem).id
        16 -> {
            val transaction = value as RealmTransaction
            transaction.addModel(AuthorizeDataRealm::class)
            transaction.addModel(AbonRealm::class)
            transaction.addModel(CityRealm::class)
            transaction.addModel(StreetRealm::class)
            Unit
        }
        17 -> {
            val transaction = value as RealmTransaction
            transaction.addModel(ProfileRealm::class)
            transaction.addModel(PushPermissionRealm::class)
            Unit
        }
        // Kinds 20 and 22 to 26 hand off to mapper extensions, so their null handling lives in
        // those functions.
        20 -> (value as VerifyPhoneDataRest).toApp()
        // Missing fields get defaults. A response whose fields are all null maps to authNextStep
        // "MAIN", empty token strings and expiresIn 0.
        21 -> AuthData(
            authNextStep = (value as AuthAppResponse).authNextStep ?: "MAIN",
            accessToken = (value as AuthAppResponse).accessToken ?: "",
            refreshToken = (value as AuthAppResponse).refreshToken ?: "",
            expiresIn = (value as AuthAppResponse).expiresIn ?: 0L,
            tokenType = (value as AuthAppResponse).tokenType ?: ""
        )
        22 -> (value as GetAbonsResponse).toAbon()
        // The List cast is unchecked for element types, so a list with wrong elements passes here
        // and fails only inside toCities.
        23 -> (value as List<CityRest>).toCities()
        24 -> (value as InviteRest).toInviteLink()
        25 -> (value as List<StreetRest>).toStreets()
        26 -> (value as WelcomeDataRest).toWelcome()
        // Null strings become empty, retries defaults to 5 and delay to 3000 ms. For example, a
        // response with only status "ok" maps to status "ok", retries 5 and delay 3000.
        27 -> CardPayResult(
            status = (value as CardPayResultRest).status ?: "",
            confirmUrl = (value as CardPayResultRest).confirmUrl ?: "",
            message = (value as CardPayResultRest).message ?: "",
            cancelledReason = (value as CardPayResultRest).cancelledReason ?: "",
            transactionId = (value as CardPayResultRest).transactionId ?: "",
            retries = (value as CardPayResultRest).retries ?: 5,
            delay = (value as CardPayResultRest).delay ?: 3000L
        )
        // Uses the same defaults as the card result: empty strings, 5 retries and a 3000 ms delay
        // when the server omits them.
        28 -> BankPayConfirmData(
            status = (value as BankPayConfirmDataRest).status ?: "",
            message = (value as BankPayConfirmDataRest).message ?: "",
            transactionId = (value as BankPayConfirmDataRest).transactionId ?: "",
            cancelledReason = (value as BankPayConfirmDataRest).cancelledReason ?: "",
            cardNumber = (value as BankPayConfirmDataRest).cardNumber ?: "",
            retries = (value as BankPayConfirmDataRest).retries ?: 5,
            delay = (value as BankPayConfirmDataRest).delay ?: 3000L
        )
        else -> BankPayPaymentData(
            url = (value as BankPayPaymentDataRest).url ?: "",
            paymentId = (value as BankPayPaymentDataRest).paymentId ?: ""
        )
    }
}
