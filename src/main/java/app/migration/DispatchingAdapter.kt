/*
 * Implements many unrelated callback interfaces in one class, with behaviour chosen by the mode
 * passed to the constructor. The mode is its only state and never changes, so no call order is
 * required between methods. Some methods branch on it (apply, applyGamma,
 * createExtractorConstructor), while the rest ignore it and log, pass values through or return
 * fixed results. Each branch casts or loads only what that branch expects, so a value of another
 * type makes it throw.
 */
package app.migration

import android.net.Uri
import animation.Easing
import app.core2.ComponentHolder
import colorspace.TransferFunction
import com.google.android.gms.tasks.OnFailureListener
import crashjson.ReportJsonTransform
import crashreport.CrashReport
import events.EventPayload
import extractor.Extractor
import extractor.ExtractorsFactory
import id3.FramePredicate
import inject.DeferredHandler
import inject.Provider
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import mapping.Mapper
import realmdb.DynamicRealmAccess
import realmmigration.ObjectMigration
import schema.AutomaticSchemaMigration
import transport.Transformer

class DispatchingAdapter(val mode: Int) :
    OnFailureListener, ExtractorsFactory, DeferredHandler, FramePredicate, AutomaticSchemaMigration,
    Transformer, Mapper, Easing, TransferFunction {
    override fun onFailure(e: Exception) {
        // Only logs the failure under the Crashlytics tag; nothing is rethrown or retried, so the
        // caller sees no other effect.
        SentryLogcatAdapter.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun apply(o: Any?): Any? {
        // Mode 16 only casts the input to EventPayload and returns it unchanged. Every other mode
        // expects a CrashReport and serialises it to JSON, returning the UTF-8 bytes. Mode 16
        // accepts a null input, but null makes the cast in the other branch throw.
        when (mode) {
            16 -> return o as EventPayload?
            else -> {
                val report = o as CrashReport
                return ReportJsonTransform.ENCODER.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Identity easing: the output equals the input, so 0.25 maps to 0.25 across the whole range.
     */
    override fun scaleValue(x: Float): Float {
        return x
    }

    /**
     * Supplies no extractors for any URI or header map, so callers using this factory get nothing
     * to try.
     */
    override fun createExtractors(i: Uri, map: Map<*, *>): Array<Extractor> {
        return emptyArray()
    }

    /**
     * Mode 5 encodes with the sRGB transfer curve, mode 6 decodes with it; other modes pass the value through.
     */
    override fun applyGamma(x: Double): Double {
        when (mode) {
            5 -> {
                // The curve works on the magnitude and restores the sign with copySign at the end,
                // so -x gives the negated result of x.
                var magnitude = if (x < 0.0) -x else x
                val divisor: Double
                // Magnitudes below the threshold are only divided by the linear-segment divisor;
                // larger ones go through the power step first. Example: 0.214^0.41667 ≈ 0.526,
                // minus 0.0521 ≈ 0.474, divided by 0.9479 ≈ 0.5.
                if (magnitude >= 0.0031308049535603718) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                return Math.copySign(magnitude / divisor, x)
            }
            6 -> {
                // Inverse of mode 5. For -0.5 the magnitude 0.5 passes the 0.04045 threshold, so
                // (0.9479·0.5 + 0.0521)^2.4 ≈ 0.526^2.4 ≈ 0.214, and copySign gives -0.214, which
                // is the mode 5 example in reverse.
                val magnitude = if (x < 0.0) -x else x
                return Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else magnitude * 0.07739938080495357,
                    x
                )
            }
            else -> return x
        }
    }

    override fun consume(p: Provider) {
        p.get()!!
        throw ClassCastException()
    }

    /**
     * Looks up by reflection the FLAC extractor constructor (mode 1, only when the FLAC library is available)
     * or else the MIDI extractor constructor.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createExtractorConstructor(): Constructor<*>? {
        // Never assigned, so the mode 1 fallback returns null.
        val constructor: Constructor<*>? = null
        // Any mode other than 1 loads the MIDI extractor's no-argument constructor, and a missing
        // class surfaces to the caller as ClassNotFoundException.
        when (mode) {
            // Comparing with Boolean.TRUE treats a null or non-Boolean result from isAvailable as
            // unavailable. The FLAC constructor looked up takes one int parameter.
            1 -> return if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null)
            ) {
                Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(
                    Extractor::class.java
                ).getConstructor(Int::class.javaPrimitiveType)
            } else {
                constructor
            }
            else -> return Class.forName(
                "com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(
                Extractor::class.java).getConstructor()
        }
    }

    /**
     * Matches COMM or MLLT byte by byte; && binds tighter than ||, so these are two separate
     * alternatives. When tagFlags is 2 the fourth byte is not checked, so C, O, M followed by any
     * byte also matches.
     */
    override fun matchesMarkerTag(tagFlags: Int, bt0: Int, bt1: Int, bt2: Int, bt3: Int): Boolean {
        return bt0 == 'C'.code && bt1 == 'O'.code && bt2 == 'M'.code && (bt3 == 'M'.code || tagFlags == 2) || bt0 == 'M'.code && bt1 == 'L'.code && bt2 == 'L'.code && (bt3 == 'T'.code || tagFlags == 2)
    }

    // Below schema version 170 the listed classes are cleared and the remaining ones migrated object by object.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun migrateSchema(s: ComponentHolder) {
        // The version is read from the realm held in first, while the clearing below acts on the
        // one held in second.
        val pointer = (s.first as DynamicRealmAccess).realmReference().dbPointer()
        // Reads the stored schema version directly through the native binding, using the raw
        // database pointer.
        val schemaVersion = realmcJNI.realm_get_schema_version((pointer as LongPointerWrapper<*>).ptr)
        val realms = listOf(
            "AbonRealm",
            "ActorInfoRealm",
            "AuthorizeDataRealm",
            "CardRealm",
            "CityRealm",
            "EkInfoRealm",
            "EkMetadataContinueRealm",
            "EkMetadataFreeRealm",
            "EkMetadataRealm",
            "EkPackageMetadataGoodsRealm",
            "EkPackageMetadataRealm",
            "BravoRioRealm",
            "EpisodeRealm",
            "FilterGroupRealm",
            "FilterRealm",
            "GoodsRealm",
            "GroupRealm",
            "PackageInfoRealm",
            "PolicyRealm",
            "PosterRealm",
            "PushPermissionRealm",
            "BrineVikContainerRealm",
            "BrineVikMetadataRealm",
            "BrineVikRealm",
            "BrineVikScreenRealm",
            "ReleaseQualityRealm",
            "ReleaseRealm",
            "RoleActorRealm",
            "SeasonRealm",
            "StreetRealm",
            "TariffRealm",
            "TvScheduleRealm",
            "TvStreamMetadataRealm",
            "TvStreamRealm",
            "CountryRealm",
            "GenreRealm",
            "RealmString"
        )

        // A version of exactly 170 or higher skips both the clearing and the object migrations.
        if (schemaVersion < 170L) {
            val schema = s.second as DynamicRealmAccess
            // Each listed class is cleared in turn, before any object migration runs.
            for (schemaClass in realms) {
                schema.clearClass(schemaClass)
            }

            // A throw from any call here stops the calls after it, so later classes stay
            // unmigrated, and migrateSchema still returns normally.
            try {
                s.forEachObject("TokenRealm", ObjectMigration(8))
                s.forEachObject("ProfileRealm", ObjectMigration(9))
                s.forEachObject("DownloadedEpisodeRealm", ObjectMigration(10))
                s.forEachObject("DownloadedReleaseRealm", ObjectMigration(11))
                s.forEachObject("DownloadedEkInfoRealm", ObjectMigration(12))
            } catch (e: Throwable) {
                // failures while migrating these objects are ignored
            }

        }
    }
}
