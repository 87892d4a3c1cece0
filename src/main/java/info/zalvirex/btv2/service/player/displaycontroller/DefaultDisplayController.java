/*
 * A SurfaceView that passes its drawing Surface to one stored callback. whenPrepared keeps the
 * callback and calls it at once unless the holder reports that it is still creating the surface,
 * and each later surfaceChanged calls it again with the current Surface.
 */
package info.zalvirex.btv2.service.player.displaycontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultDisplayController extends SurfaceView implements DisplayController, SurfaceHolder.Callback {
    private Function1<? super Surface, Unit> preparedCallback;

    public DefaultDisplayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void whenPrepared(Function1<? super Surface, Unit> onPrepared) {
        // A later call replaces the earlier callback, so only the newest one gets surfaceChanged
        // updates.
        preparedCallback = onPrepared;
        if (!getHolder().isCreating()) {
            onPrepared.invoke(getHolder().getSurface());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Function1<? super Surface, Unit> callback = preparedCallback;
        if (callback != null) {
            callback.invoke(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
