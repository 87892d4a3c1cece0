/*
 * Keeps, in a companion object, a fixed set of local-storage model classes and one shared
 * configuration object, both exposed to Java as static fields through @JvmField. The abstract
 * class declares nothing outside its companion, so these two values are all it provides, and both
 * are created once when the class is first initialized.
 */
package app.realm

import app.migration.DispatchingAdapter
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.ActorInfoRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CityRealm
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.BravoRioRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.FilterGroupRealm
import tv.obteza.data.models.localstorage.FilterRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.models.localstorage.GroupRealm
import tv.obteza.data.models.localstorage.PackageInfoRealm
import tv.obteza.data.models.localstorage.PolicyRealm
import tv.obteza.data.models.localstorage.PosterRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.RealmString
import tv.obteza.data.models.localstorage.BrineVikContainerRealm
import tv.obteza.data.models.localstorage.BrineVikMetadataRealm
import tv.obteza.data.models.localstorage.BrineVikRealm
import tv.obteza.data.models.localstorage.BrineVikScreenRealm
import tv.obteza.data.models.localstorage.RoleActorRealm
import tv.obteza.data.models.localstorage.SeasonRealm
import tv.obteza.data.models.localstorage.StreetRealm
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.TokenRealm
import tv.obteza.data.models.localstorage.TvScheduleRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm
import tv.obteza.data.models.localstorage.TvStreamRealm

abstract class RealmModels {
	
	companion object {
		/**
		 * Holds the KClass of each of the 41 model types imported above, the plain string wrapper
		 * among them. setOf keeps insertion order and would drop a repeated class, so the order
		 * here is the order anyone iterating the set sees, and listing a class twice would not
		 * change its size.
		 */
		@JvmField
		val realmModelsAll = setOf(
			AbonRealm::class,
			ActorInfoRealm::class,
			AuthorizeDataRealm::class,
			CityRealm::class,
			DownloadedEkInfoRealm::class,
			DownloadedEpisodeRealm::class,
			DownloadedReleaseRealm::class,
			DownloadedSeasonRealm::class,
			DrmExtraRealm::class,
			EkInfoRealm::class,
			EkMetadataContinueRealm::class,
			EkMetadataFreeRealm::class,
			EkMetadataRealm::class,
			EkPackageMetadataGoodsRealm::class,
			EkPackageMetadataRealm::class,
			BravoRioRealm::class,
			EpisodeRealm::class,
			FilterGroupRealm::class,
			FilterRealm::class,
			GoodsRealm::class,
			GroupRealm::class,
			PackageInfoRealm::class,
			PolicyRealm::class,
			PosterRealm::class,
			ProfileRealm::class,
			PushPermissionRealm::class,
			BrineVikContainerRealm::class,
			BrineVikMetadataRealm::class,
			BrineVikRealm::class,
			BrineVikScreenRealm::class,
			RoleActorRealm::class,
			SeasonRealm::class,
			StreetRealm::class,
			TariffRealm::class,
			TokenRealm::class,
			TvScheduleRealm::class,
			TvStreamMetadataRealm::class,
			TvStreamRealm::class,
			CountryRealm::class,
			GenreRealm::class,
			RealmString::class,
		)
		
		@JvmField
		val realmConfiguration = DispatchingAdapter(8)
	}
}
