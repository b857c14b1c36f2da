package app.net;

/**
 * Running this does nothing, and the constructor argument is not kept.
 */
public final class NoOpAction4 implements Action
{
    NoOpAction4(Constants c) { }
    public final void run() { }
}
