/*
 * Caches the four child views of an app row so that rebinding skips findViewById.
 */
package mint.test.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * 使用ViewHolder优化ListView列表
 */
class ViewHolder {
	TextView nameView;
	TextView versionView;
	ImageView iconView;
	Button uninstallButton;
}
