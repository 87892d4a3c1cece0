/*
 * Activity that shows the instructions for one TV device. onCreate wires the close button to back
 * navigation, reads the TvDevice from the "EXTRA_TV_DEVICE" extra and places an
 * InstructionFragment for it in the container. initComponent builds the instructions DI
 * subcomponent from AppComponent, and getInstructionsComponent exposes it.
 */
package info.zalvirex.btv2.service.tvconnect2.instruction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import core.kit.base.data.model.TvDevice;
import core.kit.base.ui.activity.Layout;
import core.kit.base.ui.activity.di.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.service.tvconnect2.instruction.di.InstructionsComponent;
import info.zalvirex.btv2.service.tvconnect2.instruction.di.InstructionsModule;

import java.util.HashMap;

@Layout(R.layout.activity_instructions)
public final class InstructionsActivity extends BaseActivity {
    public InstructionsComponent instructionsComponent;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void initComponent() {
        instructionsComponent = AppComponent.get().plus(new InstructionsModule());
    }

    /**
     * Memoises findViewById by id in a map that is created on first use.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A cached null looks the same as a missing entry, so ids that aren't found are searched
        // again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final InstructionsComponent getInstructionsComponent() {
        return instructionsComponent;
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewCached(R.id.ibClose).setOnClickListener(v -> onBackPressed());

        Intent intent = getIntent();
        // This is null when the extra is absent, and it is passed to newInstance unchecked.
        TvDevice tvDevice = intent.getParcelableExtra("EXTRA_TV_DEVICE");

        showFragment(InstructionFragment.Companion.newInstance(tvDevice));
    }
}
