/*
 * Checks that each entry of the More tab starts its own screen, using one signed-in main screen
 * for all eight entries; openFromMore selects the tab, taps the entry and hands the started
 * activity to next with the expected class.
 */
package com.bradatra.tangyoubang.more;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MedicineManagementActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.ui.StatisticsActivity_;
import com.bradatra.tangyoubang.ui.SyndromeManagementActivity_;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;
import com.bradatra.tangyoubang.ui.TYSpecialColumnActivity_;
import com.bradatra.tangyoubang.ui.TangyouClinicActivity_;
import com.bradatra.tangyoubang.ui.TaskMetionActivity_;

import org.junit.Test;

public class MoreJobTest extends MoreTestCase {

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		// The same main screen serves every entry because openFromMore reselects tab 4 before each
		// tap.
		MainActivity_ main = signIn(newAccountWithProfile());
		openFromMore(main, R.id.layerPersonCenter, PersonalHomePageActivity_.class);
		openFromMore(main, R.id.statistics, StatisticsActivity_.class);
		openFromMore(main, R.id.layerTangyouClinic, TangyouClinicActivity_.class);
		openFromMore(main, R.id.layerInfoTake, TYSpecialColumnActivity_.class);
		openFromMore(main, R.id.layerTaskNotify, TaskMetionActivity_.class);
		openFromMore(main, R.id.layerMedicince, MedicineManagementActivity_.class);
		openFromMore(main, R.id.layerComplication, SyndromeManagementActivity_.class);
		openFromMore(main, R.id.layerSystemSetting, SystemSettingActivity_.class);
	}
}
