/*
 * Robolectric tests of the medicine and complication screens reached from the More tab, and of the
 * two explanation screens of the profile step. choose plays the picker that a screen started for a
 * result. It ticks catalogue rows, types custom names, saves, and hands the picker's result code
 * and intent back to the screen. The tests then compare what the list shows with what the server
 * stores, through get on the patient's profile paths. They also cover paging the history list
 * through its footer, and the refusal of a custom name longer than 20 characters.
 */
package com.bradatra.tangyoubang.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.FenXingTiZhengActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MedicineManagementActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.ui.SelectMedicineActivity_;
import com.bradatra.tangyoubang.ui.SyndromeManagementActivity_;
import com.bradatra.tangyoubang.ui.TYInfoActivity_;
import com.bradatra.tangyoubang.ui.TangniaobinTypeActivity_;
import com.bradatra.tangyoubang.ui.WorkLevelActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MedicineJobTest extends HealthTestCase {

	/** Opens the picker the screen started for a result, ticks these rows and custom names, saves and hands the result back. */
	static void choose(Activity from, String custom, int... rows) {
		// Takes the picker request off the screen's queue; the same intent later identifies the
		// result being returned.
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		ActivityController<SelectMedicineActivity_> select = open(SelectMedicineActivity_.class, request.intent);
		ListView list = select.get().findViewById(R.id.list);
		waitFor("catalogue", () -> list.getAdapter() != null);
		for (int row : rows) {
			// Each row's view is built fresh from the adapter and its tick is clicked, so rows are
			// picked by adapter position.
			list.getAdapter().getView(row, null, list).findViewById(R.id.select_img).performClick();
		}
		((EditText) select.get().findViewById(R.id.input_custom_name)).setText(custom);
		select.get().findViewById(R.id.right_part).performClick();
		waitFor("saved", () -> select.get().isFinishing());
		// The result goes back to the screen under its original request, as the framework would
		// deliver it when the picker closes.
		shadowOf(from).receiveResult(request.intent, shadowOf(select.get()).getResultCode(), shadowOf(select.get()).getResultIntent());
	}

	@Test
	public void medicinesArePickedFromTheCatalogueAndSaved() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		MedicineManagementActivity_ medicines = fromMoreTab(main, R.id.layerMedicince, MedicineManagementActivity_.class).get();
		waitFor("no drugs yet", () -> medicines.findViewById(R.id.no_record_text).getVisibility() == View.VISIBLE);
		medicines.findViewById(R.id.change_medicine).performClick();
		// one drug of the catalogue and two of the patient's own, parted by a full-width and an ASCII comma
		choose(medicines, "格华止，拜糖平,诺和龙", 1);
		ListView list = medicines.findViewById(R.id.list);
		waitFor("drugs", () -> rows(list) == 1);
		// The row lists the custom names first, then the catalogue drug.
		assertEquals("格华止 拜糖平 诺和龙 二甲双胍", text(list, R.id.medicines));
		Map<?, ?> saved = get("illness/diabetes/profiles/drugs/" + patientId() + "?type=1");
		// The server keeps only the catalogue pick as a list of ids; the custom names are not part
		// of it.
		assertEquals(List.of(1), saved.get("oral_drugs_data"));

		// the insulin tab: nothing yet, then the two insulins of the catalogue
		medicines.findViewById(R.id.insulin_layout).performClick();
		waitFor("no insulin yet", () -> medicines.findViewById(R.id.no_record_text).getVisibility() == View.VISIBLE);
		medicines.findViewById(R.id.change_medicine).performClick();
		choose(medicines, "", 1, 2);
		waitFor("insulin", () -> medicines.findViewById(R.id.no_record_text).getVisibility() == View.GONE);
		// No custom name was typed, so the row text starts with the separator before the two
		// catalogue insulins.
		assertEquals(" 门冬胰岛素 甘精胰岛素", text(list, R.id.medicines));

		// with twenty more changes of the oral drugs, the next page comes in below the first
		for (int i = 0; i < 20; i++) {
			// Twenty more server-side changes make 21 history rows in all: 20 on the first page
			// and 1 on the next.
			call("PUT", "illness/diabetes/profiles/drugs/" + patientId(), token(), "type=1&oral_drugs_data=1");
		}
		medicines.findViewById(R.id.medicine_layout).performClick();
		waitFor("a full page", () -> rows(list) == 20);
		HeaderViewListAdapter rowsAndFooter = (HeaderViewListAdapter) list.getAdapter();
		// The list is wrapped with a footer, and the footer is the adapter's last item; clicking
		// it loads the next page below the first.
		rowsAndFooter.getView(rowsAndFooter.getCount() - 1, null, list).performClick();
		waitFor("both pages", () -> rows(list) == 21);

		// the profile screen, from the home page: catalogue names, then the patient's own, each once
		main.restart().start().resume();
		PersonalHomePageActivity_ home = fromMoreTab(main, R.id.layerPersonCenter, PersonalHomePageActivity_.class).get();
		home.findViewById(R.id.ll_my_tangyou_info).performClick();
		TextView oral = open(home, TYInfoActivity_.class).get().findViewById(R.id.medicine);
		waitFor("the profile", () -> oral.getText().length() > 0);
		// On the profile screen the catalogue drug comes first, then each custom name once, each
		// followed by a space.
		assertEquals("口服药：\n二甲双胍 格华止 拜糖平 诺和龙 ", oral.getText().toString());
	}

	@Test
	public void complicationsArePickedAndSaved() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		SyndromeManagementActivity_ syndromes = fromMoreTab(main, R.id.layerComplication, SyndromeManagementActivity_.class).get();
		waitFor("no complications yet", () -> syndromes.findViewById(R.id.no_record_text).getVisibility() == View.VISIBLE);
		syndromes.findViewById(R.id.change_syndrome).performClick();
		choose(syndromes, "高血压", 2);
		ListView list = syndromes.findViewById(R.id.list);
		waitFor("complications", () -> rows(list) == 1);
		assertEquals("高血压 视网膜病变", text(list, R.id.medicines));
		// Row 2 is saved as the id list [2]; the custom name only shows in the row, ahead of the
		// catalogue name.
		assertEquals(List.of(2), get("illness/diabetes/profiles/complications/" + patientId()).get("complication_list"));
	}

	@Test
	public void aCustomNameOverTwentyCharactersIsRefused() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		MedicineManagementActivity_ medicines = fromMoreTab(main, R.id.layerMedicince, MedicineManagementActivity_.class).get();
		medicines.findViewById(R.id.change_medicine).performClick();
		SelectMedicineActivity_ select = open(SelectMedicineActivity_.class, shadowOf(medicines).getNextStartedActivityForResult().intent).get();
		waitFor("catalogue", () -> ((ListView) select.findViewById(R.id.list)).getAdapter() != null);
		((EditText) select.findViewById(R.id.input_custom_name)).setText("格华止,一二三四五六七八九十一二三四五六七八九十一");
		select.findViewById(R.id.right_part).performClick();
		assertEquals("请输入并发症名(1-20字符数)", ShadowToast.getTextOfLatestToast());
		assertEquals(false, select.isFinishing());
		// Refused input leaves the picker open and stores no custom drug on the server.
		assertEquals(List.of(), get("illness/diabetes/profiles/drugs/" + patientId() + "?type=1").get("custom_oral_drugs_data"));
	}

	@Test
	public void profileStepExplainsDiabetesTypesAndWorkLevels() throws Exception {
		// The profile step is opened on its own, with no intent and no sign-in.
		FenXingTiZhengActivity_ profile = open(FenXingTiZhengActivity_.class, null).get();
		profile.findViewById(R.id.tangniaobin_detail).performClick();
		TangniaobinTypeActivity_ types = open(profile, TangniaobinTypeActivity_.class).get();
		assertEquals("糖尿病类型说明", ((TextView) types.findViewById(R.id.title)).getText().toString());
		assertEquals("糖尿病易患人群", ((TextView) types.findViewById(R.id.type_III)).getText().toString());
		types.findViewById(R.id.close_img).performClick();
		assertEquals(true, types.isFinishing());
		profile.findViewById(R.id.work_level_detail).performClick();
		WorkLevelActivity_ levels = open(profile, WorkLevelActivity_.class).get();
		assertEquals("劳动强度说明", ((TextView) levels.findViewById(R.id.title)).getText().toString());
		assertEquals("重体力劳动", ((TextView) levels.findViewById(R.id.type_III)).getText().toString());
		levels.findViewById(R.id.close_img).performClick();
		assertEquals(true, levels.isFinishing());
	}

	/** The text of this view in the list's first row. */
	static String text(ListView list, int id) {
		// Header rows come first in the adapter, so the first data row sits at the header count.
		return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(id)).getText().toString();
	}
}
