/*
 * Option-panel action whose run does nothing; the owner argument is ignored.
 */
package app.net;

public final class NoOpAction5 implements Action
{
	NoOpAction5(OptionPanel owner)
	{
	}

	public final void run()
	{
	}
}
