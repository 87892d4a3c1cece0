/*
 * Unbound Service (onBind returns null) that runs the injected TvSearchService for its own
 * lifetime. onCreate injects the fields, calls e.c.d.c_2.l with itself and starts the search, and
 * onDestroy stops the search before calling e.c.d.c_2.g.
 */
package info.zalvirex.btv2.service.tvconnect2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import info.zalvirex.btv2.app.di.AppComponent;

public final class TvSearchAndroidService extends Service {
    public TvSearchService tvSearchService;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppComponent.get().inject(this);
        super.onCreate();

        e.c.d.c_2.l(this);

        tvSearchService.start();
    }

    @Override
    public void onDestroy() {
        tvSearchService.stop();

        e.c.d.c_2.g();

        super.onDestroy();
    }
}
