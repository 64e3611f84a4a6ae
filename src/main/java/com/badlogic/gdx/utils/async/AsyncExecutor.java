/*
 * Runs AsyncTask jobs on a fixed-size thread pool and wraps each Future in an AsyncResult. dispose
 * stops new work and blocks until every submitted task finishes, so submit must not follow
 * dispose.
 */
package com.badlogic.gdx.utils.async;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor implements Disposable {
    private ExecutorService executor;

    public AsyncExecutor (int maxConcurrent) {
        executor = Executors.newFixedThreadPool(maxConcurrent);
    }

    public <T> AsyncResult<T> submit (AsyncTask<T> task) {
        // Checked first so a disposed executor fails with GdxRuntimeException rather than the
        // pool's own rejection.
        if (executor.isShutdown()) throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");
        return new AsyncResult<T>(executor.submit(new Callable<T>() {
            @Override
            public T call () throws Exception {
                return task.call();
            }
        }));
    }

    @Override
    public void dispose () {
        executor.shutdown();
        try {
            // Waits with no practical limit; an interrupt during the wait is rethrown with its
            // cause kept.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new GdxRuntimeException("Couldn't shutdown loading thread", e);
        }
    }
}
