/*
 * Checks three things on a one-thread AsyncExecutor: dispose blocks until a submitted task
 * finishes, the task's result can still be read afterwards, and a submit after dispose throws
 * GdxRuntimeException.
 */
package com.badlogic.gdx.utils.async;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class AsyncExecutorTest {
    @Test
    public void taskRunsDisposeWaitsForItAndLaterSubmitsThrow() throws Exception {
        AsyncExecutor executor = new AsyncExecutor(1);
        AtomicBoolean done = new AtomicBoolean();
        AsyncResult<Integer> result = executor.submit(() -> {
            Thread.sleep(200);
            done.set(true);
            return 7;
        });
        // The task sleeps 200 ms, so done being true right after this call shows that dispose
        // waited for it.
        executor.dispose();
        assertTrue(done.get());
        assertEquals(7, (int) result.get());
        assertThrows(GdxRuntimeException.class, () -> executor.submit(() -> 1));
    }
}
