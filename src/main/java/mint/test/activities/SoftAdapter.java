/*
 * Adapts the activity's userApps and systemApps into one ListView with a gray header row before
 * each group. Each position method maps a list position either to a header or to an index into one
 * of the two lists. These methods read the activity's lists on every call, so both lists must
 * exist before the adapter is attached. App rows reuse their child views through ViewHolder tags,
 * and each user-app row gets its own UninstallClickListener.
 */
package mint.test.activities;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mint.test.R;
import mint.test.appinfo.AppInfo;

class SoftAdapter extends BaseAdapter {
	final SoftActivity softActivity;	
	SoftAdapter(SoftActivity softActivity) {
		this.softActivity = softActivity;
	}

		/**
		 * Two header rows plus both lists; with 3 user apps and 5 system apps this is 1+3+1+5 = 10
		 * positions.
		 */
		public int getCount() {
			return 1 + softActivity.userApps.size() + 1 + softActivity.systemApps.size();
		}

		/**
		 * Headers return their position as an Integer. App positions return the AppInfo: with 3
		 * user apps, position 2 gives userApps[1] and position 5 gives systemApps[0].
		 */
		public Object getItem(int position) {
			if(position==0){
				return position; 
			}else if(position<=softActivity.userApps.size()){
				return (AppInfo)softActivity.userApps.get(position-1);
			}else if(position==softActivity.userApps.size()+1){
				return position ;
			}else{
				return (AppInfo)softActivity.systemApps.get(position-softActivity.userApps.size()-2);	
			}
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if(position==0){
				TextView tv = new TextView(softActivity.getApplicationContext());
				tv.setBackgroundColor(Color.GRAY);
				tv.setTextSize(20);
				tv.setText("用户进程 ("+softActivity.userApps.size()+")");
				view = tv;
			}else if(position<=softActivity.userApps.size()){
				ViewHolder holder;
				// Header rows are plain TextViews with no holder tag, so a recycled header cannot
				// be reused as an app row and a fresh row is inflated instead.
				if(convertView == null || convertView instanceof TextView){
					view = View.inflate(softActivity.getApplicationContext(), R.layout.applationinstall_item, null);
					holder = new ViewHolder();
					holder.nameView = (TextView) view
					.findViewById(R.id.tv_soft_item_name);
					holder.versionView = (TextView) view.findViewById(R.id.tv_appversion);
					holder.iconView = (ImageView) view.findViewById(R.id.iv_appicon);
					holder.uninstallButton = (Button) view.findViewById(R.id.bt_unstall);
					view.setTag(holder);
				}else{
					view = convertView;
					holder = (ViewHolder)view.getTag();
				}
				final int index = position-1;
				final AppInfo appInfo = (AppInfo)softActivity.userApps.get(index);
				holder.nameView.setText(appInfo.getLabel());
				holder.versionView.setText("版本号: "+appInfo.getVersionName());
				holder.iconView.setImageDrawable(appInfo.getIcon());
				// This field is overwritten on every user-row bind, so it refers to the button of
				// the most recently bound row.
				softActivity.uninstallButton = holder.uninstallButton;
				// A new listener is attached on each bind so that a recycled row acts on the app
				// it currently shows.
				softActivity.uninstallButton.setOnClickListener(new UninstallClickListener(this, appInfo));
				
				//卸载
				if(appInfo.getPackageName().equals(softActivity.getPackageName())){
					// The row for this app's own package hides its button, so the app cannot
					// uninstall itself from this list.
					holder.uninstallButton.setVisibility(View.INVISIBLE);
				}else{
					holder.uninstallButton.setVisibility(View.VISIBLE);
				}
				
			}else if(position==softActivity.userApps.size()+1){
				TextView tv = new TextView(softActivity.getApplicationContext());
				tv.setTextSize(20);
				tv.setBackgroundColor(Color.GRAY);
				tv.setText("系统程序 ("+softActivity.systemApps.size()+")");
				view = tv;
			}else{
				ViewHolder  holder;
				if(convertView==null || convertView instanceof TextView){
					view = View.inflate(softActivity.getApplicationContext(), R.layout.applationinstall_item, null);
					holder = new ViewHolder();
					holder.nameView = (TextView) view
					.findViewById(R.id.tv_soft_item_name);
					holder.versionView = (TextView) view.findViewById(R.id.tv_appversion);
					holder.iconView = (ImageView) view.findViewById(R.id.iv_appicon);
					holder.uninstallButton = (Button) view.findViewById(R.id.bt_unstall);
					view.setTag(holder);
				}else{
					view = convertView;
					holder = (ViewHolder)view.getTag();
				}
				// Skips the user header, the user apps and the system header: with 3 user apps,
				// position 7 gives index 7-3-2 = 2.
				int index = position-softActivity.userApps.size()-2;
				AppInfo appInfo = (AppInfo)softActivity.systemApps.get(index);
				holder.nameView.setText(appInfo.getLabel());
				holder.versionView.setText("版本: "+appInfo.getVersionName());
				holder.iconView.setImageDrawable(appInfo.getIcon());
				// Visibility is set on every bind because a recycled user row may still have its
				// button visible.
				holder.uninstallButton.setVisibility(View.INVISIBLE);
			}
			return view;
		}
		
		/**
		 * Both header positions report disabled, so they cannot be clicked or selected.
		 */
		public boolean isEnabled(int position) {
			if(position==0 || position==softActivity.userApps.size()+1){
				return false;
			}
			return super.isEnabled(position);
		}
		
		
	}
