/*
 * Decides whether an update check is due and acts on a Version: isNewerVersion compares dotted
 * version strings with the running versionName, then checkUpdate reports no update, postpones the
 * next check, or shows a dialog. A type 0 version with ignore set stores a date three days ahead
 * in "version_update_data", which isUpdateCheckDue later reads to hold off checks.
 */
package com.bradatra.tangyoubang.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Version;
import com.bradatra.tangyoubang.storage.AccountPrefs.AccountPrefsEditor;

import java.text.SimpleDateFormat;

public class UpdateChecker {
	public static boolean isUpdateCheckDue() {
		boolean updateCheckDue = true;
		if (!TextUtils.isEmpty(TybApplication.getInstance().settingsPrefs
				.getVersionUpdateData().get())) {
			long currentTime = System.currentTimeMillis();
			String dateAfterDays = TybApplication.getInstance().settingsPrefs
					.getVersionUpdateData().get();
			int daysBetween = DateUtils2.daysBetween(
					new SimpleDateFormat("yyyy-MM-dd").format(currentTime),
					dateAfterDays);
			// A stored date holds off a check only when DateUtils2.daysBetween from today to it is
			// 0 or more; an empty value means a check is due.
			if (daysBetween >= 0) {
				updateCheckDue = false;
			}
		}
		return updateCheckDue;
	}

	/**
	 * With ignore true no toast is shown when already current, and a type 0 version only postpones
	 * the next check instead of toasting.
	 */
	public static void checkUpdate(Version version, boolean ignore) {
		if (!isNewerVersion(version)) {
			if (!ignore) {
				Toast.makeText(TybApplication.getInstance()
						.getApplicationContext(), "当前版本为最新版本",
						Toast.LENGTH_LONG).show();
			}
		} else {
			// Types other than 0, 1 and 2 do nothing.
			switch (version.type) {
			case 0:
				if (ignore) {
					String dateAfterDays = DateUtils2.getDateAfterDays(3);
					AccountPrefsEditor editor = TybApplication.getInstance().settingsPrefs
							.editor();
					editor.versionUpdateData().put(dateAfterDays).apply();
				} else {
					Toast.makeText(TybApplication.getInstance()
							.getApplicationContext(), "当前版本无需升级",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 1:
				if (isNewerVersion(version)) {
					showUpdateDialog(version, ignore);
				}
				break;
			case 2:
				if (isNewerVersion(version)) {
					showUpdateDialog(version, ignore);
				}
				break;
			}
		}
	}

	private static void showUpdateDialog(Version version, boolean ignore) {
		Activity currentActivity = TybApplication.getInstance()
				.getCurrentActivity();
		Activity activity = currentActivity;
		// Climbs to the topmost parent activity so the dialog is shown on it rather than on an
		// embedded child.
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}
		// No dialog while the update service is already running.
		if (!AndroidUtils.isServiceRunning(activity,
				"com.bradatra.tangyoubang.services.UpdateAppService")) {
			DialogUtils.DialogButton positiveButton = new DialogUtils.DialogButton(
					DialogInterface.BUTTON_POSITIVE, "升级",
					new UpdateDialogAction(version));
			DialogUtils.DialogButton negativeButton = new DialogUtils.DialogButton(
					DialogInterface.BUTTON_NEGATIVE, "取消",
					new ForceUpdateAction(version, ignore));
			DialogUtils.DialogButton[] buttons = { positiveButton,
					negativeButton };
			DialogUtils.showDialog(activity, "版本升级", version.description,
					buttons, false);
		}
	}

	private static String part(String[] parts, int i) {
		// Missing parts count as "0", so "2.1" compares like "2.1.0".
		return i < parts.length ? parts[i] : "0";
	}

	private static boolean isNewerVersion(Version ver) {
		if (ver == null
				|| TextUtils.isEmpty(ver.latest_version)) {
			return false;
		}
		// Compares major, then minor, then patch numerically, and the first unequal part decides:
		// "1.10.0" against "1.9.3" is newer since 10 >= 9. Parts after the third are ignored, and
		// a non-numeric deciding part throws NumberFormatException.
		String[] lates = ver.latest_version.toLowerCase().trim().split("\\.");
		String[] localver = TybApplication.getInstance().versionName
				.toLowerCase().trim().split("\\.");
		if (ver.latest_version.toLowerCase().trim()
				.equals(TybApplication.getInstance().versionName.toLowerCase()
						.trim())) {
			return false;
		} else if (lates[0].equals(localver[0])) {
			if (part(lates, 1).equals(part(localver, 1))) {
				if (part(lates, 2).equals(part(localver, 2))) {
					return false;
				} else {
					if (Integer.parseInt(part(lates, 2)) >= Integer
							.parseInt(part(localver, 2))) {
						return true;
					} else {
						return false;
					}
				}
			} else {
				if (Integer.parseInt(part(lates, 1)) >= Integer.parseInt(part(localver, 1))) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			if (Integer.parseInt(lates[0]) >= Integer.parseInt(localver[0])) {
				return true;
			} else {
				return false;
			}
		}
	}

}
