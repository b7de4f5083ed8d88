/*
 * Abstract base declaring one method through which subclasses return a Throwable.
 */
package futures;

public abstract class FutureFailureAccessor {
    public abstract Throwable tryInternalFastPathGetFailure();
}
