/*
 * Loads every installed package into the activity's installedApps off the UI thread, then sends
 * message 0 so the activity's handler builds the list.
 */
package mint.test.activities;

import mint.test.loader.AppLoader;

class AppLoadThread extends Thread {
	final SoftActivity softActivity;

	AppLoadThread(SoftActivity softActivity) {
		this.softActivity = softActivity;
	}
	@Override
	public void run() {
		AppLoader loader = new AppLoader(softActivity.getApplicationContext());
		//加载应用信息
		softActivity.installedApps = loader.loadAppInfos();
		softActivity.handler.sendEmptyMessage(0);
	}
}
