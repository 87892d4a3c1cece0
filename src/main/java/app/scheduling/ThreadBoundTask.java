/*
 * Runnable that records its running thread, runs the task and then disposes itself, so its Worker
 * is torn down after the single task finishes or throws.
 */
package app.scheduling;

import executors.ExecutorWorker;
import io.reactivex.disposables.Disposable;

public final class ThreadBoundTask implements Disposable, Runnable {
    public final Runnable task;
    public final Worker worker;
    public Thread runner;

    public ThreadBoundTask(Runnable runnable, Worker worker) {
        this.task = runnable;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        // When reached from run's finally on the same thread, an ExecutorWorker is shut down
        // directly and only once, guarded by its shutdown flag; any other caller or worker type
        // goes through Worker.dispose.
        if (this.runner == Thread.currentThread() && (this.worker instanceof ExecutorWorker)) {
            ExecutorWorker executorWorker = (ExecutorWorker) this.worker;
            if (!executorWorker.shutdown) {
                executorWorker.shutdown = true;
                executorWorker.executor.shutdown();
            }
        } else {
            this.worker.dispose();
        }
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            this.dispose();
            this.runner = null;
        }
    }
}
