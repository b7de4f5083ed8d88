package framework.factory;

/**
 * Creates a new object on each create() call; nothing is shared between calls.
 */
public abstract class Factory {
    public abstract Object create();
}
