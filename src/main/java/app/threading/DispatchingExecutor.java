package app.threading;

import java.util.concurrent.Executor;

/**
 * Executor whose dispatch rule is fixed at construction; AppTaskExecutor.directExecutor uses mode
 * 0, so its tasks queue onto the worker pool.
 */
public final class DispatchingExecutor implements Executor {
    // 0 hands the task to the shared worker pool; any other value runs it inline.
    public final int mode;

    public DispatchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                AppTaskExecutor.getInstance().defaultExecutor.workerPool.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
