package app.net;

/**
 * Base of the menus and panels.
 */
public abstract class View {
}
