/*
 * Plain holder for one installed package: its icon, package name, version name, label and user-app
 * flag. AppLoader fills it in and the list adapter reads it. Fields stay null or false until their
 * setters are called.
 */
package mint.test.appinfo;

import android.graphics.drawable.Drawable;

/**
 *用于封装应用的信息
 */
public class AppInfo {
	/**
	 * The drawable is loaded once when the list is built and then kept for the row's ImageView.
	 */
	private Drawable icon ;//图标
	private String packageName ;//包名
	private String versionName ;//版本名
	private String label ;//应用程序名字
	private boolean userApp ;//标记用户软件(包括已更新的系统软件)
	
	/**
	 * get( )和set( )方法
	 */
	public Drawable getIcon() {
		return icon;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setUserApp(boolean userApp) {
		this.userApp = userApp;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return label;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getVersionName() {
		return versionName;
	}
	/**
	 * True for user apps and updated system apps.
	 */
	public boolean isUserApp() {
		return userApp;
	}
	
}
