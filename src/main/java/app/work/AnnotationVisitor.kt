/*
 * Gathers the arguments of one annotation into the map held in values, one visit call per
 * argument. When finishAnnotation runs, it turns them into an AnnotationEntry and appends it to
 * the list held in collected, unless the owner reports the annotation as skipped. Nested
 * annotations and arrays go to new visitors built from appContext. The fields are untyped and cast
 * at each use, so the objects stored must match those casts.
 */
package app.work

import android.content.Context
import androidx.work.impl.WorkDatabase
import app.core3.ArrayCollector
import app.core3.Extras
import app.core3.WorkItem
import config.WorkConfig
import constants.ClassLiteral
import constants.ClassRef
import constants.ClassValue
import constants.EnumValue
import descriptors.EmptySource
import descriptors.JavaClassDescriptor
import descriptors.SourceElement
import entries.AnnotationEntry
import executor.TaskExecutor
import known.KnownTypes
import loading.PaymentState
import names.Identifier
import names.TypeId
import processor.WorkProcessor
import viewmodel.LazyViewModel
import visitors.ArgumentVisitor
import visitors.ArrayVisitor

class AnnotationVisitor() : ArgumentVisitor {
    @JvmField var values: Any? = null
    @JvmField var loader: Any? = null
    @JvmField var parent: Any? = null
    @JvmField var type: Any? = null
    @JvmField var collected: Any? = null
    @JvmField var sourceNode: Any? = null
    @JvmField var appContext: Any? = null

    constructor(
        context: Context,
        config: WorkConfig?,
        workTaskExecutor: TaskExecutor,
        processor: WorkProcessor?,
        workDatabase: WorkDatabase,
        workItem: WorkItem?,
        items: ArrayList<*>?,
    ) : this() {
        this.values = config
        this.loader = workTaskExecutor
        this.parent = processor
        this.type = workDatabase
        this.collected = workItem
        this.sourceNode = items
        val applicationContext: Context = context.applicationContext
        this.appContext = applicationContext
        Extras(6)
    }

    /**
     * Must run after every visit call, since it reads the finished argument map.
     */
    override fun finishAnnotation() {
        val arguments = values as HashMap<Any?, Any?>
        val owner = loader as PaymentState
        val annotationType = type as TypeId
        var skip = false

        // A container annotation is skipped when the class named by its "value" argument is skipped.
        if (annotationType == KnownTypes.CONTAINER) {
            // If "value" is missing or holds no ClassRef, skip stays false and only the
            // annotation's own type decides.
            val value = arguments[Identifier.of("value")]
            val classValue = value as? ClassValue
            if (classValue != null) {
                val ref = classValue.value as? ClassRef
                if (ref != null) {
                    skip = owner.isSkipped(ref.literal.typeId)
                }
            }
        }

        if (skip) {
            return
        }
        // Checked even when a container annotation's named class was not skipped.
        if (owner.isSkipped(annotationType)) {
            return
        }
        // The entry takes the parent's default type, the argument map and a source element that
        // may be null.
        val entry = AnnotationEntry((parent as JavaClassDescriptor).defaultType(), arguments, sourceNode as SourceElement?)
        (collected as MutableList<Any?>).add(entry)
    }

    override fun visitAnnotation(classId: TypeId?, name: Identifier?): ArgumentVisitor {
        val mutableList: MutableList<Any?> = ArrayList()
        val source: EmptySource = SourceElement.NONE

        // The nested annotation's arguments fill a fresh list, which is passed on together with
        // this visitor and the argument name.
        val visitor = (appContext as PaymentState).createVisitor(classId, source, mutableList)

        return LazyViewModel(visitor, this, name, mutableList)
    }

    override fun visitArray(name: Identifier?): ArrayVisitor {
        return ArrayCollector(appContext as PaymentState, name, this)
    }

    /**
     * A later visit with the same name replaces the earlier value in the map, as in the two
     * methods below.
     */
    override fun visitEnum(name: Identifier?, enumClassId: TypeId?, entryName: Identifier?) {
        val v = EnumValue(enumClassId, entryName)
        (values as HashMap<Any?, Any?>)[name] = v
    }

    override fun visitClassLiteral(name: Identifier?, literal: ClassLiteral?) {
        val a = ClassValue(ClassRef(literal))
        (values as HashMap<Any?, Any?>)[name] = a
    }

    override fun visitConstant(name: Identifier?, value: Any?) {
        // How the raw value becomes a constant is left to PaymentState.createConstant.
        val c = PaymentState.createConstant(appContext as PaymentState, name, value)
        (values as HashMap<Any?, Any?>)[name] = c
    }
}
