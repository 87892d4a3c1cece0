/*
 * Stand-in for Yandex Metrica 5.x's FragmentLifecycleCallback (com.yandex.android:mobmetricalib, not
 * served here): fragment callbacks registered on one activity for the given listener. It remembers
 * the fragment resumed last; the listener's type is the app's own (activitywatch.ActivityListener),
 * so it is kept as given.
 */
package com.yandex.metrica.uiaccessor;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final Object listener;
    public final Activity activity;
    public Fragment resumedFragment;

    public FragmentLifecycleCallback(Object listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        resumedFragment = f;
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (resumedFragment == f) {
            resumedFragment = null;
        }
    }
}
