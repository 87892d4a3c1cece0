/*
 * A coroutine body that downloads the text at a URL with OkHttp and returns it as a String. invoke
 * builds a fresh copy for the given continuation through create and runs it. The request executes
 * synchronously on the calling thread, so the body never suspends.
 */
package download;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class FetchBodyContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((FetchBodyContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public FetchBodyContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchBodyContinuation(this.url, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            // A new client is made on each call, and the request is a default GET. An HTTP error
            // status still returns its body, because execute throws IOException on network
            // problems, not on status codes.
            return new OkHttpClient().newCall(new Request.Builder().url(this.url).build()).execute().body().string();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so no cast happens at run time and the original throwable leaves unchanged.
        throw (T) thrown;
    }
}
