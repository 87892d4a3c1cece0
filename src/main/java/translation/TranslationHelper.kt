/*
 * Bridges Android view translation for a view whose nodes are found by id through c.
 * createTranslationRequests turns each node's text list into one ViewTranslationRequest with the
 * lines joined by newlines. dispatchTranslationResponses makes sure responses are applied on the
 * main thread. applyTranslationResponses then passes each translated string to a function stored
 * on the matching node.
 */
package translation

import I0.V0_2
import O0.a_2
import O0.i
import O0.q_2
import Q0.f_2
import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import compat.TranslationExtensions
import io.sentry.android.core.X_2
import java.util.function.Consumer
import translation.c_2
import strings.joinWithSeparator

object TranslationHelper {

    fun createTranslationRequests(
        c: c_2,
        ids: LongArray,
        arr2: IntArray,
        consumer: Consumer<ViewTranslationRequest>,
    ) {
        // Each id is converted to Int before lookup; ids with no node, or nodes without a text
        // list, yield no request, so the consumer may get fewer requests than there are ids.
        ids.forEach { id ->
            val item = c.b().f(id.toInt()) as V0_2?
            val node = item?.a
            if (node != null) {
                TranslationExtensions.prepareRequestBuilder()

                val builder =
                    TranslationExtensions.newRequestBuilder(
                        c.a.autofillId,
                        node.g,
                    )

                // The list stored under q_2.u is joined with line breaks, so ["a", "b"] becomes
                // "a\nb".
                val content = node.d.a.get(q_2.u) as List<*>?

                val text = content?.let { joinWithSeparator("\n", it) }
                if (text != null) {
                    TranslationExtensions.setTextValue(
                        builder,
                        TranslationRequestValue.forText(
                            f_2(6, text, null),
                        ),
                    )

                    consumer.accept(builder.build())
                }
            }
        }
    }

    fun dispatchTranslationResponses(
        c: c_2,
        array: LongSparseArray<ViewTranslationResponse>,
    ) {
        // Below API 31 the responses are dropped.
        if (Build.VERSION.SDK_INT >= 31) {
            // On the main thread the responses are applied directly; otherwise the work is posted
            // through c.a.post and runs later.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                applyTranslationResponses(c = c, array = array)
            } else {
                c.a.post(X_2(16, c, array))
            }
        }
    }

    fun applyTranslationResponses(
        c: c_2,
        array: LongSparseArray<ViewTranslationResponse>,
    ) {
        // Walks every entry by index and uses its long key as the node id; null responses,
        // responses without text and keys with no node are skipped.
        repeat(array.size()) { index ->
            val keyAt = array.keyAt(index)
            val viewTranslationResponse = array.get(keyAt)

            if (viewTranslationResponse != null) {
                TranslationExtensions
                    .getTextValue(viewTranslationResponse)
                    ?.getText()
                    ?.let { str ->
                        val node = (c.b().f(keyAt.toInt()) as V0_2?)?.a
                        if (node != null) {
                            // The action stored under i.j carries a function in b; when present,
                            // it is called with the translated text wrapped the same way the
                            // source text was wrapped for the request, and its Boolean result is
                            // ignored.
                            val action = node.d.a.get(i.j) as a_2?
                            val function = action?.b as ((f_2) -> Boolean)?
                            function?.invoke(f_2(6, str.toString(), null))
                        }
                    }
            }
        }
    }
}
