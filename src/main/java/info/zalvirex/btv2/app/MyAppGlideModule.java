/*
 * Sets default options that Glide requests start from unless they override them.
 */
package info.zalvirex.btv2.app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // PREFER_RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but
        // drops alpha.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).h();
        builder.setDefaultRequestOptions(requestOptions);
    }
}
