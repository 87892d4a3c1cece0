/*
 * Reports product counts through ApiServices.
 */
package app.download4;

import api.ApiServices;

import kotlin.Unit;
import kotlin.coroutines.Continuation;


public final class ProgramRepository {
    public final ApiServices api;

    public ProgramRepository(ApiServices programApi) {
        this.api = programApi;
    }

    public final Object reportProduct(int i, int i2, Continuation<? super Unit> continuation) {
        // Both integers go unchanged to SaveItemCountJob together with this repository, and the
        // job's result is returned directly.
        return new SaveItemCountJob(this, i, i2, null).invoke(continuation);
    }
}
