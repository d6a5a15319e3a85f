/*
 * Wraps a NotificationManager to post and remove this app's notification. showNotify builds one
 * notification that opens IsalonActivity when tapped, and cancel removes a notification by its id.
 */
package com.vallalio.piaoliangnvren;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class Notify {
	
	private NotificationManager notify_manager;
	private Context context;

	public Notify( Context new_ct, NotificationManager new_nm){
		this.context = new_ct;
		this.notify_manager = new_nm;
	}
	
	public void showNotify(String tickertext, String title, String content){
		// The fixed id means each new call replaces the previous notification, and NewsActivity
		// clears it with cancel(2).
		int n_id = 2;
		
		// Empty fields fall back in a chain: showNotify("A", "", "") shows title "A" and content
		// "A".
		if("".equals(title)){
			title = tickertext;
		}
		if("".equals(content)){
			content = title;
		}

		//设置任务栏中通知图标
		int icon = R.drawable.logo_36x36;
		
		//点击的事件处理
		Intent in = new Intent(context, IsalonActivity.class);
		// SINGLE_TOP with the launcher action and category reuses the activity when it is already
		// on top instead of stacking a new copy.
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		in.setAction(Intent.ACTION_MAIN);  
        in.addCategory(Intent.CATEGORY_LAUNCHER);  
        
        
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, in, 0);

		
        //构造Notification对象，设置该Notification的通知内容
        Notification nf = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickertext)
                .setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(content)
                .setContentIntent(contentIntent).build();
        // Assigning the flag replaces the flags the builder set. An ongoing notification is not
        // removed by clearing all, so cancel is needed to remove it.
        nf.flags = Notification.FLAG_ONGOING_EVENT;
        //发出通告
        notify_manager.notify(n_id, nf);
		
	}
	
	public void cancel(int n_id){
		notify_manager.cancel(n_id);
	}

}
