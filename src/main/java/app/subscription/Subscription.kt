/*
 * Provides two Compose helpers, a coroutine-to-future adapter and a set of type-system utilities.
 * The UI part is a two-segment selector whose highlighted half follows the caller's
 * isAddressSelected flag, plus a person icon that getPersonIcon builds on its first call and
 * stores in the top-level cachedPersonIcon. The type helpers walk KotlinType trees recursively:
 * containsTypeConstructor searches a type and its nested arguments for a constructor and backs
 * hasUpperBoundRecursive. collectReachableTypeParameters walks the same structure to gather type
 * parameters into a caller-owned set. The remaining helpers flatten member scopes, adjust
 * projection variance, pick class upper bounds, swap annotations and reset type arguments to
 * parameter projections.
 */
package app.subscription

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.format.DateFormat
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.concurrent.futures.CallbackToFutureAdapter
import annotations.Annotations
import app.billing.GooglePlay
import app.bootstrap.AppUtils
import app.model.Tariff
import app.payment.BankPayPayload
import app.pricing.readStringSafely
import app.download4.SettingsRepository
import app.store.UserStore
import app.theme.LocalAppColors
import builtins.KotlinBuiltIns
import calls.ArgumentList
import com.google.common.util.concurrent.ListenableFuture
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ParameterizedClassifier
import descriptors.TypeParameterDescriptor
import info.zalvirex.btv.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import lookup.ClassIdParser
import metadata.NameResolver
import names.ClassId
import names.Name
import scopes.ChainedMemberScope
import scopes.MemberScope
import scopes.MemberScopes
import types.Direction
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.TypeKey
import types.TypeProjectionImpl
import types.TypeUtils
import types.UnwrappedType
import util.CompactList
import java.util.Calendar
import java.util.concurrent.CancellationException

const val NO_FLAGS = 0x0

// Icon built once by getPersonIcon and reused afterwards
var cachedPersonIcon: ImageVector? = null

/**
 * Two rounded halves of a switch: "by address" on the left, "by login" on the right.
 * The selected half is drawn in the lighter color.
 */
@Composable
fun AddressAndLoginButtons(
    modifier: Modifier,
    isAddressSelected: Boolean,
    addressClick: () -> Unit,
    loginClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        val fontSize = 14.sp

        // weight(1f, true) gives each half an equal share of the row's width. Clipping comes
        // before background and clickable, so both the fill and the click indication keep to the
        // rounded outer corners.
        Box(
            modifier = Modifier
                .weight(1f, true)
                .clip(RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50))
                .fillMaxWidth()
                .background(color = if (isAddressSelected) Color(0xFF484850) else Color(0xFF2F2F35))
                .clickable { addressClick() }
        ) {
            val byAddress = stringResource(R.string.by_address)

            Text(
                byAddress,
                modifier = Modifier.align(Alignment.Center)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                color = LocalAppColors.current.text,
                fontSize = fontSize
            )
        }

        // This half mirrors the left one but rounds the end corners, so the two boxes together
        // form one pill shape.
        Box(
            modifier = Modifier
                .weight(1f, true)
                .clip(RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50))
                .fillMaxWidth()
                .background(color = if (isAddressSelected) Color(0xFF2F2F35) else Color(0xFF484850))
                .clickable { loginClick() }
        ) {
            val byLogin = stringResource(R.string.by_login)

            Text(
                byLogin,
                modifier = Modifier.align(Alignment.Center)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                color = LocalAppColors.current.text,
                fontSize = fontSize
            )
        }
    }
}

/**
 * Exposes this deferred as a [ListenableFuture] that completes together with it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> {
    val tag = "Deferred.asListenableFuture"
    // With CallbackToFutureAdapter, the value the lambda returns (tag) is used only as a debug
    // label for the future.
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means the deferred completed normally, so getCompleted returns its
                // value instead of throwing. A CancellationException becomes a cancelled future,
                // and any other cause becomes a failed future.
                null -> completer.set(getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        tag
    }
}

fun KotlinType.toTypeProjection(): TypeProjectionImpl = TypeProjectionImpl(this)

/**
 * Checks whether this type or one of its (non-ignored, non-star) arguments has the given constructor.
 */
fun KotlinType.containsTypeConstructor(constructor: TypeKey, ignoredParams: Set<TypeParameterDescriptor>?): Boolean {
    // A direct match returns true before any argument is examined.
    if (this.constructor == constructor) return true
    // Without a ParameterizedClassifier, typeParameters is null and no argument counts as ignored.
    // getOrNull also covers arguments that have no matching parameter.
    val typeParameters = (this.constructor.declarationDescriptor as? ParameterizedClassifier)?.declaredTypeParameters
    return arguments.withIndex().any { (index, argument) ->
        val parameter = typeParameters?.getOrNull(index)
        val isIgnored = parameter != null && ignoredParams != null && parameter in ignoredParams
        // Star projections and ignored parameter positions are never searched. As an example, in
        // List<Map<String, T>> with T's constructor, the search goes List, then Map<String, T>,
        // then String, then T, and returns true.
        if (isIgnored || argument.isStarProjection) {
            false
        } else {
            argument.type.containsTypeConstructor(constructor, ignoredParams)
        }
    }
}

/**
 * Creates a composite [MemberScope] from multiple scopes.
 * Empty scopes are skipped and nested chained scopes are flattened.
 */
fun createChainedScope(debugName: String, scopes: Iterable<MemberScope>): MemberScope {
    val flattened = CompactList<MemberScope>()
    for (scope in scopes) {
        // The EMPTY singleton is compared by identity and contributes nothing.
        if (scope !== MemberScopes.EMPTY) {
            if (scope is ChainedMemberScope) {
                // Only one level is flattened: the chained scope's own scopes are added as they
                // are, without inspecting them further.
                flattened.addAll(scope.scopes)
            } else {
                flattened.add(scope)
            }
        }
    }
    // No wrapper is made unless at least two scopes remain. For example, [EMPTY, A] returns A
    // itself, [EMPTY] returns EMPTY, and debugName is used only in the else branch.
    return when (flattened.size) {
        0 -> MemberScopes.EMPTY
        1 -> flattened[0]
        else -> ChainedMemberScope(debugName, flattened.toTypedArray())
    }
}

/**
 * Projection of [type]; the variance collapses to invariant when it equals the parameter's own variance.
 */
fun withVariance(type: KotlinType, variance: Direction, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
    // If the parameter is declared `out` and OUT is requested, the projection becomes INVARIANT,
    // because the use-site variance would repeat the declaration. A null typeParameter yields null
    // here, which never equals variance, so variance is kept.
    val resolved = if (typeParameter?.variance == variance) {
        Direction.INVARIANT
    } else {
        variance
    }
    return TypeProjectionImpl(type, resolved)
}

/**
 * Collects the type parameters reachable from this type into [ignoredParams],
 * following upper bounds when the parameter's constructor equals the one of [typeParameter].
 */
fun KotlinType.collectReachableTypeParameters(
    typeParameter: SimpleType,
    ignoredParams: LinkedHashSet<TypeParameterDescriptor>,
    allIgnoredParams: Set<TypeParameterDescriptor>?,
) {
    val descriptor = constructor.declarationDescriptor
    // Any type parameter other than the target is recorded. The target itself is never added; its
    // upper bounds are walked instead.
    if (descriptor is TypeParameterDescriptor) {
        if (constructor != typeParameter.constructor) {
            ignoredParams.add(descriptor)
        } else {
            for (upperBound in descriptor.upperBounds) {
                upperBound.collectReachableTypeParameters(typeParameter, ignoredParams, allIgnoredParams)
            }
        }
    } else {
        val typeParameters = (constructor.declarationDescriptor as? ParameterizedClassifier)?.declaredTypeParameters
        for ((index, argument) in arguments.withIndex()) {
            val parameter = typeParameters?.getOrNull(index)
            // An argument is skipped when its parameter position is in allIgnoredParams, when it
            // is a star projection, when its descriptor is already collected, or when it is the
            // target parameter. The membership check keeps a parameter from being visited again
            // through later arguments.
            if ((parameter == null || allIgnoredParams == null || parameter !in allIgnoredParams) &&
                !argument.isStarProjection &&
                argument.type.constructor.declarationDescriptor !in ignoredParams &&
                argument.type.constructor != typeParameter.constructor
            ) {
                argument.type.collectReachableTypeParameters(typeParameter, ignoredParams, allIgnoredParams)
            }
        }
    }
}

val ArgumentList.valueArgumentCount: Int get() = arguments.size

val KotlinType.builtIns: KotlinBuiltIns get() = constructor.builtIns

/**
 * The local-name flag is read at the same index, so the parser receives both facts about one
 * entry.
 */
fun NameResolver.getClassId(index: Int): ClassId =
    ClassIdParser.parse(getQualifiedClassName(index), isLocalClassName(index))

fun NameResolver.getName(index: Int): Name = Name.fromString(getString(index))

fun getPersonIcon(): ImageVector {
    // The first call builds the icon and stores it through also. Later calls return the stored
    // instance without rebuilding.
    return cachedPersonIcon ?: ImageVector.Builder(
        name = "Person",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(12f, 5.9f)
            curveToRelative(1.16f, 0f, 2.1f, 0.94f, 2.1f, 2.1f)
            reflectiveCurveToRelative(-0.94f, 2.1f, -2.1f, 2.1f)
            reflectiveCurveTo(9.9f, 9.16f, 9.9f, 8.0f)
            reflectiveCurveToRelative(0.94f, -2.1f, 2.1f, -2.1f)
            moveToRelative(0f, 9f)
            curveToRelative(2.97f, 0f, 6.1f, 1.46f, 6.1f, 2.1f)
            verticalLineToRelative(1.1f)
            lineTo(5.9f, 18.1f)
            lineTo(5.9f, 17.0f)
            curveToRelative(0f, -0.64f, 3.13f, -2.1f, 6.1f, -2.1f)
            moveTo(12f, 4f)
            curveTo(9.79f, 4f, 8f, 5.79f, 8f, 8f)
            reflectiveCurveToRelative(1.79f, 4f, 4f, 4f)
            reflectiveCurveToRelative(4f, -1.79f, 4f, -4f)
            reflectiveCurveToRelative(-1.79f, -4f, -4f, -4f)
            close()
            moveTo(12f, 13f)
            curveToRelative(-2.67f, 0f, -8f, 1.34f, -8f, 4f)
            verticalLineToRelative(3f)
            horizontalLineToRelative(16f)
            verticalLineToRelative(-3f)
            curveToRelative(0f, -2.66f, -5.33f, -4f, -8f, -4f)
            close()
        }
    }.build().also { cachedPersonIcon = it }
}

/**
 * First upper bound that is a class (not an interface or annotation class), else the first upper bound.
 */
val TypeParameterDescriptor.classUpperBound: KotlinType
    get() {
        // assert is checked only when JVM assertions are enabled. With no bounds and assertions
        // off, upperBounds.first() throws NoSuchElementException.
        assert(upperBounds.isNotEmpty())
        // Non-class classifiers, interfaces and annotation classes are passed over. For bounds
        // [Comparable<T>, Number], Number is returned; if every bound is an interface, the first
        // bound is returned.
        return upperBounds.firstOrNull { upperBound ->
            val classDescriptor = upperBound.constructor.declarationDescriptor as? ClassDescriptor
            classDescriptor != null &&
                classDescriptor.kind != ClassKind.INTERFACE &&
                classDescriptor.kind != ClassKind.ANNOTATION_CLASS
        } ?: upperBounds.first()
    }

/**
 * Checks whether an upper bound of [typeParameter] refers back to the parameter itself,
 * optionally only for bounds with the constructor [selfConstructor].
 */
fun hasUpperBoundRecursive(
    typeParameter: TypeParameterDescriptor,
    selfConstructor: TypeKey? = null,
    ignoredParams: Set<TypeParameterDescriptor>? = null,
): Boolean = typeParameter.upperBounds.any { upperBound ->
    upperBound.containsTypeConstructor(typeParameter.defaultType.constructor, ignoredParams) &&
        (selfConstructor == null || upperBound.constructor == selfConstructor)
}

fun KotlinType.replaceAnnotations(newAnnotations: Annotations): KotlinType {
    // The same instance is returned only when both annotation sets are empty. Replacing non-empty
    // annotations with empty ones still rebuilds the type.
    if (annotations.isEmpty() && newAnnotations.isEmpty()) return this
    return unwrap().replaceAttributes(TypeUtils.withAnnotations(attributes, newAnnotations))
}

/**
 * Replaces the arguments of every parameterized part of this type with projections built from
 * the constructor's type parameters.
 */
fun KotlinType.replaceArgumentsWithParameterProjections(): UnwrappedType {
    // Unwrapping first lets flexible types have their lower and upper bounds rewritten separately.
    val unwrapped = unwrap()
    val replaced: UnwrappedType = when (unwrapped) {
        is FlexibleType -> {
            var lowerBound = unwrapped.lowerBound
            // A bound whose constructor has no parameters or no declaration descriptor is kept
            // unchanged. Otherwise each argument is replaced, by position, with a projection built
            // from the matching parameter, as with Map<String, Int> taking projections of K and V.
            if (lowerBound.constructor.parameters.isNotEmpty() && lowerBound.constructor.declarationDescriptor != null) {
                lowerBound = TypeUtils.replaceArguments(
                    lowerBound,
                    lowerBound.constructor.parameters.map { TypeProjectionImpl(it) }
                )
            }
            var upperBound = unwrapped.upperBound
            if (upperBound.constructor.parameters.isNotEmpty() && upperBound.constructor.declarationDescriptor != null) {
                upperBound = TypeUtils.replaceArguments(
                    upperBound,
                    upperBound.constructor.parameters.map { TypeProjectionImpl(it) }
                )
            }
            // The flexible type is rebuilt from the two bounds after each has been handled on its
            // own.
            TypeUtils.flexibleType(lowerBound, upperBound)
        }
        is SimpleType -> {
            var simpleType: SimpleType = unwrapped
            // The same two checks as for the flexible bounds apply here, so plain types without
            // parameters pass through unchanged.
            if (simpleType.constructor.parameters.isNotEmpty() && simpleType.constructor.declarationDescriptor != null) {
                simpleType = TypeUtils.replaceArguments(
                    unwrapped,
                    simpleType.constructor.parameters.map { TypeProjectionImpl(it) }
                )
            }
            simpleType
        }
        else -> throw NoWhenBranchMatchedException()
    }
    return TypeUtils.inheritEnhancement(replaced, unwrapped)
}

