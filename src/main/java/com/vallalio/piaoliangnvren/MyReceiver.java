/*
 * Starts MyService whenever a broadcast reaches this receiver, and shows a toast saying whether
 * the start call went through or threw.
 */
package com.vallalio.piaoliangnvren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
		    Intent i = new Intent(context, MyService.class);
			context.startService(i);
			BaseApp.showToast("我的美容院启动成功,有新消息您将立即收到通知!");
		}catch(Exception e){
			BaseApp.showToast("我的美容院启动失败,建议重新安装,或与我们联系!");
		}
	}
}
