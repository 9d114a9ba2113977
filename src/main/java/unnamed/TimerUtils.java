/*
 * Holds two process-wide executors, created when the class loads: a cached pool that adds a thread
 * per concurrent task and reuses idle ones, and one scheduler thread for delayed tasks.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * The app's shared background threads: one pool for tasks and one scheduler for delayed ones.
 */
public class TimerUtils {

    private static final Executor executor = Executors.newCachedThreadPool();
    /**
     * One thread means a long-running delayed task holds back every other scheduled task.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static Executor getExecutor() {
        return executor;
    }

    public static ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    /** Cancels a scheduled task, if there is one. */
    public static void cancel(ScheduledFuture<?> future, boolean interrupt) {
        // Null is accepted, so callers can pass a future they never scheduled.
        if (future != null) {
            future.cancel(interrupt);
        }
    }
}
