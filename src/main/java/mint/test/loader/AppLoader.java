/*
 * Builds one AppInfo for each package that PackageManager reports, copying its name, version, icon
 * and label and setting its user-app flag. isUserApp counts updated system apps as user apps; any
 * other package counts as a user app only if it lacks the system flag.
 */
package mint.test.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import mint.test.appinfo.AppInfo;

public class AppLoader {
	private PackageManager pm ;
	private Context context ;
	
	public AppLoader(Context context) {
		super();
		this.context = context;
		pm = this.context.getPackageManager();
	}

	public List loadAppInfos(){
		List appInfos = new ArrayList();
		// Flags of 0 request no optional PackageInfo fields; the code here reads only packageName,
		// versionName and applicationInfo.
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);//返回安装在该设备上的应用程序包的信息
		for(PackageInfo packageInfo : packageInfos){
			AppInfo appInfo = new AppInfo();
			String packageName = packageInfo.packageName ;//获取包名
			appInfo.setPackageName(packageName);
			appInfo.setVersionName(packageInfo.versionName);
			// The icon and label are loaded for every package in this loop, so the cost of the
			// call grows with the number of installed packages.
			appInfo.setIcon(packageInfo.applicationInfo.loadIcon(pm));
			String appLabel = packageInfo.applicationInfo.loadLabel(pm).toString() ;
			if(isUserApp(packageInfo.applicationInfo)){
				appInfo.setUserApp(true);
			}else{
				appInfo.setUserApp(false);
			} 
			appInfo.setLabel(appLabel);
			appInfos.add(appInfo);//给List列表添加一个应用信息
		}
		return appInfos;
		
	}
	
	/**
	 * 已更新的系统应用或非系统应用返回true
	 */
	public boolean isUserApp(ApplicationInfo info){
		boolean isUserApp = false ;
		// The updated flag wins: SYSTEM together with UPDATED_SYSTEM_APP gives true, SYSTEM alone
		// gives false, and neither flag gives true.
		if((info.flags&ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)!=0){//已更新过的系统应用
			isUserApp = true ;
		}else{//不是系统应用
			isUserApp = ((info.flags &ApplicationInfo.FLAG_SYSTEM) == 0);
		}
		return isUserApp ;
	}
}
