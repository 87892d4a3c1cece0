/*
 * Opens the debug menu: it builds its DI component before the superclass onCreate, inflates the
 * layout, and on first creation places a new DebugMenuFragment in the container. The Launcher
 * returns a plain explicit intent with no action or extras.
 */
package info.zalvirex.btv2.presentation.settings.debugmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppInjector;

public final class DebugMenuActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher();
    public DebugMenuComponent component;

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, DebugMenuActivity.class);
        }
    }

    private final void initComponent() {
        component = AppInjector.getAppComponent().debugMenuComponent(new DebugMenuModule());
    }

    public final DebugMenuComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so getComponent already returns a component while
        // super.onCreate recreates any saved fragments.
        initComponent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_menu);
        // Skipped on recreation, when the fragment manager restores the saved fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.o(R.id.container, new DebugMenuFragment());
            transaction.h();
        }
    }
}
