package com.alviren.utils;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Base implementation of a {@link Callable} that rethrows IOExceptions from
 * {@link #call()} as {@link HttpRequest.HttpRequestException}
 * <p/>
 * {@link #cleanup()} is always run after {@link #run()}.
 */
public abstract class RethrowingCallable<V> implements Callable<V> {
    protected RethrowingCallable() {
    }

    @Override
    public V call() {
        // set when run() failed with an IOException, so that a cleanup
        // failure does not replace that exception
        boolean thrown = false;
        try {
            return run();
        } catch (HttpRequest.HttpRequestException e) {
            thrown = true;
            throw e;
        } catch (IOException theException) {
            thrown = true;
            throw new HttpRequest.HttpRequestException(theException);
        } finally {
            try {
                cleanup();
            } catch (IOException ioException) {
                if (!thrown) {
                    throw new HttpRequest.HttpRequestException(ioException);
                }
            }
        }
    }

    /**
     * Run callable and return result
     *
     * @return result
     * @throws IOException
     */
    protected abstract V run() throws IOException;

    /**
     * Cleanup callable
     *
     * @throws IOException
     */
    protected abstract void cleanup() throws IOException;
}
