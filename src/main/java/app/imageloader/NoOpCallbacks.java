/*
 * Single class implementing many callback interfaces with empty or minimal bodies. a, g, j and run
 * do nothing, and i returns null. The bitmap methods allocate a new bitmap or recycle the given
 * one, and b and e return new instances on each call. f delegates to f_2.a, and then ignores its
 * input and returns an already-completed Task holding TRUE.
 */
package app.imageloader;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ha.e_2;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;

import java.io.File;
import java.io.InputStream;

import r3.d_2;

import r9.f_2;

import session.SessionCallbacks;
import session.SessionHolder;

import u3.v_2;

import y3.p_2;
import y3.q_2;
import y3.w_2;
import y3.x_2;

public class NoOpCallbacks
implements Action,
        BiPredicate,
        SuccessContinuation,
        P3.a_2,
        v3.a_2,
        w3.a_2,
        SessionCallbacks,
        q_2 {
    /**
     * Only 2 is treated specially, giving the name EmptyAction; every other value falls back to
     * Object.toString.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ NoOpCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "EmptyAction";
        }
        return super.toString();
    }

    @Override
    public void a(int object) {
    }

    @Override
    public Object b() {
        return new SessionHolder();
    }

    @Override
    public Bitmap c(int n, int n2, Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    @Override
    public void d(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Object e() {
        return new v_2();
    }

    @Override
    public boolean f(Object object, Object object2) {
        return f_2.a(object, object2);
    }

    @Override
    public void g(d_2 request, e_2 loadCallback) {
    }

    @Override
    public Bitmap h(int n, int n2, Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    @Override
    public File i(d_2 request) {
        return null;
    }

    @Override
    public void j() {
    }

    @Override
    public void run() {
    }

    @Override
    public Task then(Object object) {
        // The cast only checks the type; the value is unused, and any non-Void object throws
        // ClassCastException.
        Void task = (Void)object;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public p_2 w(w_2 registry) {
        return new x_2(registry.c(y3.f_2.class, InputStream.class), 1);
    }
}
