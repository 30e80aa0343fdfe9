/*
 * Shows installed apps in a ListView below an AdView banner. onCreate builds the layout and calls
 * loadApps, which starts AppLoadThread. When that thread finishes, SoftHandler splits
 * installedApps into userApps and systemApps and attaches a new SoftAdapter. When the uninstall
 * screen returns, the same load runs again.
 */
package mint.test.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import mint.test.R;

import net.youmi.android.AdView;

public class SoftActivity extends Activity {

	ListView listView ;
	/**
	 * Raw list of AppInfo written by AppLoadThread; userApps and systemApps are rebuilt from it on
	 * each handler message.
	 */
	List installedApps ;
	List userApps ;
	List systemApps ;
	/**
	 * 卸载程序的Button
	 */
	Button uninstallButton ;
	SoftAdapter adapter ;
	
	//增加广告
	private LinearLayout adContainer;
	//创建一个handler
	Handler handler = new SoftHandler (this);

	private void loadApps() {
		//开启子线程, 将耗时操作放在子线程完成
		Thread t = new AppLoadThread(this);
		
		t.start();
	}
	
	/**
	 * 传递一个数据使用Intent Activity有返回值
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The uninstall screen (request 0) returns OK or canceled, never 200, so any result reloads the apps.
		if(requestCode==0){//卸载界面返回后 就重新加载应用程序
			loadApps();
			//由于步调不一致的问题, 数据并没有加载完成
			listView.setAdapter(adapter);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//添加广告
		net.youmi.android.a.a(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		setContentView(R.layout.main);
		adContainer = (LinearLayout) findViewById(R.id.ll);

		AdView adView = new AdView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		 ViewGroup.LayoutParams.WRAP_CONTENT);
		adContainer.addView(adView, layoutParams);
		listView = (ListView) findViewById(R.id.lv_soft_manager);
		// listView must be assigned first, because the handler sets its adapter as soon as loading
		// finishes.
		loadApps();
	
	}
}
