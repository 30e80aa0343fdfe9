package mint.test.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mint.test.appinfo.AppInfo;

/**
 * 下面内容试验卸载功能
 */
class UninstallClickListener implements View.OnClickListener {
	private final AppInfo appInfo;
	final SoftAdapter softAdapter;

	UninstallClickListener(SoftAdapter softAdapter, AppInfo appInfo) {
		this.softAdapter = softAdapter;
		this.appInfo = appInfo;
	}

	public void onClick(View v) {
		// Only user apps can be uninstalled. The entry leaves userApps before the uninstall screen
		// opens; SoftActivity loads the apps again when it returns.
		if (appInfo.isUserApp()) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_DELETE);
			i.setData(Uri.parse("package" + ":" + appInfo.getPackageName()));
			softAdapter.softActivity.userApps.remove(appInfo);
			softAdapter.notifyDataSetChanged();
			softAdapter.softActivity.startActivityForResult(i, 0);

		}
	}
}
