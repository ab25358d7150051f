/*
 * Runnable that hands its stored connection state to ConnectionStateHandler.applyState on whatever
 * thread executes it.
 */
package com.selvirio.zenvetra.infra;

class StateChangeTask implements Runnable
{

	@Override
	public void run()
	{
		// Only ConnectionImplArrayOutOfBoundsException is swallowed; other failures escape run.
		try
		{
			this.owner.applyState(state);
		}
		catch(ConnectionImplArrayOutOfBoundsException ignored)
		{
		}
	}

	StateChangeTask(final com.selvirio.zenvetra.infra.ConnectionStateHandler owner, final wget.connection.state state)
	{
		this.owner = owner;
		this.state = state;
	}

	final com.selvirio.zenvetra.infra.ConnectionStateHandler owner;
	final wget.connection.state state;
}
