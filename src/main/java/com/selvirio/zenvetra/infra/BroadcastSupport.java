/*
 * Connects a manager and its subscribers inside one app through broadcasts whose actions are the
 * app package name plus fixed suffixes, sent either through LocalBroadcastManager or as
 * non-exported app broadcasts. The manager announces itself, tracks each outgoing request by a
 * random id in a shared map until a reply, a timeout or a re-announcement clears it, and queues
 * requests until it is marked ready. Subscribers listen for the request and announcement actions,
 * pass request bundles to subclass hooks, and answer with a reply naming the request id, the
 * requesting manager and whether it was handled.
 */
package com.selvirio.zenvetra.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONException;

import textutil.StringUtils;

abstract class BroadcastSupport {	

	/**
	 * Every BroadcastBase constructor rewrites these static action names, so they are unset until
	 * the first manager or subscriber is built.
	 */
	private static String ACTION_SUBSCRIBE_CODE;
	static String LOG_CODE;			
	private static String ACTION_REQUEST_CODE;
	private static String ACTION_RESULT_CODE;
	private static String LOCALBROADCAST_ACTION;
	private static String LOCALBROADCAST_SUBSCRIBE_CODE;
	private static String ACTION_CONFIG_CODE;
	
	/**
	 * Chooses the transport for all sends and registrations: true uses LocalBroadcastManager,
	 * false uses the application context with non-exported receivers; it is set by comparing two
	 * table strings in the constructor.
	 */
	private static boolean localbroadcast;
	
	/**
	 * Writes through util.writeLog at level 3 with an empty extra field; a BroadcastException from
	 * that call is swallowed so logging does not interrupt broadcast handling.
	 */
	static void log(String tag, String message)
	{
		try{
		util.writeLog(
				3,
				tag,
				message, "",
				true);	    	
    	}catch(BroadcastException e){}
	}

	private static class BroadcastBase {
		Context appContext;
	
		/**
		 * Keeps the application context rather than the caller's, so registrations are not tied to
		 * the calling component; each action name is the package name followed by a suffix.
		 */
		BroadcastBase(Context context) 
		{
			String appPackage = context.getApplicationContext().getPackageName();
			appContext = context.getApplicationContext();
			
			StringBuilder actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(40, ""));
			ACTION_SUBSCRIBE_CODE = actionBuilder.toString();
			
			actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(273, ""));
			LOCALBROADCAST_ACTION = actionBuilder.toString();
								 
			actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(945, ""));
			LOCALBROADCAST_SUBSCRIBE_CODE = actionBuilder.toString();

			actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(165, ""));
			ACTION_REQUEST_CODE = actionBuilder.toString();

			actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(87, ""));
			ACTION_RESULT_CODE = actionBuilder.toString();

			actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(351, ""));
			ACTION_CONFIG_CODE = actionBuilder.toString();

			actionBuilder = StringUtils.builderOf(appPackage);
			actionBuilder.append(StringTable.lastIndexOf(40, ""));
			LOG_CODE = actionBuilder.toString();
						
			localbroadcast = StringTable.lastIndexOf(95, "").equals(StringTable.lastIndexOf(9, ""));
		}

	}
	
	/**
	 * Sending side of the exchange: it stores a holder for each outstanding request id in
	 * receivers and runs that holder when a matching reply arrives.
	 */
	static class BroadcastManager extends BroadcastBase {
		zerr.comp logger;
		
		private String managerId;
		private String subscriberId;
		
		/**
		 * While false, requests from broadcastBundle are queued in pendingBroadcasts instead of
		 * sent; notifyIfReady sets it back to false.
		 */
		private Boolean broadcastManagerReady = false;		

		private final ArrayList<Intent> pendingBroadcasts = new ArrayList<Intent>();
		/**
		 * Guarded by synchronizing on the map itself, here, in ManagerReceiver and in TimeoutTask;
		 * an entry leaves on its reply, on its timeout, or, for the managerId entry, when a
		 * subscriber announces itself.
		 */
		final HashMap<String, RunnableHolder> receivers 
			= new HashMap<String, RunnableHolder>();
		private final ArrayList<BundleCallback> configReceivers;
		private final Runnable broadcastManagerReadyRunnable;
		
		/**
		 * The ready runnable and callback list must exist before registerReceiver, and the
		 * receiver is registered before the first announcement so an immediate reply can already
		 * be received.
		 */
		BroadcastManager(Context context)
		{
			super(context);			
			logger = util.newComp(StringTable.lastIndexOf(6, ""));
			
			broadcastManagerReadyRunnable = new TaskRunnable(0, this);
			configReceivers = new ArrayList<BundleCallback>();
			 
			registerReceiver();
			
			broadcastAction(StringTable.lastIndexOf(3, ""));			
			logger.notice(StringTable.lastIndexOf(63, ""));
		}
		
		public static void signalReady(BroadcastManager broadcastManager) 
		{
			broadcastManager.markReady();
		}
		
		/**
		 * Sets the flag first, so requests made from now on are sent directly, then sends
		 * everything queued while the manager was not ready.
		 */
		private void markReady()
		{
			try{
			broadcastManagerReady = true;
			pendingBroadcasts();
		}catch(BroadcastException e){}
		}

		/**
		 * Each queued intent is sent with the id read from its own extras and gets a 30-second
		 * timeout; the queue is cleared after the loop, under the same lock sendBroadcast uses to
		 * add.
		 */
		private void pendingBroadcasts() 
		{
			synchronized(pendingBroadcasts) 
			{
				for (Intent brdIntent : pendingBroadcasts) 
				{
					sendIntent(brdIntent, brdIntent.getStringExtra(StringTable.lastIndexOf(-56, "")));
				}
				
				pendingBroadcasts.clear();
			}			
		}

		/**
		 * Clears the ready flag and announces the manager again, if it was ready.
		 */
		void notifyIfReady() 
		{
		
			if (!broadcastManagerReady) 
			{
				return;
			}
			
			// Clearing the flag makes later broadcastBundle calls queue again until the manager is
			// marked ready anew.
			broadcastManagerReady = false;
			broadcastAction(StringSlicer.subSequence("", 477));
		}
		
		/**
		 * The action argument is only logged; every announcement is a subscribe broadcast keyed by
		 * managerId, whose holder carries the ready runnable, and it skips both the ready check
		 * and the timeout.
		 */
		private void broadcastAction(String action) 
		{			
			logger.notice(StringSlicer.subSequence("", 1075), action);
			sendBroadcast(ACTION_SUBSCRIBE_CODE, null, broadcastManagerReadyRunnable, true, managerId);
		}		

		/**
		 * Draws a fresh random managerId on each call and rebuilds the logger to include it;
		 * replies are later matched against this id.
		 */
		private void registerReceiver() 
		{
			managerId = UUID.randomUUID().toString();
			
			logger = util.newComp(StringSlicer.subSequence("", 7)+managerId);

			BroadcastReceiver brdRec = new ManagerReceiver();			
			IntentFilter filter = new IntentFilter();
			filter.addAction(LOCALBROADCAST_SUBSCRIBE_CODE);
			filter.addAction(LOCALBROADCAST_ACTION);
			filter.addAction(ACTION_RESULT_CODE);
			filter.addAction(ACTION_CONFIG_CODE);
	
			// Must use the same transport as the senders, otherwise their broadcasts would not
			// reach this receiver.
			if (localbroadcast)
			{
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);				
				lbm.registerReceiver(brdRec, filter);
			}		
			else 
			{
				ContextCompat.registerReceiver(appContext, brdRec, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
			}		
		}	
		
		boolean isReady() 
		{
			try{
			return broadcastManagerReady;
		}catch(BroadcastException e){return false;}
		}

		/**
		 * Each request gets its own random id and a holder without a runnable, so its reply only
		 * removes the entry.
		 */
		void broadcastBundle(Bundle requestBundle) 
		{
			try{
			String requestId=UUID.randomUUID().toString();
			sendBroadcast(ACTION_REQUEST_CODE, requestBundle, null, false, requestId);
		}catch(BroadcastException e){}
		}
	
		/**
		 * Receives the bundle of each config broadcast; callbacks are called in the order they
		 * were added.
		 */
		abstract static class BundleCallback { 
			abstract void doCallback(Bundle resultBundle); 
		}
		
		void addCallback(BundleCallback callback) 
		{
			try{
			configReceivers.add(callback);
		}catch(BroadcastException e){}
		}
				
		/**
		 * The holder is stored before sending so a reply arriving at once still finds its id.
		 * Example: broadcastBundle on a manager not yet ready stores a holder under a new id and
		 * queues the intent; markReady later sends it and starts its timer.
		 */
		private void sendBroadcast(String action, Bundle requestBundle, 
								   Runnable exitRunnable,
								   Boolean fromManager,
								   String requestId)
		{
			synchronized(receivers) 
			{
				receivers.put(requestId, new RunnableHolder(exitRunnable));
			}
			
			Intent requestIntent = new Intent(action);			
			requestIntent.putExtra(StringSlicer.subSequence("", -28), false);
			requestIntent.putExtra(StringSlicer.subSequence("", -34), requestId);
			requestIntent.putExtra(StringSlicer.subSequence("", 44), managerId);
			// The subscriber id is known only after ManagerReceiver has seen a broadcast carrying
			// a sender extra.
			if (subscriberId != null) 
			{
				requestIntent.putExtra(StringSlicer.subSequence("", 39), subscriberId);
			}
			if (requestBundle!=null && requestBundle instanceof Bundle) 
			{
				requestIntent.putExtra(StringSlicer.subSequence("", 65), requestBundle);
			}
			
			// requests not sent by the manager itself wait until the manager is ready
			if (fromManager == true || broadcastManagerReady) 
			{
				sendIntent(requestIntent, requestId, fromManager);
			}
			else 
			{
				synchronized(pendingBroadcasts) 
				{
					pendingBroadcasts.add(requestIntent);
				}
			}		
		}

		private void sendIntent(Intent requestIntent, String requestId)
		{			
			try{
			this.sendIntent(requestIntent, requestId, false);
		}catch(BroadcastException e){}
		}
		
		/**
		 * Stamps the current subscriber id, possibly null, on every outgoing intent. Manager
		 * announcements return before the timer, so only requests can time out; each timed request
		 * creates its own Timer with a 30000 ms delay.
		 */
		private void sendIntent(Intent brdIntent, String requestString, boolean fromManager)
		{
				brdIntent.putExtra(StringSlicer.subSequence("", 7), subscriberId);		
				logger.debug(StringSlicer.subSequence("", 23), brdIntent.getAction());
				if (localbroadcast) 
				{
					LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
					lbm.sendBroadcast(brdIntent);
				}
				else 
				{
					appContext.sendBroadcast(brdIntent);
				}
				
				if (fromManager) return;

				// requests without a reply time out after 30 seconds
				TimeoutTask task = new TimeoutTask(this, requestString, brdIntent); 
				Timer timer = new Timer();
				timer.schedule(task, 30000);	
		}

		private class ManagerReceiver extends BroadcastReceiver {
			
			@Override
			public void onReceive(Context context, Intent brdIntent)
			{
				// Null intents or actions are ignored.
				if (brdIntent == null) 
				{
					return;
				}
				
				String brdAction = brdIntent.getAction();
				if (brdAction == null) 
				{
					return;
				}
				
				// A subscriber announced itself: the old announcement entry is dropped and the
				// manager announces again, which stores a new holder under managerId so the new
				// subscriber's reply can run the ready runnable.
				if (LOCALBROADCAST_SUBSCRIBE_CODE.equals(brdAction)) 
				{
					logger.debug(StringTable.lastIndexOf(41, ""));
					synchronized(receivers) 
					{
						receivers.remove(managerId);
					}
					
					broadcastAction(StringTable.lastIndexOf(6, ""));
					return; 
				}				
				
				String sender = brdIntent.getStringExtra(StringTable.lastIndexOf(-58, ""));
				String requestMgr = brdIntent.getStringExtra(StringTable.lastIndexOf(44, ""));
				// Broadcasts without a sender are dropped before subscriberId is changed.
				if (sender == null) 
				{
					return;
				}
				
				if (LOCALBROADCAST_ACTION.equals(brdAction)) {
					if (!sender.equals(subscriberId)) 
					{
						logger.notice(StringTable.lastIndexOf(-19, ""));
					}
				}
				
				// The last sender seen becomes the subscriber id stamped on later outgoing
				// intents.
				subscriberId = sender;
	
				// Config broadcasts are not matched to a request or filtered by manager id, so
				// every manager instance passes them to all its callbacks.
				if (ACTION_CONFIG_CODE.equals(brdAction)) 
				{
					Bundle responseBundle = brdIntent.getBundleExtra(StringTable.lastIndexOf(62, ""));
					for (BundleCallback cfgReceiver : configReceivers) 
					{
						cfgReceiver.doCallback(responseBundle);
					}
					return;
				}
				
				// only replies to requests of this manager are handled
				if (!managerId.equals(requestMgr)) 
				{
					return;
				}
				
				String requestId = brdIntent.getStringExtra(StringTable.lastIndexOf(299, ""));
				logger.debug(StringTable.lastIndexOf(8, ""), requestId, brdAction);
				// Lookup, run and removal share one lock, so TimeoutTask cannot remove the entry
				// between them; an id already answered or timed out is only logged. Removal in
				// finally drops the entry even when the runnable throws.
				synchronized(receivers) 
				{
					if (!receivers.containsKey(requestId)) 
					{
						log(StringTable.lastIndexOf(54, ""), requestId);
						return;
					}

					RunnableHolder receiver = receivers.get(requestId);				
					try {
						assert receiver != null;
						receiver.execute();
					} catch (Exception e) {
						log(StringTable.lastIndexOf(3, ""), e.getMessage());
					} finally {
						receivers.remove(requestId);
					}
				}
			}			
		}		
		
		/**
		 * With a null runnable the field stays null and execute does nothing; such holders only
		 * mark a request as outstanding.
		 */
		private static class RunnableHolder
		{
			private Runnable runnable;

			RunnableHolder(Runnable runnable)
			{
				if (runnable != null) 
				{
					this.runnable = runnable;
				} 
			}

			public void execute() 
			{
				if (this.runnable != null) 
				{
					this.runnable.run();
				}
			}
		}		
	}

	/**
	 * Answering side: subclasses decide through doDeliver whether a request bundle is handled, and
	 * build the answer to manager broadcasts in onBundleDelivered.
	 */
	abstract static class BroadcastSubscriber extends BroadcastBase { 
		
		private final String subscriberId;
		private ActionReceiver receiver;
		private final zerr.comp logger;
		
		/**
		 * Maps each received action to the action of its reply; its keys are also the actions the
		 * receiver listens for, so entries must be added before registerReceiver.
		 */
		private final HashMap<String, String> actionsMap = new HashMap<String, String>();
		
		BroadcastSubscriber(Context context, 
				String topic) 
		{
			super(context);
	
			// A null topic yields a random id, while the topic itself, possibly null, is what goes
			// into the announcement extras.
			this.subscriberId = (topic == null) ?  UUID.randomUUID().toString() : topic;
			logger = util.newComp(StringSlicer.subSequence("", 51) + this.subscriberId);

			actionsMap.put(ACTION_SUBSCRIBE_CODE, LOCALBROADCAST_ACTION);			
			actionsMap.put(ACTION_REQUEST_CODE, ACTION_RESULT_CODE);

			if (util.isEnabled(null)) 
			{
				actionsMap.put(StringSlicer.subSequence("", 3), StringSlicer.subSequence("", 1325));
			}
			registerReceiver();
			
			Intent subIntent = new Intent(LOCALBROADCAST_SUBSCRIBE_CODE);
			subIntent.putExtra(StringSlicer.subSequence("", 210), topic);
			subIntent.putExtra(StringSlicer.subSequence("", 5), topic);
			
			// Sent after registering, so this subscriber can hear the manager's resulting
			// re-announcement.
			dispatch(subIntent);
			logger.notice(StringSlicer.subSequence("", 114));
		}

		private void unregisterReceiver() 
		{
			try{
			if (localbroadcast) 
			{
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
				lbm.unregisterReceiver(receiver);
			}			
			else 
			{
				appContext.unregisterReceiver(receiver);
			}
		}catch(BroadcastException e){}
		}

		/**
		 * Only unregisters the receiver through the same transport used to register it; no
		 * broadcast is sent.
		 */
		void stop() 
		{
			unregisterReceiver();
		}
		
		private void registerReceiver() 
		{
			try{
			receiver = new ActionReceiver();

			IntentFilter filter = new IntentFilter();
			for (String key : actionsMap.keySet()) 
			{
				filter.addAction(key);
			}			
	
			if (localbroadcast) 
			{
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
				lbm.registerReceiver(receiver, filter);
			}			
			else 
			{
				ContextCompat.registerReceiver(appContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		}catch(BroadcastException e){}
		}

		abstract boolean doDeliver(Bundle bnd);
		abstract Bundle onBundleDelivered(Bundle bnd) throws JSONException;

		private class ActionReceiver extends BroadcastReceiver
		{
			/**
			 * Built inside registerReceiver, so when util.isEnabled(null) holds this extra
			 * broadcast goes out before the receiver is registered.
			 */
			ActionReceiver() 
			{
				if (util.isEnabled(null)) 
				{
					dispatch(new Intent(StringTable.lastIndexOf(1155, "")));
				}
			}

			@Override
			public void onReceive(Context context, Intent brdIntent)
			{
				try{
				String brdAction = brdIntent.getAction();
				String requestId = brdIntent.getStringExtra(StringSlicer.subSequence("", 3));
				String req_mgr = brdIntent.getStringExtra(StringSlicer.subSequence("", 495));
				Bundle requestBundle = brdIntent.getBundleExtra(StringSlicer.subSequence("", 143));

				String resAction = subscriber().actionsMap.get(brdAction);
				subscriber().logger.debug(StringSlicer.subSequence("", 3), requestId, brdAction);
				Boolean managerBroadcast = StringSlicer.subSequence("", 132).equals(brdAction);

				// Manager broadcasts are answered with the subclass's result bundle and get no
				// reply intent.
				if (managerBroadcast)
				{
					Intent resultIntent = new Intent(resAction);
					resultIntent.putExtra(StringSlicer.subSequence("", 1035), subscriber().onBundleDelivered(requestBundle));					
					subscriber().dispatch(resultIntent);			
					return;
				}

				// Actions other than the request action, such as the manager announcement, count
				// as handled without asking the subclass. Example: an announcement maps to
				// LOCALBROADCAST_ACTION and is answered with handled true.
				boolean preHandled = true;
				if (ACTION_REQUEST_CODE.equals(brdAction))
				{
					preHandled = subscriber().doDeliver(requestBundle);
					// A handled request whose boolean extra is set is also republished as a config
					// broadcast, which reaches the config callbacks of every manager.
					if (preHandled && 
								brdIntent.getBooleanExtra(StringSlicer.subSequence("", 241), false))
					{
						subscriber().broadcastResult(requestBundle);
					}
				}
				
				// The reply echoes the request id and requesting manager so ManagerReceiver can
				// match it to its own entry.
				subscriber().sendReply(resAction, requestId, req_mgr, preHandled);
				}catch(Exception e){log(StringSlicer.subSequence("", 1479), zerr.e2s(e));}
			}

			private BroadcastSubscriber subscriber() { return BroadcastSubscriber.this; }
		}

		void broadcastResult(Bundle resultBundle) 
		{
			try{
			sendBundle(resultBundle, ACTION_CONFIG_CODE);
		}catch(BroadcastException e){}
		}
		
		private void dispatch(Intent sendIntent)
		{			
			try{
			// Every outgoing subscriber intent carries its id, which the manager adopts as
			// subscriberId.
			sendIntent.putExtra(StringTable.lastIndexOf(91, ""), subscriberId);
			if (localbroadcast) 
			{
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
				lbm.sendBroadcast(sendIntent);
			}
			else 
			{
				appContext.sendBroadcast(sendIntent);
			}
		}catch(BroadcastException e){}
		}
		
		void sendBundle(Bundle resultBundle, String action)
		{
			try{
			Intent toSubIntent = new Intent(action);
			toSubIntent.putExtra(StringSlicer.subSequence("", 559), resultBundle);				
			dispatch(toSubIntent);
		}catch(BroadcastException e){}
		}
		
		/**
		 * The reply action comes from actionsMap, so replies to requests use ACTION_RESULT_CODE
		 * and replies to announcements use LOCALBROADCAST_ACTION.
		 */
		private void sendReply(String resAction, String requestId,
				String gPLAY_APL_REQUESTER_CODE, boolean handled) 
		{
			Intent replyIntent = new Intent(resAction);
			replyIntent.putExtra(StringTable.lastIndexOf(37, ""), requestId);
			replyIntent.putExtra(StringTable.lastIndexOf(175, ""), gPLAY_APL_REQUESTER_CODE);
			replyIntent.putExtra(StringTable.lastIndexOf(5, ""), handled);
			
			dispatch(replyIntent);
		}

	}
}
