package app.download4;

import api.ProgramApi;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

public final class ProgramRepository {
    public final ProgramApi api;

    public ProgramRepository(ProgramApi programApi) {
        this.api = programApi;
    }

    /**
     * Both ints go to the block unchanged; the block's result is dropped and Unit returned.
     */
    public static final Object loadPrograms(ProgramRepository programRepository, int i, int i2, SuspendLambda suspendLambda) {
        // Throws NullPointerException early if the repository is null.
        programRepository.getClass();
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        Object objWithContext = CoroutineBuilders.withContext(IoScheduler.dispatcher, new SaveItemCountJob(programRepository, i, i2, null, null), suspendLambda);
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }
}
