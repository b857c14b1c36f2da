/*
 * Abstract panel base type that extends View without declaring any members.
 */
package app.net;

public abstract class AbstractPanel extends View {}
