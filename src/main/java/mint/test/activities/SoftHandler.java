/*
 * Runs on the looper of the thread that created it (the activity's thread) after AppLoadThread
 * finishes. It sorts installedApps by isUserApp into userApps and systemApps, then shows them
 * through a fresh SoftAdapter.
 */
package mint.test.activities;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import mint.test.appinfo.AppInfo;

/**
 * 创建一个handler
 */
class SoftHandler extends Handler {
	final SoftActivity activity;

	SoftHandler(SoftActivity softActivity) {
		this.activity = softActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both lists are rebuilt from installedApps on every message.
		activity.userApps = new ArrayList();
		activity.systemApps = new ArrayList();
		for(AppInfo appInfo : (List<AppInfo>)activity.installedApps){
			if(appInfo.isUserApp()){//如果是用户程序
				activity.userApps.add(appInfo);
			}else{
				activity.systemApps.add(appInfo);
			}
		}
		// The adapter is created only after both lists are filled, since its methods read them
		// directly.
		activity.adapter = new SoftAdapter(activity);
		activity.listView.setAdapter(activity.adapter);
	}
}
