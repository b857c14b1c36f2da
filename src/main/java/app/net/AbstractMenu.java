/*
 * Abstract base for menus that extends View and adds no members of its own.
 */
package app.net;

public abstract class AbstractMenu extends View {}
