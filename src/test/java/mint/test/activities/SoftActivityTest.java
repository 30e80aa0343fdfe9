/*
 * Drives SoftActivity under Robolectric: install puts fake packages into the shadow package
 * manager, start builds the activity and waits for its background load to set the adapter, and the
 * tests then read the activity's package-visible fields (adapter, userApps, systemApps, listView)
 * and the rows on screen. Rows are found by the text of their name view, so the assertions depend
 * on the labels shown. The uninstall tests click a row's button, read the intent the shadow
 * recorded instead of launching it, and call onActivityResult directly to make the activity
 * reload.
 */
package mint.test.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import mint.test.R;
import mint.test.appinfo.AppInfo;
import net.youmi.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts SoftActivity as Android does, with packages put into Robolectric's package manager.
 * README: the test of listsUserAndSystemApps is how the app is started here.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftActivityTest {

	/**
	 * The flags choose the list: 0 lands in userApps, FLAG_SYSTEM alone in systemApps, and
	 * FLAG_SYSTEM with FLAG_UPDATED_SYSTEM_APP still counts as a user app.
	 */
	private static void install(String packageName, String versionName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The loading thread's message runs only when the main looper is idled. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 250 rounds of 20 ms, about five seconds in all; the sleep gives the loading thread
		// time to post, and idle runs what it posted.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("loading did not end", done.getAsBoolean());
		// Runs any messages queued after the condition turned true, so later assertions see them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SoftActivity start() throws InterruptedException {
		// setup() takes the activity through create, start, resume and visible, but adapter stays
		// null until the load posts its result.
		SoftActivity activity = Robolectric.buildActivity(SoftActivity.class).setup().get();
		idleUntil(() -> activity.adapter != null);
		return activity;
	}

	/**
	 * Unchecked cast of a raw list; any element that is not an AppInfo throws ClassCastException.
	 */
	private static List<String> packageNames(List apps) {
		return ((List<AppInfo>) apps).stream().map(AppInfo::getPackageName).collect(Collectors.toList());
	}

	private static View row(SoftActivity activity, String label) {
		// Only rows laid out as children of the list are searched, so a row scrolled off or not
		// yet bound is not found.
		for (int i = 0; i < activity.listView.getChildCount(); i++) {
			View row = activity.listView.getChildAt(i);
			TextView name = row.findViewById(R.id.tv_soft_item_name);
			// Header rows are bare TextViews without tv_soft_item_name, so name is null for them
			// and they are skipped.
			if (name != null && name.getText().toString().equals(label)) {
				return row;
			}
		}
		throw new AssertionError("no row for " + label);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsUserAndSystemApps() throws Exception {
		install("com.example.user", "1.1", 0);
		install("com.example.updated", "2.2", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		install("com.example.system", "3.3", ApplicationInfo.FLAG_SYSTEM);
		SoftActivity activity = start();

		// mint.test is the test app itself, which the package manager also reports; Set.copyOf
		// ignores load order.
		assertEquals(Set.of("mint.test", "com.example.user", "com.example.updated"), Set.copyOf(packageNames(activity.userApps)));
		assertEquals(List.of("com.example.system"), packageNames(activity.systemApps));

		// The ad banner sits above the list, and the list, under the action bar, shows every row.
		LinearLayout adContainer = activity.findViewById(R.id.ll);
		assertTrue(adContainer.getChildAt(0) instanceof AdView);
		int[] top = new int[2];
		adContainer.getLocationInWindow(top);
		assertNotNull(activity.getActionBar());
		// top[1] is the container's y in the window; at least the action bar's height means the
		// banner is not hidden under it.
		assertTrue(top[1] >= activity.getActionBar().getHeight());
		assertTrue(activity.listView.getHeight() > 0);
		// Six children: user header, three user rows, system header, one system row; all of them
		// are children only if the list is tall enough to lay them out.
		assertEquals(6, activity.listView.getChildCount());

		assertEquals("用户进程 (3)", ((TextView) activity.listView.getChildAt(0)).getText().toString());
		assertEquals("系统程序 (1)", ((TextView) activity.listView.getChildAt(4)).getText().toString());
		// Headers are disabled so they cannot be clicked; position 5 is the first system row.
		assertFalse(activity.adapter.isEnabled(0));
		assertFalse(activity.adapter.isEnabled(4));
		assertTrue(activity.adapter.isEnabled(5));

		View user = row(activity, "com.example.user");
		assertEquals("版本号: 1.1", text(user, R.id.tv_appversion));
		assertEquals(View.VISIBLE, user.findViewById(R.id.bt_unstall).getVisibility());
		assertEquals(View.VISIBLE, row(activity, "com.example.updated").findViewById(R.id.bt_unstall).getVisibility());
		// The app's own row is found by its label, and its button is hidden like a system app's.
		assertEquals(View.INVISIBLE, row(activity, activity.getString(R.string.app_name)).findViewById(R.id.bt_unstall).getVisibility());
		View system = activity.listView.getChildAt(5);
		assertEquals("com.example.system", text(system, R.id.tv_soft_item_name));
		assertEquals("版本: 3.3", text(system, R.id.tv_appversion));
		assertEquals(View.INVISIBLE, system.findViewById(R.id.bt_unstall).getVisibility());
	}

	@Test
	public void uninstallButtonOpensDeleteScreenAndDropsTheEntry() throws Exception {
		install("com.example.user", "1.1", 0);
		install("com.example.other", "1.2", 0);
		SoftActivity activity = start();
		// Held before the click so this view keeps its first binding.
		View other = row(activity, "com.example.other");

		row(activity, "com.example.user").findViewById(R.id.bt_unstall).performClick();

		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_DELETE, started.intent.getAction());
		assertEquals(Uri.parse("package:com.example.user"), started.intent.getData());
		// The entry leaves userApps at the click, before any activity result arrives.
		assertFalse(packageNames(activity.userApps).contains("com.example.user"));
		// A row that was not bound again still drops its own entry, and the list shows the change.
		other.findViewById(R.id.bt_unstall).performClick();
		assertEquals(List.of("mint.test"), packageNames(activity.userApps));
		// Lets the list redraw: user header, the mint.test row, then the system header at index 2
		// with a count of 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("系统程序 (0)", ((TextView) activity.listView.getChildAt(2)).getText().toString());

		// The user cancels: the apps are loaded again, and both come back.
		SoftAdapter first = activity.adapter;
		// Even a cancelled result reloads; the package manager still holds both packages, so both
		// return.
		activity.onActivityResult(0, Activity.RESULT_CANCELED, null);
		// A reload makes a new adapter, so a change of identity marks its end.
		idleUntil(() -> activity.adapter != first);
		assertEquals(Set.of("mint.test", "com.example.user", "com.example.other"), Set.copyOf(packageNames(activity.userApps)));
	}

	@Test
	public void returningFromTheUninstallScreenReloadsTheApps() throws Exception {
		SoftActivity activity = start();
		// Installed after the first load, so only the reload can list it.
		install("com.example.later", "4.4", 0);
		SoftAdapter first = activity.adapter;

		activity.onActivityResult(0, Activity.RESULT_OK, null);
		idleUntil(() -> activity.adapter != first);
		assertTrue(packageNames(activity.userApps).contains("com.example.later"));
		assertTrue(row(activity, "com.example.later").isShown());
	}
}
