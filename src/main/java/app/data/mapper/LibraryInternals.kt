// Compose and kotlin-reflect internals that the shrinker merged into DataMappers.kt; nothing in the
// app calls them, so they stand here, out of the build.
package app.data.mapper

import app.functions.IndexedFunction
import app.reflect.builtins.ClassNames
import app.reflect.calls.AnnotationProxyHandler
import app.reflect.checks.DescriptorChecks
import app.reflect.descriptors.ClassCategory
import app.reflect.descriptors.ClassInfo
import app.reflect.descriptors.TypeParameterInfo
import app.reflect.errors.ErasureException
import app.reflect.impl.MapFunction
import app.reflect.impl.ReflectTypeImpl
import app.reflect.names.DescriptorNames
import app.reflect.types.DescriptorType
import app.ui.drop.DropTarget
import app.ui.geometry.CornerRadii
import app.ui.geometry.Offsets
import app.ui.geometry.RoundedBounds
import app.ui.graphics.ColorValues
import app.ui.graphics.SolidFill
import app.ui.layout.LayoutCoordinator
import app.ui.layout.LayoutNodes
import app.ui.node.NodeHolder
import app.ui.path.PathCommands
import app.ui.scroll.ScrollOrientation
import app.ui.unit.ConstraintValues
import app.ui.vector.RelativeMove
import app.ui.vector.VectorDefaults
import app.ui.vector.VectorIcon
import app.ui.vector.VectorIconBuilder
import app.utils.TypeParameterBounds
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

// Cached result of newContentIcon().
var cachedNewContentIcon: VectorIcon? = null

// Checks whether the given root position lies inside the bounds of the target's layout.
fun containsPosition(target: DropTarget, position: Long): Boolean {
    var contains = false
    // A detached node, or a coordinator whose tail is detached, has no usable root position, so
    // the result stays false.
    if ((target as NodeHolder).node.isAttached) {
        val coordinator = LayoutNodes.requireLayoutNode(target).nodes.outerCoordinator as LayoutCoordinator
        if (coordinator.tail.isAttached) {
            val size = coordinator.size
            // Offset zero is the node's own top-left corner, converted to root coordinates so it
            // can be compared with the root position passed in.
            val topLeft = coordinator.localToRoot(0L)
            val left = Offsets.x(topLeft)
            val top = Offsets.y(topLeft)
            // The layout size packs width into the high 32 bits and height into the low 32 bits.
            // For a 100x50 node at root offset (10, 20), bottom is 50 + 20 = 70 and the right edge
            // checked below is 100 + 10 = 110.
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = Offsets.x(position)
            // Both edges are inclusive, so in that example x = 110 and y = 70 still count as
            // inside.
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Offsets.y(position)
                if (top <= y && y <= bottom) {
                    contains = true
                }
            }
        }
    }
    return contains
}

fun checkScrollConstraints(constraints: Long, orientation: ScrollOrientation) {
    if (orientation == ScrollOrientation.Vertical) {
        // Int.MAX_VALUE is the unbounded max constraint here. A scrollable axis must be bounded,
        // so measurement stops with an error.
        if (ConstraintValues.maxHeight(constraints) == Int.MAX_VALUE) {
            throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else if (ConstraintValues.maxWidth(constraints) == Int.MAX_VALUE) {
        // Every orientation other than Vertical is checked on width.
        throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> createAnnotationProxy(annotationClass: Class<T>, values: Map<String, Any>?, methods: List<Method>): T {
    // lazy defers each computation until the handler first reads it, then reuses the result.
    val valuesLazy = lazy(MapFunction(values, 1))
    val classLazy = lazy(IndexedFunction(21, annotationClass, values))
    // The proxy is defined in the annotation's own class loader and implements only that one
    // interface.
    val proxy = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        AnnotationProxyHandler(annotationClass, values, classLazy, valuesLazy, methods)
    )
    // The unchecked cast holds because the proxy's only interface is annotationClass, which is T.
    return proxy as T
}

fun classifierErasure(classifier: KClassifier): KClass<*> {
    // A class is its own erasure. Only type parameters need a bound lookup, and any other
    // classifier kind throws ErasureException.
    if (classifier is KClass<*>) {
        return classifier
    }
    if (classifier !is KTypeParameter) {
        throw ErasureException("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = classifier.upperBounds
    // Prefer the first bound that is a class, but neither an interface nor an annotation.
    val bound = upperBounds.firstOrNull { upperBound ->
        val classInfo = (upperBound as ReflectTypeImpl).kotlinType.typeConstructor().classifierDescriptor() as? ClassInfo
        classInfo != null &&
            classInfo.kind() != ClassCategory.INTERFACE &&
            classInfo.kind() != ClassCategory.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull()
    // For T : Comparable<T>, Number the interface is skipped and Number is the erasure. For T : U,
    // the bound's descriptor is not a ClassInfo, so the first bound is used and typeErasure
    // recurses into U. An empty bound list gives Any.
    return if (bound != null) typeErasure(bound) else Any::class
}

fun typeErasure(type: KType): KClass<*> {
    // A type with no classifier cannot be erased and throws rather than defaulting to Any.
    val classifier = (type as ReflectTypeImpl).classifier
        ?: throw ErasureException("Cannot calculate JVM erasure for type: $type")
    return classifierErasure(classifier)
}

fun newContentIcon(): VectorIcon {
    // The first call builds the icon and stores it. Later calls return that same instance without
    // rebuilding the path.
    val cached = cachedNewContentIcon
    if (cached != null) {
        return cached
    }
    val builder = VectorIconBuilder("NewContent", 24, 25, 24.0f, 25.0f)
    val fill = SolidFill(ColorValues.color(4294967295L))
    val defaultFillType = VectorDefaults.fillType
    val path = PathCommands(1)
    path.moveTo(12.13f, 19.05f)
    path.horizontalLineRelative(0.05f)
    path.curveRelative(1.77f, 0.09f, 3.36f, -0.48f, 4.43f, -1.35f)
    path.curveRelative(1.05f, -0.87f, 1.52f, -1.95f, 1.38f, -3.06f)
    path.curveRelative(-0.25f, -1.94f, -1.74f, -3.19f, -3.57f, -4.6f)
    path.lineTo(14.36f, 10.0f)
    path.curveRelative(-0.52f, -0.4f, -1.13f, -0.87f, -1.6f, -1.35f)
    path.curveRelative(-0.81f, -0.82f, -1.08f, -1.79f, -1.15f, -2.6f)
    path.verticalLineTo(6.0f)
    path.lineTo(11.4f, 6.16f)
    path.curveRelative(-1.2f, 0.91f, -1.6f, 2.22f, -1.26f, 3.1f)
    path.curveRelative(0.2f, 0.53f, 0.7f, 1.32f, 1.11f, 1.93f)
    path.curveRelative(0.85f, 1.24f, 0.53f, 2.97f, -0.84f, 3.77f)
    path.curveRelative(-1.0f, 0.58f, -2.29f, 0.47f, -3.17f, -0.3f)
    path.curveRelative(-0.32f, -0.26f, -0.8f, -0.69f, -1.24f, -1.13f)
    path.verticalLineRelative(0.2f)
    path.curveRelative(0.12f, 2.02f, 0.83f, 3.26f, 1.76f, 4.04f)
    path.curveRelative(0.97f, 0.8f, 2.42f, 1.28f, 4.33f, 1.28f)
    path.horizontalLineRelative(0.05f)
    path.close()
    val nodes = path.nodes
    // This relative move is appended straight to the node list and starts a second subpath. After
    // close, the current point is back at the first subpath's start (12.13, 19.05), so the move
    // lands at (6.66, 11.35).
    nodes.add(RelativeMove(-5.47f, -7.7f))
    path.lineRelative(0.31f, 0.39f)
    path.lineRelative(0.14f, 0.15f)
    path.curveRelative(0.22f, 0.24f, 0.47f, 0.5f, 0.73f, 0.73f)
    path.lineRelative(0.57f, 0.51f)
    path.lineRelative(0.08f, 0.07f)
    path.curveRelative(0.26f, 0.22f, 0.65f, 0.25f, 0.94f, 0.08f)
    path.curveRelative(0.36f, -0.2f, 0.45f, -0.65f, 0.21f, -1.0f)
    path.lineRelative(-0.16f, -0.24f)
    path.lineRelative(-0.38f, -0.59f)
    path.curveRelative(-0.14f, -0.22f, -0.28f, -0.47f, -0.4f, -0.7f)
    path.curveRelative(-0.15f, -0.28f, -0.28f, -0.55f, -0.38f, -0.8f)
    path.curveRelative(-0.74f, -1.93f, 0.25f, -4.1f, 1.91f, -5.34f)
    path.curveRelative(1.28f, -0.96f, 2.39f, -1.56f, 2.88f, -1.6f)
    path.curveRelative(0.76f, -0.07f, 0.67f, 0.56f, 0.54f, 1.42f)
    path.curveRelative(-0.13f, 0.9f, -0.3f, 2.06f, 0.49f, 2.86f)
    path.curveRelative(0.38f, 0.38f, 0.9f, 0.78f, 1.46f, 1.22f)
    path.curveRelative(1.73f, 1.33f, 3.95f, 3.04f, 4.31f, 5.89f)
    path.curveRelative(0.49f, 3.79f, -3.4f, 6.8f, -7.83f, 6.59f)
    path.curveRelative(-4.43f, 0.0f, -7.74f, -2.23f, -8.02f, -7.14f)
    path.curveRelative(-0.05f, -0.77f, 0.1f, -1.57f, 0.4f, -2.35f)
    path.lineRelative(0.26f, -0.62f)
    path.curveTo(5.0f, 10.3f, 5.32f, 9.75f, 5.7f, 9.2f)
    path.horizontalLineRelative(0.02f)
    path.curveRelative(0.05f, 0.46f, 0.24f, 1.07f, 0.72f, 1.8f)
    path.curveRelative(0.07f, 0.1f, 0.14f, 0.22f, 0.23f, 0.33f)
    path.close()
    // Both subpaths go into one path with the same fill.
    VectorIconBuilder.addPath(builder, nodes, 1, fill, null, 0.0f, 0, 0, 4.0f)
    return builder.build().also { cachedNewContentIcon = it }
}

// True when all four corners have the same radius on both axes.
fun hasUniformCorners(bounds: RoundedBounds): Boolean {
    // Every radius is compared with the top-left x radius, and a corner counts only if both its x
    // and y equal it. Radii of 8 on every axis give true, while a top-right y of 6 gives false.
    val topLeftX = CornerRadii.x(bounds.topLeftRadius)
    val topLeft = bounds.topLeftRadius
    if (topLeftX == CornerRadii.y(topLeft)) {
        val topRight = bounds.topRightRadius
        if (CornerRadii.x(topLeft) == CornerRadii.x(topRight) && CornerRadii.x(topLeft) == CornerRadii.y(topRight)) {
            val bottomRight = bounds.bottomRightRadius
            if (CornerRadii.x(topLeft) == CornerRadii.x(bottomRight) && CornerRadii.x(topLeft) == CornerRadii.y(bottomRight)) {
                val bottomLeft = bounds.bottomLeftRadius
                if (CornerRadii.x(topLeft) == CornerRadii.x(bottomLeft) && CornerRadii.x(topLeft) == CornerRadii.y(bottomLeft)) {
                    return true
                }
            }
        }
    }
    return false
}

fun needsInlineHandling(type: DescriptorType): Boolean {
    val descriptor = type.typeConstructor().classifierDescriptor()
    // Precedence groups this as descriptor == null || (A && B). It is true when the classifier is
    // missing, or when it is not an inline value class (or is Result) and the type itself is not
    // inline. Such types get one more chance below through a type parameter's bound.
    if (descriptor == null ||
        (!DescriptorChecks.isInlineClass(descriptor) ||
            !DescriptorChecks.isValueClass(descriptor) ||
            DescriptorNames.fqNameOf(descriptor as ClassInfo) == ClassNames.RESULT) &&
        !DescriptorChecks.isInlineType(type)
    ) {
        // Type parameters are checked through their upper bound.
        val typeParameter = type.typeConstructor().classifierDescriptor() as? TypeParameterInfo
        // A null descriptor also fails this cast, so a type without a classifier returns false. A
        // parameter bounded by another parameter recurses again through that bound.
        if (typeParameter == null ||
            !needsInlineHandling(TypeParameterBounds.representativeUpperBound(typeParameter))
        ) {
            return false
        }
    }
    return true
}
