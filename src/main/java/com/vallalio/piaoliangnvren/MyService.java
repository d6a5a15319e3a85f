/*
 * Polls the server on a fixed period for as long as the service runs. onCreate schedules mTasks on
 * the handler. Each run posts the highest known news, message and product ids to "user/service"
 * and schedules itself again. onDestroy removes the pending run. Any non-empty reply text is shown
 * as a notification through Notify.
 */
package com.vallalio.piaoliangnvren;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class MyService extends Service {
	private Handler objHandler = new Handler();
	private int intCounter = 0; // this integer is to print the current number
	/**
	 * The period in seconds; it is multiplied by 1000 for postDelayed, so 600 gives a 600000 ms
	 * delay.
	 */
	private int seconds = 600; //设置刷新周期，单位秒

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onCreate() {
		// The first poll comes one full period after creation, not at once.
		objHandler.postDelayed(mTasks, seconds*1000);
		super.onCreate();
	}
	
	@Override
	public void onDestroy() { 
		objHandler.removeCallbacks(mTasks);
		super.onDestroy();
	}
	
	private Runnable mTasks = new Runnable() {
		public void run() {
			intCounter++; // increment the current value
			Log.i("HIPPO","Counter:" + Integer.toString(intCounter));
			new HttpConnection().post(
				"user/service"
				, "news_id="+BaseApp.getMaxNewsId()+"&msg_id="+BaseApp.getMaxMsgId()+"&product_id="+BaseApp.getMaxProductId()
				, callbackListener
			);
			// Rescheduling here, before any reply arrives, keeps the loop going whether or not the
			// request succeeds.
			objHandler.postDelayed(mTasks, seconds*1000); // reset the timer
		}
	};
	
	HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String result) {
			// A null or empty reply means there is nothing to announce, so no notification is
			// posted.
			if(result == null || "".equals(result)){
			}else{
				try{
					Context context = getApplicationContext();
					NotificationManager notify_manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					Notify dapNotify = new Notify(context, notify_manager);
					dapNotify.showNotify(result, "", "点击这里启动应用");
				}catch(Exception e){
				}
			}
		}
	};
	
}
