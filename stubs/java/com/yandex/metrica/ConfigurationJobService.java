/*
 * Stand-in for Yandex Metrica 5.x's ConfigurationJobService (com.yandex.android:mobmetricalib, not
 * served here). A JobService for the SDK's background configuration work; there is none here, so a
 * started job is finished at once and not rescheduled.
 */
package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ConfigurationJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
