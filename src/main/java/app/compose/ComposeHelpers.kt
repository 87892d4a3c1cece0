/*
 * Collects static helpers in the companion of an abstract ComposeLifecycle class, and @JvmStatic
 * exposes each of them to Java. The composables read a state holder (a MutableState, or a flow
 * from a view model or helper), turn each state value into a panel, overlay or dialog, and send
 * user actions back through callbacks. The remaining functions stand alone: they pack two 32-bit
 * values into a Long, call native Realm functions through the pointer from realm.i(), map Kotlin
 * types to JVM types by recursing until a branch returns, read message extensions, search views
 * and fill analytics events from a content item. cacheTextLayout is the one helper that keeps
 * state across calls, a single P.b_2 instance held in the static P.b_2.h.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import analytics.ProductEvent
import analytics.ProductSummaryEvent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import catalog.contentTypeOf
import catalog.findSeason
import content.ContentItem
import app.model.Episode
import content.ViewingMode
import downloads.ActiveDownloads
import downloads.DownloadsViewModel
import downloads.NoDownloads
import downloads.PausedDownloads
import episodes.EpisodeListDialog
import info.zalvirex.btv.R
import input.TextFieldCheck
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_version_id_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlinx.coroutines.launch
import lifecycle.ComposeLifecycle
import local.LocalMedia
import media.MediaDetails
import media.MediaItem
import media.MediaQuality
import media.MediaSource
import media.MediaState
import org.koin.java.KoinJavaComponent
import panel.DownloadsPanel
import pricing.priceOf
import prompt.SeriesPromptDialog
import series.SeriesHelper
import series.SeriesHelperChoice
import series.SeriesHelperHidden
import series.SeriesHelperPrompt
import status.subscriptionStatusOf
import theme.AppTheme
import types.ContentTypes
import java.util.Collections

/**
 * Both lifecycle callbacks have empty bodies, so a subclass gets no behaviour from them unless it
 * overrides them.
 */
abstract class ComposeHelpers : ComposeLifecycle {

	override fun onActive() {}

	override fun onInactive() {}

	companion object {

		/**
		 * Keeps its own TextFieldValue rather than rendering the text argument directly. Every
		 * edit updates that value at once and passes the plain string to onValueChange, and the
		 * Done IME action calls onDoneClick.
		 */
		@Composable
		@JvmStatic
		fun ValidatedTextField(
			modifier: Modifier,
			text: String,
			textFieldCheck: TextFieldCheck,
			onValueChange: (String) -> Unit,
			onDoneClick: () -> Unit
		) {
			// Starts empty. The LaunchedEffect below then loads text into the field a single time,
			// so a later change to the text argument does not reach the field.
			var textFieldValue by remember {
				mutableStateOf(TextFieldValue(""))
			}
			// Selection handles use the theme accent, and the selected range is drawn in the same
			// accent at 40% alpha. LocalTextSelectionColors supplies both colours to the field.
			val selectionColors = TextSelectionColors(
				handleColor = AppTheme.colors.accent,
				backgroundColor = AppTheme.colors.accent.copy(alpha = 0.4f)
			)
			val scope = rememberCoroutineScope()
			CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
				BasicTextField(
					value = textFieldValue,
					onValueChange = { newValue ->
						textFieldValue = newValue
						scope.launch { onValueChange(newValue.text) }
					},
					modifier = modifier,
					keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
					keyboardActions = KeyboardActions(onDone = { onDoneClick() })
				)
			}
			// Keyed on Unit, so this runs once per entry into the composition. It puts the caret
			// after the last character: for "abc" the selection is 3..3.
			LaunchedEffect(Unit) {
				textFieldValue = TextFieldValue(text, TextRange(text.length))
			}
		}

		/**
		 * Reads the current value of state.a and draws nothing unless it is an A.p_2. Otherwise it
		 * hands A.y_2.d a position provider built from that value's packed offset, together with
		 * the click handler, modifier and marker.
		 */
		@Composable
		@JvmStatic
		fun TimeProgress(
			state: A.r_2,
			onClick: () -> Unit,
			modifier: Modifier = Modifier,
			marker: M2.H_2
		) {
			// The cast throws ClassCastException if state.a holds something other than an A.q_2.
			val status = state.a.value as A.q_2
			// Nothing is shown unless the state holds a position
			if (status !is A.p_2) {
				return
			}
			// Remembered per status value, so the offset is rounded and packed again only when a
			// different status object arrives.
			val positionProvider = remember(status) { A.j_2(packOffset(status.a)) }
			A.y_2.d(positionProvider, onClick, modifier, marker)
		}

		/**
		 * Stacks content and a TimeProgress overlay in one Box. When enabled, a long press stores
		 * a new A.p_2 with the press position in state.a, and that value is what makes
		 * TimeProgress draw. When disabled, the modifier passes through with no gesture handling,
		 * so the overlay shows only if state already holds an A.p_2.
		 */
		@Composable
		@JvmStatic
		fun ContentWithPlaceholder(
			state: A.r_2,
			onClick: () -> Unit,
			marker: M2.H_2,
			contentModifier: Modifier = Modifier,
			enabled: Boolean,
			content: @Composable () -> Unit,
		) {
			val gestureModifier = if (enabled) {
				// Keyed on the constant A.i.a, so the tap detector is kept across recompositions
				// instead of being restarted.
				contentModifier.pointerInput(A.i.a) {
					detectTapGestures(onLongPress = { state.a.value = A.p_2(it) })
				}
			} else contentModifier
			// propagateMinConstraints passes the Box's incoming minimum size on to both the
			// content and the overlay.
			Box(modifier = gestureModifier, propagateMinConstraints = true) {
				content()
				TimeProgress(state, onClick, marker = marker)
			}
		}

		/**
		 * Shows a download panel for the current downloads state, taken from the Hilt-provided
		 * view model.
		 */
		@Composable
		@JvmStatic
		fun DownloadControlButton(
			modifier: Modifier = Modifier,
			onStopClicked: () -> Unit,
			onResumeClicked: () -> Unit,
		) {
			val viewModel = hiltViewModel<DownloadsViewModel>()
			// The state counts as NoDownloads until the flow emits its first value, so nothing is
			// drawn before then.
			when (val state = viewModel.state.collectAsState(initial = NoDownloads).value) {
				is ActiveDownloads -> {
					// Active downloads show the title, subtitle, details and progress from the
					// state, and the pause icon is wired to onStopClicked.
					DownloadsPanel(
						modifier = modifier,
						title = state.title,
						subtitle = state.subtitle,
						details = state.details,
						progress = state.progress,
						indeterminate = state.indeterminate,
						iconRes = R.drawable.ic_new_pause,
						onClick = onStopClicked
					)
				}
				NoDownloads -> {}
				is PausedDownloads -> {
					// Paused downloads show a fixed resume title and determinate progress, and the
					// play icon is wired to onResumeClicked.
					DownloadsPanel(
						modifier = modifier,
						title = stringResource(R.string.continue_downloads),
						progress = state.progress,
						indeterminate = false,
						iconRes = R.drawable.ic_new_play,
						onClick = onResumeClicked
					)
				}
			}
		}

		/**
		 * Draws a fixed-width placeholder clipped to the theme's poster shape and filled with the
		 * placeholder colour. Its text is centred, grey and at most three lines. The height
		 * follows from aspectRatio 0.6918919, which is width over height: a width of 128dp gives
		 * about 185dp.
		 */
		@Composable
		@JvmStatic
		fun TeaserPoster(modifier: Modifier = Modifier, onClick: (() -> Unit)?) {
			Box(
				modifier = modifier
					.width(dimensionResource(R.dimen.teaser_poster_width))
					.clip(AppTheme.shapes.poster)
					.background(color = AppTheme.colors.placeholder)
					.aspectRatio(0.6918919f, false)
					.then(
						if (onClick != null) {
							// The clickable modifier is added only for a non-null onClick, so a
							// null handler leaves the poster without click handling.
							Modifier.clickable(onClick = { onClick() })
						} else Modifier
					)
			) {
				Text(
					text = stringResource(R.string.all_films_teaser),
					modifier = Modifier
						.padding(16.dp)
						.align(Alignment.Center),
					color = Color.LightGray,
					fontSize = 22.sp,
					textAlign = TextAlign.Center,
					maxLines = 3
				)
			}
		}

		/**
		 * Renders at most one dialog, chosen by the helper's state, and treats the state as hidden
		 * until the flow emits. The prompt dialog forwards its four actions to the helper in the
		 * order continue, episodes, restart, dismiss. A choice state shows its title and episodes
		 * and reports a selection or dismissal back to the helper.
		 */
		@Composable
		@JvmStatic
		fun SeriesHelperDialogs(seriesHelper: SeriesHelper) {
			when (val state = seriesHelper.state.collectAsState(initial = SeriesHelperHidden).value) {
				SeriesHelperHidden -> {}
				SeriesHelperPrompt -> {
					SeriesPromptDialog(
						{ seriesHelper.onContinueClick() },
						{ seriesHelper.onEpisodesClick() },
						{ seriesHelper.onRestartClick() },
						{ seriesHelper.onDismiss() }
					)
				}
				is SeriesHelperChoice -> {
					EpisodeListDialog(
						state.title,
						state.episodes,
						{ seriesHelper.onEpisodeSelected(it) },
						{ seriesHelper.onChoiceDismiss() }
					)
				}
			}
		}

		/**
		 * Chooses the result by size when the receiver is a Collection. Size zero gives an empty
		 * M9.G0_2. Size one gives J2.a_2.P applied to the single element, which is read by index
		 * for a List and through the iterator otherwise. Larger sizes copy every element into a
		 * new M9.G0_2.
		 */
		@JvmStatic
		fun <T> Iterable<T>.toSmartList(): M9.G0_2<T> {
			if (this is Collection) {
				return when (size) {
					0 -> M9.G0_2<T>()
					1 -> J2.a_2.P(if (this is List) get(0) else iterator().next())
					else -> M9.G0_2<T>().apply { addAll(this@toSmartList) }
				}
			}
			// A plain Iterable has no size to check, so it is always copied.
			return M9.G0_2<T>().apply { addAll(this@toSmartList) }
		}

		@JvmStatic
		fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

		/**
		 * Builds the item from the local file's id, title and path. Source is LOCAL, and the
		 * details hold zeroes, empty strings, quality NONE and state EMPTY. The two boolean flags
		 * are passed as true, then false.
		 */
		@JvmStatic
		fun LocalMedia.toMediaItem(): MediaItem {
			val source = MediaSource.LOCAL
			val quality = MediaQuality.NONE
			val mediaState = MediaState.EMPTY
			val details = MediaDetails(0, 0, "", "", 0.0f, 0, quality, "", "", mediaState)
			return MediaItem(id, source, title, details, true, false, path)
		}

		// Rounds a packed offset and packs x into the high and y into the low 32 bits
		@JvmStatic
		fun packOffset(value: Long): Long {
			val x = Math.round(o0.c_2.d(value))
			val y = Math.round(o0.c_2.e(value))
			// Masking y to 32 bits keeps a negative y from sign-extending over x. For example, x =
			// 3 and y = -1 give 0x00000003FFFFFFFF.
			return x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL)
		}

		/**
		 * For non-empty text, result.a(offset) supplies the range when result.f gives the same
		 * value at offset as at a neighbouring offset. Any other case, empty text included, falls
		 * back to result.j(offset).
		 */
		@JvmStatic
		fun getWordRange(result: Q0.H_2, offset: Int): b1.f_2 {
			val input = result.a
			if (input.a.a.length != 0) {
				val currentLine = result.f(offset)
				// At offset 0 there is no left neighbour, and at the text length there is no right
				// neighbour, so each bound checks only the side that stays inside the text.
				if (offset != 0 && currentLine == result.f(offset - 1) ||
					offset != input.a.a.length && currentLine == result.f(offset + 1)
				) {
					return result.a(offset)
				}
			}
			return result.j(offset)
		}

		/**
		 * Returns a P.b_2 for the given direction, style, density and resolver. It reuses
		 * prevResult if that matches, then the instance in P.b_2.h, and builds a new one only when
		 * neither matches.
		 */
		@JvmStatic
		fun cacheTextLayout(
			prevResult: P.b_2?,
			layoutDirection: d1.k_2,
			ltrLayoutResult: Q0.L_2,
			density: d1.b_2,
			resolver: V0.d_2
		): P.b_2 {
			// Direction and resolver are matched by identity and the layout input by equals.
			// Density is matched only by its getDensity() value, so a change in the second value
			// passed to d1.c_2 alone does not force a new instance.
			if (prevResult != null &&
				layoutDirection === prevResult.a &&
				ltrLayoutResult == prevResult.b &&
				density.getDensity() == prevResult.c.a &&
				resolver === prevResult.d
			) {
				return prevResult
			}
			val last = P.b_2.h
			if (last != null &&
				layoutDirection === last.a &&
				ltrLayoutResult == last.b &&
				density.getDensity() == last.c.a &&
				resolver === last.d
			) {
				return last
			}
			val resolvedStyle = Ub.f_2.Q(ltrLayoutResult, layoutDirection)
			val unitDensity = d1.c_2(density.getDensity(), density.J())
			val created = P.b_2(layoutDirection, resolvedStyle, unitDensity, resolver)
			// The new instance replaces the shared one, so the next call compares against it.
			P.b_2.h = created
			return created
		}

		/**
		 * Throws IllegalStateException when realm.isClosed() is true; the message ends with the
		 * string field c of realm.o().b. Otherwise it has no effect.
		 */
		@JvmStatic
		fun checkNotClosed(realm: M9.n0_2) {
			if (realm.isClosed()) {
				throw IllegalStateException(
					"Realm has been closed and is no longer accessible: " + (realm.o().b as A6.f_2).c as String
				)
			}
		}

		/**
		 * The message is formatted only on failure. If the arguments are fewer than the template's
		 * placeholders, String.format throws its own exception in place of the
		 * IllegalStateException.
		 */
		@JvmStatic
		fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
			if (!expression) {
				throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
			}
		}

		/**
		 * Calls realm.t() before taking the native pointer from realm.i(). The pointer must be a
		 * LongPointerWrapper, or the cast throws, and its raw ptr goes to realm_close.
		 */
		@JvmStatic
		fun closeRealm(realm: M9.n0_2) {
			realm.t()
			val pointer = realm.i()
			realmcJNI.realm_close((pointer as LongPointerWrapper).ptr)
		}

		/**
		 * Unwraps the pointer the same way as closeRealm, but without the realm.t() call made
		 * there.
		 */
		@JvmStatic
		fun isRealmClosed(realm: M9.n0_2): Boolean {
			val pointer = realm.i()
			return realmcJNI.realm_is_closed((pointer as LongPointerWrapper).ptr)
		}

		/**
		 * ti.a_2.J receives the context and a message before the check. The result is true only
		 * when the platform reports PERMISSION_GRANTED for this process's own pid and uid.
		 */
		@JvmStatic
		fun hasPermission(context: Context, permission: String): Boolean {
			ti.a_2.J(context, "The application context is required.")
			return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
		}

		// Maps a Kotlin type to its JVM type, reporting generic signatures through writeGenericType
		@JvmStatic
		fun mapKotlinType(
			kotlinType: sb.v_2,
			typeMappingMode: Ua.q_2,
			writeGenericType: (sb.v_2, Any, Ua.q_2) -> Unit
		): Any {
			val typeFactory = Ua.f_2.d
			// When Ub.e_2.H holds, the type is rebuilt through Ub.e_2.q. The original return type
			// is wrapped by sb.c_2.u and appended to the parameter types, n0_3 receives
			// kotlinType.w(), and the rebuilt type is mapped instead.
			if (Ub.e_2.H(kotlinType)) {
				Ub.e_2.H(kotlinType)
				val builtIns = je.f_2.j(kotlinType)
				val annotations = kotlinType.getAnnotations()
				val receiverType = Ub.e_2.C(kotlinType)
				val contextReceiverTypes = Ub.e_2.x(kotlinType)
				val parameterTypes = (Ub.e_2.D(kotlinType) as Iterable<sb.O_2>).map { it.b() }
				val attributes = sb.G_2.c
				val continuationConstructor = Aa.q_2.a.y()
				Ub.e_2.G(kotlinType)
				val returnType = (kotlinType.r().last() as sb.O_2).b()
				return mapKotlinType(
					Ub.e_2.q(
						builtIns,
						annotations,
						receiverType,
						contextReceiverTypes,
						parameterTypes + sb.c_2.u(
							b9.c_2.u(je.f_2.c(returnType)),
							attributes,
							continuationConstructor,
							false
						),
						je.f_2.j(kotlinType).o(),
						false
					).n0_3(kotlinType.w()),
					typeMappingMode,
					writeGenericType
				)
			}
			// When tb.g_2.y holds, the type is tried in turn as a primitive, a primitive array and
			// a class id from Ca.d_2.f. A match is kept in mapped; otherwise the general path
			// below runs.
			val typeConstructor = tb.m_2.a.D(kotlinType)
			var mapped: Any? = null
			if (tb.g_2.y(typeConstructor)) {
				require(typeConstructor is sb.K_2) {
					"ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
				}
				val primitiveType = Aa.i.t(typeConstructor.a() as Da.e_2)
				if (primitiveType != null) {
					// The primitive's ordinal picks one of eight Ua.k_2 constants in declaration
					// order, from 0 giving a up to 7 giving h. Any other ordinal throws.
					val jvmType = when (primitiveType.ordinal) {
						0 -> Ua.k_2.a
						1 -> Ua.k_2.b
						2 -> Ua.k_2.c
						3 -> Ua.k_2.d
						4 -> Ua.k_2.e
						5 -> Ua.k_2.f
						6 -> Ua.k_2.g
						7 -> Ua.k_2.h
						else -> throw D2.c_2(false)
					}
					// The result is nullable when tb.g_2.H holds or when the type passes tb.g_2.u
					// with Ma.x_2.p.
					val nullable = tb.g_2.H(kotlinType) || tb.g_2.u(kotlinType, Ma.x_2.p)
					mapped = U2.f_2.i(jvmType, nullable)
				} else {
					require(typeConstructor is sb.K_2) {
						"ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
					}
					val arrayType = Aa.i.r(typeConstructor.a() as Da.e_2)
					if (arrayType != null) {
						// The array kind is looked up in jb.d_2.n, and the descriptor is "["
						// followed by the element's c(): a c() of "I" gives "[I".
						val jvmPrimitiveType = (jb.d_2.n as Map<*, *>)[arrayType] as jb.d_2?
						if (jvmPrimitiveType == null) {
							jb.d_2.a(6)
							throw NullPointerException()
						}
						mapped = Ua.f_2.b("[" + jvmPrimitiveType.c())
					} else {
						require(typeConstructor is sb.K_2) {
							"ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
						}
						val descriptor = typeConstructor.a()
						if (descriptor != null && Aa.i.H(descriptor)) {
							require(typeConstructor is sb.K_2) {
								"ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
							}
							val fqName = ib.d_2.h(typeConstructor.a() as Da.e_2)
							val classId = Ca.d_2.f(fqName)
							// The class id is used when mode flag g is set, or when it equals no
							// entry's a in Ca.d_2.n.
							if (classId != null &&
								(typeMappingMode.g || (Ca.d_2.n as Iterable<Ca.c_2>).none { it.a == classId })
							) {
								mapped = Ua.f_2.d(jb.c_2.e(classId))
							}
						}
					}
				}
			}
			// A match is passed to U2.f_2.i with mode flag a, reported to writeGenericType and
			// returned.
			if (mapped != null) {
				val boxed = U2.f_2.i(mapped, typeMappingMode.a)
				writeGenericType(kotlinType, boxed, typeMappingMode)
				return boxed
			}
			val constructor = kotlinType.u()
			// An sb.u_2 constructor is mapped through its alternative type. Without one, an
			// AssertionError lists the member types.
			if (constructor is sb.u_2) {
				val alternative = constructor.a
				if (alternative == null) {
					val types = constructor.b
					throw AssertionError(
						"There should be no intersection type in existing descriptors, but found: "
							+ types.joinToString()
					)
				}
				return mapKotlinType(je.f_2.t(alternative), typeMappingMode, writeGenericType)
			}
			val descriptor = constructor.a()
				?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
			// Returns the fixed name error/NonExistentClass without calling writeGenericType.
			if (ub.l_2.f(descriptor)) {
				val errorType = Ua.f_2.d("error/NonExistentClass")
				descriptor as Da.e_2
				return errorType
			}
			val isClass = descriptor is Da.e_2
			val forAnnotationParameter = typeMappingMode.c
			// Arrays need exactly one type argument. An IN_VARIANCE argument maps to
			// java/lang/Object. Any other element is mapped with the mode's sub-mode i, h or f for
			// ordinal 0, 1 or any other, falling back to the current mode when that sub-mode is
			// null or when mapping an annotation parameter.
			if (isClass && Aa.i.y(kotlinType)) {
				if (kotlinType.r().size != 1) {
					throw UnsupportedOperationException("arrays must have one type argument")
				}
				val memberProjection = kotlinType.r()[0] as sb.O_2
				val memberType = memberProjection.b()
				val arrayElementType = if (memberProjection.a() == sb.a0_2.IN_VARIANCE) {
					Ua.f_2.d("java/lang/Object")
				} else {
					val variance = memberProjection.a()
					val elementMode = if (!forAnnotationParameter) {
						when (variance.ordinal) {
							0 -> typeMappingMode.i ?: typeMappingMode
							1 -> typeMappingMode.h ?: typeMappingMode
							else -> typeMappingMode.f ?: typeMappingMode
						}
					} else typeMappingMode
					mapKotlinType(memberType, elementMode, writeGenericType)
				}
				return Ua.f_2.b("[" + Ua.f_2.h(arrayElementType as Ua.k_2))
			}
			if (isClass) {
				// The type is replaced by sb.c_2.d's result and mapped with a copy of the mode
				// that has b set, so the recursive call skips this branch. A null result maps the
				// class as itself.
				if (eb.h_2.b(descriptor) && !typeMappingMode.b) {
					val underlyingType = sb.c_2.d(kotlinType, HashSet<Any?>()) as sb.v_2?
					if (underlyingType != null) {
						return mapKotlinType(
							underlyingType,
							Ua.q_2(
								typeMappingMode.a,
								true,
								typeMappingMode.c,
								typeMappingMode.d,
								typeMappingMode.e,
								typeMappingMode.f,
								typeMappingMode.g,
								typeMappingMode.h,
								typeMappingMode.i
							),
							writeGenericType
						)
					}
				}
				// For an annotation parameter, a class matching Aa.o_2.Q maps to java/lang/Class.
				if (forAnnotationParameter && Aa.i.b(descriptor as Da.e_2, Aa.o_2.Q)) {
					val javaClassType = Ua.f_2.d("java/lang/Class")
					writeGenericType(kotlinType, javaClassType, typeMappingMode)
					return javaClassType
				}
				var classDescriptor = descriptor as Da.e_2
				classDescriptor.a()
				// An ENUM_ENTRY descriptor is replaced by its k_4() value, the same container that
				// getInternalName walks.
				if (classDescriptor.b() == Da.f_2.ENUM_ENTRY) {
					classDescriptor = classDescriptor.k_4() as Da.e_2
				}
				val classType = Ua.f_2.d(getInternalName(classDescriptor.a(), typeFactory))
				writeGenericType(kotlinType, classType, typeMappingMode)
				return classType
			}
			// Maps the upper bound from je.f_2.o, passed through sb.X_2.g when kotlinType.w() is
			// true. The inner call gets a no-op callback, so it writes no generic signature.
			if (descriptor is Da.U_2) {
				val upperBound = je.f_2.o(descriptor)
				return mapKotlinType(
					if (kotlinType.w()) sb.X_2.g(upperBound, true) else upperBound,
					typeMappingMode,
					{ _, _, _ -> }
				)
			}
			// Only a Da.T_2 descriptor whose mode has flag j set is expanded through W0() and
			// mapped again. Every other descriptor kind throws here.
			if (descriptor !is Da.T_2 || !typeMappingMode.j) {
				throw UnsupportedOperationException("Unknown type $kotlinType")
			}
			val expandedType = (descriptor as qb.s_2).W0()
			return mapKotlinType(expandedType, typeMappingMode, writeGenericType)
		}

		/**
		 * Calls realm.t() first, then allocates a native realm_version_id_t, has
		 * realm_get_version_id fill it, and reads its version field into a J9.c_2.
		 */
		@JvmStatic
		fun getVersionId(realm: M9.n0_2): J9.c_2 {
			realm.t()
			val pointer = realm.i()
			val versionPointer = realmcJNI.new_realm_version_id_t()
			val info = realm_version_id_t().apply {
				b = true
				a = versionPointer
			}
			val found = BooleanArray(1)
			realmcJNI.realm_get_version_id((pointer as LongPointerWrapper).ptr, found, info.a, info)
			// found[0] is the native call's out flag; false means no version was reported.
			if (!found[0]) {
				throw IllegalStateException("No VersionId was available. Reading the VersionId requires a valid read transaction.")
			}
			val version = realmcJNI.realm_version_id_t_version_get(info.a, info)
			return J9.c_2(version)
		}

		/**
		 * Builds a JVM internal name by walking containers. A class directly inside a Da.F_2 gets
		 * its package name with dots turned into slashes, then "/" and the simple name; it gets
		 * only the simple name when the package's d() is true. A nested class gets its container's
		 * internal name, "$" and its own simple name: package a.b, class Outer, nested Inner gives
		 * a/b/Outer$Inner.
		 */
		@JvmStatic
		fun getInternalName(klass: Da.e_2, typeMappingConfiguration: Ua.f_2): String {
			val container = klass.k_4()
			var name = klass.getName()
			// A missing name, or one with flag b set, is replaced by bb.h_2.c.
			if (name == null || name.b) {
				name = bb.h_2.c
			}
			val simpleName = name.c()
			if (container is Da.F_2) {
				val packageFqName = (container as Ga.D_2).e
				return if (!packageFqName.d()) {
					packageFqName.b().replace('.', '/') + "/" + simpleName
				} else simpleName
			}
			// A container that is neither kind throws IllegalArgumentException.
			val containerClass = container as? Da.e_2
				?: throw IllegalArgumentException("Unexpected container: $container for $klass")
			return getInternalName(containerClass, typeMappingConfiguration) + "\$" + simpleName
		}

		@JvmStatic
		fun intsEqual(first: Int, second: Int): Boolean {
			return first == second
		}

		/**
		 * Returns extendedMessage.l(extension) only when extendedMessage.m(extension) is true;
		 * otherwise it returns null.
		 */
		@JvmStatic
		fun getExtensionOrNull(
			extendedMessage: cb.k_2,
			extension: cb.m_2
		): Any? {
			return if (extendedMessage.m(extension)) {
				extendedMessage.l(extension)
			} else {
				null
			}
		}

		/**
		 * Returns the element at index of a repeated extension, passed through extension.a. An
		 * index at or past the current count gives null instead of throwing, and a field with no
		 * stored list counts as size 0. With two elements, index 2 gives null and index 1 converts
		 * the second element.
		 */
		@JvmStatic
		fun getRepeatedExtension(
			extendedMessage: cb.k_2,
			extension: cb.m_2,
			index: Int
		): Any? {
			extendedMessage.p(extension)
			val extensions = extendedMessage.a
			val descriptor = extension.d
			// The extension's descriptor must have c set; otherwise IllegalArgumentException is
			// thrown.
			if (!descriptor.c) {
				throw IllegalArgumentException(
					"getRepeatedField() can only be called on repeated fields."
				)
			}
			val fields = extensions.a
			val current = fields.get(descriptor)
			// A negative index passes this bound check, and the list access then throws.
			return if (index < (if (current == null) 0 else (current as List<*>).size)) {
				extendedMessage.p(extension)
				if (!descriptor.c) {
					throw IllegalArgumentException(
						"getRepeatedField() can only be called on repeated fields."
					)
				}
				val o = fields.get(descriptor)
					?: throw IndexOutOfBoundsException()
				extension.a((o as List<*>)[index])
			} else {
				null
			}
		}

		/**
		 * Same layout as packOffset without the rounding: high fills bits 63 to 32 and the masked
		 * low fills bits 31 to 0. For example, (1, 2) gives 0x0000000100000002.
		 */
		@JvmStatic
		fun packIntPair(high: Int, low: Int): Long {
			return high.toLong() shl 32 or (low.toLong() and 0xFFFFFFFFL)
		}

		/**
		 * Searches only below view. Each direct child's findViewById runs in child order, and the
		 * first non-null hit is returned, so view itself is never matched even when its id equals
		 * layoutId. A null or non-ViewGroup view gives null.
		 */
		@JvmStatic
		fun findDescendantView(view: View?, layoutId: Int): View? {
			if (view !is ViewGroup) {
				return null
			}
			val numChildren: Int = view.childCount
			for (i in 0 until numChildren) {
				val v: View? = view.getChildAt(i).findViewById(layoutId)
				if (v != null) {
					return v
				}
			}
			return null
		}

		/**
		 * Calls android.text.EmojiConsistency.getEmojiConsistencySet by reflection. Any thrown
		 * failure, including a missing class or a failed cast, gives an empty set; so do a null
		 * result and a set with any element that is not an IntArray.
		 */
		@JvmStatic
		fun getEmojiConsistencySet(): Set<*> {
			return try {
				val result = Class.forName("android.text.EmojiConsistency")
					.getMethod("getEmojiConsistencySet")
					.invoke(null)
					?: return Collections.emptySet<Any>()
				val set = result as Set<*>
				if (set.all { it is IntArray }) set else Collections.emptySet<Any>()
			} catch (e: Throwable) {
				Collections.emptySet<Any>()
			}
		}

		/**
		 * Returns nothing when windowInsets.a reports m() false and heightConstraints holds no
		 * items.
		 */
		@JvmStatic
		fun getVisibleIndices(propertyBag: H.B_2, heightConstraints: H.J_2, windowInsets: o8.g_2): List<Int> {
			if (!(windowInsets.a as Y.d_2).m() && heightConstraints.a.isEmpty()) {
				return emptyList()
			}
			val indices = ArrayList<Int>()
			val intervals = windowInsets.a as Y.d_2
			// When m() is true, the span runs from the smallest a to the largest b across the
			// H.m_2 entries. An empty vector, as reported by l(), throws NoSuchElementException.
			val windowInsetsRange: IntProgression = if (intervals.m()) {
				if (intervals.l()) {
					throw NoSuchElementException("MutableVector is empty.")
				}
				val starts = intervals.a
				var minIndex = (starts[0] as H.m_2).a
				for (i in 0 until intervals.c) {
					val start = (starts[i] as H.m_2).a
					if (start < minIndex) {
						minIndex = start
					}
				}
				if (minIndex < 0) {
					throw IllegalArgumentException("negative minIndex")
				}
				if (intervals.l()) {
					throw NoSuchElementException("MutableVector is empty.")
				}
				val ends = intervals.a
				var maxIndex = (ends[0] as H.m_2).b
				for (i in 0 until intervals.c) {
					val end = (ends[i] as H.m_2).b
					if (end > maxIndex) {
						maxIndex = end
					}
				}
				// The cap at propertyBag.b() - 1 can leave the span empty: minimum 5 with b() = 3
				// gives 5..2, so no span indices are added. Entries 2..4 and 6..9 with b() = 8
				// give 2..7.
				IntRange(minIndex, Math.min(maxIndex, propertyBag.b() - 1))
			} else {
				IntRange.EMPTY
			}
			val size = heightConstraints.a.size
			for (i in 0 until size) {
				val item = heightConstraints.get(i) as H.I_2
				val index = P5.b_2.s(item.c.g(), propertyBag, item.a)
				// Indices inside the span are skipped here because the loop below adds them.
				// Indices outside 0 until b() are dropped, and repeats among item indices are
				// kept.
				if ((index > windowInsetsRange.last || windowInsetsRange.first > index) &&
					index >= 0 && index < propertyBag.b()
				) {
					indices.add(index)
				}
			}
			// Span indices come after the item indices, in ascending order.
			for (i in windowInsetsRange.first..windowInsetsRange.last) {
				indices.add(i)
			}
			return indices
		}

		/**
		 * Writes eleven fields into the event under fixed key strings and returns the same event.
		 * When ek is null, every item-derived value is null and the trailer flag is false.
		 */
		@JvmStatic
		suspend fun reportProductSummary(
			gaEvent: ProductSummaryEvent,
			ek: ContentItem?
		): ProductSummaryEvent {
			// The mode source is resolved from Koin as sd.q1_2 and read unconditionally, so the
			// lookup and the cast of b() to ViewingMode must succeed even for a null item.
			val modeSource = lazy { KoinJavaComponent.get<sd.q1_2>(sd.q1_2::class.java) }
			gaEvent.put(ek?.title, "\u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435_\u0435\u043a")
			gaEvent.put(ek?.sale?.salesModel, "\u043c\u043e\u0434\u0435\u043b\u044c_\u043f\u0440\u043e\u0434\u0430\u0436\u0438")
			gaEvent.put(ek?.trailer != null, "\u043d\u0430\u043b\u0438\u0447\u0438\u0435_\u0442\u0440\u0435\u0439\u043b\u0435\u0440\u0430")
			gaEvent.put(ek?.sale?.provider, "\u043f\u043e\u0441\u0442\u0430\u0432\u0449\u0438\u043a")
			gaEvent.put((modeSource.value.b() as ViewingMode).name, "\u0440\u0435\u0436\u0438\u043c_\u043e\u0433\u043e")
			gaEvent.put(ek?.sale?.isPaid, "\u0441\u0442\u0430\u0442\u0443\u0441_\u043f\u043b\u0430\u0442\u043d\u043e\u0441\u0442\u0438")
			gaEvent.put(ek?.sale?.isPurchased, "\u0441\u0442\u0430\u0442\u0443\u0441_\u043f\u043e\u043a\u0443\u043f\u043a\u0438")
			gaEvent.put(ek?.let { contentTypeOf(it, ContentTypes.current()) }, "\u0442\u0438\u043f_\u0435\u043a")
			// A missing sale skips priceOf and writes null.
			gaEvent.put(ek?.sale?.let(::priceOf)?.amount, "\u0446\u0435\u043d\u0430")
			gaEvent.put(ek?.sale?.preview, "\u043f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440")
			// The same content type is computed again and written under a second key.
			gaEvent.put(ek?.let { contentTypeOf(it, ContentTypes.current()) }, "\u0442\u0438\u043f_\u043a\u043e\u043d\u0442\u0435\u043d\u0442\u0430")
			return gaEvent
		}

		/**
		 * Fills the same fields as reportProductSummary in the same order, for thirteen puts in
		 * all. Two are extra: the subscription status after the purchase flag, and the archive
		 * name at the end.
		 */
		@JvmStatic
		suspend fun reportProduct(
			gaEvent: ProductEvent,
			ek: ContentItem?
		): ProductEvent {
			val modeSource = lazy { KoinJavaComponent.get<sd.q1_2>(sd.q1_2::class.java) }
			gaEvent.put(ek?.title, "\u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435_\u0435\u043a")
			gaEvent.put(ek?.sale?.salesModel, "\u043c\u043e\u0434\u0435\u043b\u044c_\u043f\u0440\u043e\u0434\u0430\u0436\u0438")
			gaEvent.put(ek?.trailer != null, "\u043d\u0430\u043b\u0438\u0447\u0438\u0435_\u0442\u0440\u0435\u0439\u043b\u0435\u0440\u0430")
			gaEvent.put(ek?.sale?.provider, "\u043f\u043e\u0441\u0442\u0430\u0432\u0449\u0438\u043a")
			gaEvent.put((modeSource.value.b() as ViewingMode).name, "\u0440\u0435\u0436\u0438\u043c_\u043e\u0433\u043e")
			gaEvent.put(ek?.sale?.isPaid, "\u0441\u0442\u0430\u0442\u0443\u0441_\u043f\u043b\u0430\u0442\u043d\u043e\u0441\u0442\u0438")
			gaEvent.put(ek?.sale?.isPurchased, "\u0441\u0442\u0430\u0442\u0443\u0441_\u043f\u043e\u043a\u0443\u043f\u043a\u0438")
			// subscriptionStatusOf receives null when the item or its sale is missing, and its
			// result is written as is.
			gaEvent.put(subscriptionStatusOf(ek?.sale?.subscriptionStatus), "\u0441\u0442\u0430\u0442\u0443\u0441_\u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438")
			gaEvent.put(ek?.let { contentTypeOf(it, ContentTypes.current()) }, "\u0442\u0438\u043f_\u0435\u043a")
			gaEvent.put(ek?.sale?.let(::priceOf)?.amount, "\u0446\u0435\u043d\u0430")
			gaEvent.put(ek?.sale?.preview, "\u043f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440")
			gaEvent.put(ek?.let { contentTypeOf(it, ContentTypes.current()) }, "\u0442\u0438\u043f_\u043a\u043e\u043d\u0442\u0435\u043d\u0442\u0430")
			gaEvent.put(ek?.archive?.name, "\u0430\u0440\u0445\u0438\u0432")
			return gaEvent
		}

		/**
		 * Does nothing without an episode. With one, it writes the episode number and free flag,
		 * plus the season number when ek is present and findSeason finds a season for the
		 * episode's seasonId. If no season is found, the season key is left unwritten rather than
		 * set to null.
		 */
		@JvmStatic
		fun reportSeriesFields(
			gaEvent: ProductEvent,
			ek: ContentItem?,
			series: Episode?
		) {
			series?.let { episode ->
				gaEvent.put(episode.number, "\u043d\u043e\u043c\u0435\u0440_\u0441\u0435\u0440\u0438\u0438")
				ek?.let { item ->
					findSeason(item, episode.seasonId)?.let {
						gaEvent.put(it.number, "\u043d\u043e\u043c\u0435\u0440_\u0441\u0435\u0437\u043e\u043d\u0430")
					}
				}
				gaEvent.put(episode.isFree, "\u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0439_\u044d\u043f\u0438\u0437\u043e\u0434")
			}
		}

		/**
		 * A transform, when given, takes precedence even for a null element, and a null result
		 * from it is appended as the text "null". Without a transform, null becomes "null", a
		 * CharSequence or Char is appended directly and anything else goes through toString().
		 */
		@JvmStatic
		fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence?)?) {
			when {
				transform != null -> builder.append(transform(element))
				element == null -> builder.append("null")
				element is CharSequence -> builder.append(element)
				element is Char -> builder.append(element)
				else -> builder.append(element.toString())
			}
		}
	}
}
