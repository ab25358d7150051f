/*
 * Removes a manager's outstanding request entry when no reply came within the 30-second delay, and
 * logs the full request intent.
 */
package com.selvirio.zenvetra.infra;

import android.content.Intent;

import java.util.TimerTask;

class TimeoutTask 
	extends TimerTask
{
	final BroadcastSupport.BroadcastManager manager;
	final String requestId;
	final Intent intent;

	TimeoutTask(BroadcastSupport.BroadcastManager manager, String requestId, Intent intent) 
	{
		this.manager = manager;
		this.requestId = requestId;
		this.intent = intent;
	}

	@Override
	public void run() 
	{
		// Locks the same map as ManagerReceiver, so a reply and its timeout cannot both act on one
		// entry; an entry already removed by its reply means nothing is done.
		synchronized(manager.receivers) 
		{
			if (!manager.receivers.containsKey(requestId)) 
			{
				return;
			}
			
			// no reply within 30 seconds, remove from map
			manager.receivers.remove(requestId);
			
			// log full intent!
			String what = String.format(StringTable.lastIndexOf(805, ""), 
					requestId, intent.toString(), util.formatMillis(30000L));
			BroadcastSupport.log(StringTable.lastIndexOf(19, ""), what);
			
			manager.logger.err(StringTable.lastIndexOf(5, ""), what);
		}
	}
}
