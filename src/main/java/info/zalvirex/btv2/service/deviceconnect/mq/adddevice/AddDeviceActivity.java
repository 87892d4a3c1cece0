/*
 * Shows the add-device screen by placing a single fragment in the container and passing that
 * fragment the optional TV device from the intent. The activity keeps its dependency component and
 * exposes it through HasComponent. The nested factory builds launch intents either with or without
 * a device.
 */
package info.zalvirex.btv2.service.deviceconnect.mq.adddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import common.lib.core.data.model.TvDevice;
import common.lib.core.presentation.base.HasComponent;
import common.lib.core.presentation.base.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.service.deviceconnect.mq.adddevice.di.AddDeviceComponent;

public final class AddDeviceActivity extends BaseActivity implements HasComponent<AddDeviceComponent> {

  public AddDeviceComponent component;

  @Override protected void setupComponent() {
    setComponent(AppComponent.getInstance().addDeviceComponent());
  }

  @Override public AddDeviceComponent getComponent() {
    return component;
  }

  public void setComponent(AddDeviceComponent component) {
    this.component = component;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only on first creation; after recreation the fragment manager restores the existing
    // fragment, so adding one again would create a duplicate.
    if (savedInstanceState == null) {
      // Null when the activity was launched with newIntent, because that intent has no extra; the
      // null is passed to the fragment as is.
      TvDevice tvDevice = getIntent().getParcelableExtra("EXTRA_TV_DEVICE");
      FragmentTransaction transaction = getSupportFragmentManager().a();
      transaction.o(R.id.container, AddDeviceFragment.Companion.newInstance(tvDevice));
      transaction.h();
    }
  }

  public static final class IntentFactory {

    private IntentFactory() {
    }

    public final Intent newIntent(Context context) {
      return new Intent(context, AddDeviceActivity.class);
    }

    /**
     * Builds on newIntent and adds the device under the same key that onCreate reads.
     */
    public final Intent newIntentWithDevice(Context context, TvDevice tvDevice) {
      Intent intent = newIntent(context);
      intent.putExtra("EXTRA_TV_DEVICE", tvDevice);
      return intent;
    }
  }

  /**
   * Shared factory instance used to build this activity's launch intents.
   */
  public static final IntentFactory Companion = new IntentFactory();
}
