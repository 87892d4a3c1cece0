package app.subscription2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.video.spherical.Projection
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import androidx.savedstate.SavedStateRegistryOwner
import app.compose.ComposeHelpers
import app.compose2.UnsubscribeViewModel
import app.model.Goods
import app.model.Tariff
import app.subscription.UnsubscribeDialog
import app.ui.common2.AppHelpers
import info.zalvirex.btv.R
import java.util.Locale
import java.util.zip.Inflater
import kotlin.reflect.jvm.internal.ReflectProperties
import kotlinx.coroutines.launch
import theme.AppTheme
import unsubscribe.UnsubscribeInitState
import unsubscribe.UnsubscribeInterviewState
import unsubscribe.UnsubscribeLoading
import unsubscribe.UnsubscribeRadioData
import unsubscribe.UnsubscribeTrialFinalState

object SubscriptionUi{
	private var cachedTvLoginIcon: ImageVector? = null

	fun isMatchingFrame(
		reader: ParsableByteArray,
		method: FlacStreamMetadata,
		frameCount: Int,
		out: FlacFrameReader.SampleNumberHolder
	): Boolean {
		// Start of the header, kept for the CRC range at the end.
		val start = reader.position
		val value = reader.readUnsignedInt()
		if (value ushr 16 != frameCount.toLong()) {
			return false
		}
		val changingBlockSize = (value ushr 16 and 1L) == 1L
		val channelCount: Int = (value shr 4 and 15L).toInt()
		val channelAssignmentValid: Boolean = when {
			channelCount <= 7 -> {
				// independent channels
				channelCount == method.channels - 1
			}

			channelCount <= 10 -> {
				// stereo decorrelation modes
				method.channels == 2
			}

			else -> {
				false
			}
		}
		if (!channelAssignmentValid) {
			return false
		}
		val sampleRateCode: Int = (value shr 8 and 15L).toInt()
		val blockSizeCode: Int = (value shr 12 and 15L).toInt()
		val flags = (value shr 1 and 7L).toInt()
		// Zero is accepted as is; any other value must equal the stream's lookup key.
		if (flags != 0 && flags != method.bitsPerSampleLookupKey) {
			return false
		}
		val hasExtraBlockSize = (value and 1L) == 1L
		if (hasExtraBlockSize) {
			// the reserved bit must be zero
			return false
		}

		// A malformed coded number means this is not a frame header rather than an error.
		val frameOrSampleNumber: Long = try {
			reader.readUtf8EncodedLong()
		} catch (e: NumberFormatException) {
			return false
		}

		// With a fixed block size the header carries a frame number, so it is scaled to a sample
		// number; for example, frame 10 with a 4096-sample maximum gives 40960.
		out.sampleNumber = if (changingBlockSize) frameOrSampleNumber else frameOrSampleNumber * method.maxBlockSizeSamples
		// This may consume one or two more header bytes, so it must run after the coded number and
		// before the sample-rate bytes, or later reads and the CRC range shift.
		val blockSize: Int = getBlockSizeSamples(blockSizeCode, reader)
		if (blockSize == -1 || blockSize > method.maxBlockSizeSamples) {
			return false
		}

		if (sampleRateCode != 0) {
			if (sampleRateCode <= 11) {
				if (sampleRateCode != method.sampleRateLookupKey) {
					return false
				}
			} else {
				val headerSampleRate = method.sampleRate
				if (sampleRateCode == 12) {
					// Code 12 stores kHz, code 13 Hz, and code 14 tens of Hz; for example, 4410 *
					// 10 = 44100.
					val sampleRateKiloHertz: Int = reader.readUnsignedByte()
					if (sampleRateKiloHertz * 1000 != headerSampleRate) {
						return false
					}
				} else if (sampleRateCode <= 14) {
					val sampleRateTenHertz: Int = reader.readUnsignedShort()
					val frameSampleRate: Int =
						if (sampleRateCode == 14) sampleRateTenHertz * 10 else sampleRateTenHertz
					if (frameSampleRate != headerSampleRate) {
						return false
					}
				} else {
					return false
				}
			}
		}
		val expectedCrc: Int = reader.readUnsignedByte()
		// CRC-8 over the header bytes, excluding the CRC byte itself
		val calculateCrc8 = Util.crc8(reader.data, start, reader.position - 1, 0)
		return expectedCrc == calculateCrc8
	}

	fun clip(modifier: Modifier, shape: Shape): Modifier =
		modifier.graphicsLayer(shape = shape, clip = true)

	fun clipToBounds(modifier: Modifier): Modifier = modifier.graphicsLayer(clip = true)

	fun findMainTariff(goods: Goods): Tariff? {
		// Any other goodType has no main tariff.
		return when (goods.goodType) {
			"SUBSCRIPTION" -> findSubscriptionTariff(goods)
			"RENT", "SALE" -> findRentOrSaleTariff(goods)
			else -> null
		}
	}

	fun findViewTreeSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? {
		// Walks from the view up through its View parents and returns the first owner tagged, or
		// null if none is found before a non-View parent.
		val mContainer = generateSequence(view) { it.parent as? View }
			.mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
		return mContainer.firstOrNull()
	}

	fun getCompatDrawable(context: Context, resId: Int): Drawable {
		return context.resources.getDrawable(resId, context.theme)
	}

	fun getLocalizedString(context: Context, languageCode: LanguageCode, stringRes: Int): String {
		// Works on a copy so the context's own configuration is left unchanged.
		val configuration = Configuration(context.resources.configuration)
		configuration.setLocale(Locale(languageCode.code))
		return context.createConfigurationContext(configuration).getString(stringRes)
	}

	fun tvLoginIcon(): ImageVector {
		// Built once and then reused from the object field on later calls.
		cachedTvLoginIcon?.let { return it }

		val builder = ImageVector.Builder(
			name = "TvLogin",
			defaultWidth = 28.dp,
			defaultHeight = 28.dp,
			viewportWidth = 28f,
			viewportHeight = 28f,
		)

		// screen
		builder.path(
			fill = null,
			stroke = SolidColor(Color(0xFFFFFFFF)),
			strokeLineWidth = 2f,
			strokeLineCap = StrokeCap.Round,
			strokeLineJoin = StrokeJoin.Round,
			strokeLineMiter = 4f,
		) {
			moveTo(23.33f, 9.33f)
			verticalLineToRelative(14f)
			horizontalLineTo(4.67f)
			verticalLineToRelative(-14f)
			horizontalLineToRelative(18.66f)
			close()
		}

		// antenna
		builder.path(
			fill = null,
			stroke = SolidColor(Color(0xFFFFFFFF)),
			strokeLineWidth = 2f,
			strokeLineCap = StrokeCap.Round,
			strokeLineJoin = StrokeJoin.Round,
			strokeLineMiter = 4f,
		) {
			moveTo(9.33f, 4.67f)
			lineTo(14f, 9.24f)
			lineToRelative(4.67f, -4.57f)
		}

		// Кэшируем
		cachedTvLoginIcon = builder.build()
		return cachedTvLoginIcon!!
	}

	fun isNightMode(resources: Resources): Boolean {
		// Masks out the other uiMode bits before comparing.
		val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
		return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
	}

	fun lazySoft(scope: ScopeMember, initializer: () -> Any?): ReflectProperties.LazySoftVal<Any?> =
		ReflectProperties.LazySoftVal(scope, initializer)

	fun parseMeshes(input: ParsableByteArray): ArrayList<Projection.Mesh>? {
		// Starts as the input and is swapped for the inflated buffer when the data is compressed.
		// All later reads go through reader.
		var reader = input
		if (input.readUnsignedByte() != 0) { // version
			return null
		}
		input.skipBytes(7)
		val format = input.readInt()
		if (format == 1684433976) {
			// "dfl8": deflate-compressed mesh data
			reader = ParsableByteArray()
			// Inflater(true) expects raw deflate with no zlib header. end() in finally frees its
			// native memory even when inflating fails.
			val zlib = Inflater(true)
			try {
				if (!Util.inflate(input, reader, zlib)) {
					return null
				}
			} finally {
				zlib.end()
			}
		} else if (format != 1918990112) {
			// neither "dfl8" nor "raw "
			return null
		}
		var position = reader.position
		val limit = reader.limit
		val codebooks = ArrayList<Projection.Mesh>()
		while (position < limit) {
			val codebookEnd = reader.readInt() + position
			// The end must move strictly forward and stay inside limit; otherwise the loop could
			// stall or read past the data.
			if (codebookEnd <= position || codebookEnd > limit) {
				return null
			}
			val chunkType = reader.readInt()
			if (chunkType != 1835365224) {
				// skip everything that is not a "mesh" box
				reader.setPosition(codebookEnd)
				position = codebookEnd
				continue
			}
			val baseVectorCount = reader.readInt()
			// These caps bound array sizes that would otherwise come straight from counts in the
			// stream.
			if (baseVectorCount > 10000) {
				return null
			}
			val baseVectors = FloatArray(baseVectorCount)
			for (i in 0 until baseVectorCount) {
				val bitmask = reader.readInt()
				baseVectors[i] = Float.fromBits(bitmask)
			}
			val codeCount = reader.readInt()
			if (codeCount > 32000) {
				return null
			}
			// Bits per code equal ceil(log2(2 * baseVectorCount)), enough for a zigzagged delta in
			// either direction; for example, 100 base vectors give ceil(log2 200) = 8 bits.
			val uintVectorSize = Math.ceil(Math.log(baseVectorCount * 2.0) / Math.log(2.0)).toInt()
			val data = reader.data
			val bitSet = ParsableBitArray(data, data.size)
			// The bit reader shares the byte array but not the position, so reads here never
			// advance reader. The setPosition(codebookEnd) call below is what moves reader on.
			bitSet.setPosition(reader.position * 8)
			val densityVector = FloatArray((2 * 2 + 1) * codeCount)
			run {
				// each vertex has five zigzag-delta-encoded coordinate indices
				val numberCaches = IntArray(2 * 2 + 1) { 0 }
				var index = 0
				for (i in 0 until codeCount) {
					for (j in numberCaches.indices) {
						val cacheFactor = numberCaches[j]
						val cacheIndex = bitSet.readBits(uintVectorSize)
						// Zigzag decode maps odd codes to negatives and even codes to positives;
						// for example, 3 becomes -2 and 4 becomes 2. Each column keeps its own
						// running index in numberCaches.
						val densityAmount = cacheIndex shr 1 xor -(cacheIndex and 1)
						val newCacheIndex = cacheFactor + densityAmount
						if (newCacheIndex >= baseVectorCount || newCacheIndex < 0) {
							return null
						}
						densityVector[index++] = baseVectors[newCacheIndex]
						numberCaches[j] = newCacheIndex
					}
				}
			}
			// align to the next byte boundary
			bitSet.setPosition(bitSet.getPosition() + 7 and 7.inv())
			val btrelementCount = bitSet.readBits(32)
			val bestPossibilities = arrayOfNulls<Projection.SubMesh>(btrelementCount)
			for (i in 0 until btrelementCount) {
				val signalCoeffs = bitSet.readBits(8)
				val residueMinus1 = bitSet.readBits(8)
				val direction = bitSet.readBits(32)
				if (direction > 128000) {
					return null
				}
				val directionUint = Math.ceil(Math.log(codeCount * 2.0) / Math.log(2.0)).toInt()
				val t = FloatArray(3 * direction)
				val c = FloatArray(2 * direction)
				var evidenceId = 0
				for (j in 0 until direction) {
					// The index is a running sum of zigzag deltas and restarts at 0 for every
					// submesh. The bit width is ceil(log2(2 * codeCount)); for example, 1000 codes
					// give 11 bits.
					evidenceId += bitSet.readBits(directionUint).let { it shr 1 xor -(it and 1) }
					if (evidenceId < 0 || evidenceId >= codeCount) {
						return null
					}
					// Each vertex occupies five floats in densityVector: the first three go to t,
					// the last two to c.
					val currentDensity = evidenceId * 5
					t[j * 3] = densityVector[currentDensity]
					t[j * 3 + 1] = densityVector[currentDensity + 1]
					t[j * 3 + 2] = densityVector[currentDensity + 2]
					c[j * 2] = densityVector[currentDensity + 3]
					c[j * 2 + 1] = densityVector[currentDensity + 4]
				}
				bestPossibilities[i] = Projection.SubMesh(signalCoeffs, t, c, residueMinus1)
			}
			// Every slot is filled by the loop above, because any failure returns before reaching
			// here.
			codebooks.add(Projection.Mesh(*bestPossibilities))
			reader.setPosition(codebookEnd)
			position = codebookEnd
		}
		return codebooks
	}

	fun findRentOrSaleTariff(goods: Goods): Tariff? {
		return goods.tariffs.firstOrNull {
			it.type == "RENT" || it.type == "SALE"
		}
	}

	/**
	 * Returns -1 for code 0 or anything outside 0..15. Codes 2..5 give 576, 1152, 2304 and 4608,
	 * and codes 8..15 give 256 up to 32768. Codes 6 and 7 read an 8- or 16-bit value stored minus
	 * one.
	 */
	fun getBlockSizeSamples(value: Int, reader: ParsableByteArray): Int {
		return when (value) {
			1 -> 192
			2, 3, 4, 5 -> 576 shl (value - 2)
			6 -> reader.readUnsignedByte() + 1
			7 -> reader.readUnsignedShort() + 1
			in 8..15 -> 256 shl (value - 8)
			else -> -1
		}
	}

	fun setViewTreeSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
		view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
	}

	fun findSubscriptionTariff(goods: Goods): Tariff? {
		return goods.tariffs.find { it.type == "SUBSCRIPTION" }
	}

	fun withSubscriptionPrice(goods: Goods, price: String): Goods {
		val subscriptionTariff = findSubscriptionTariff(goods)
		val payText = subscriptionTariff?.payText
		// The placeholder is replaced only when present. A blank price falls back to the tariff's
		// own price; for example, "{{price}}/month" with "" and price 299 gives "299 ₽/month".
		var payText1 = if (subscriptionTariff != null && payText != null && payText.contains("{{price}}", false)) {
			payText.replace(
				"{{price}}",
				if (!price.isBlank()) price else "${subscriptionTariff.price} ₽"
			)
		} else {
			subscriptionTariff?.payText.orEmpty()
		}

		val updatedTariffs = goods.tariffs.toMutableList()
		val index = updatedTariffs.indexOf(subscriptionTariff)
		if (subscriptionTariff != null) {
			updatedTariffs.removeAt(index)
			// Replaced at the same index so the tariff order stays unchanged.
			updatedTariffs.add(index, subscriptionTariff.copy(payText = payText1))
		}
		return goods.copy(tariffs = updatedTariffs.toList())
	}
}
