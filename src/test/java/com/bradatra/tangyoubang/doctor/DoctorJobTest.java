/*
 * Drives the signed-in main screen to the ask-doctor tab, and from the clinic through the expert
 * list to a doctor's page, checking what each screen shows against the test server. The static
 * helpers are shared with the other job tests in this package: rows pulls the typed data items out
 * of a list, layOut gives the window a size, and askDoctorTab and page reach the lists inside the
 * tab's pager. Each test seeds server state with call before any screen opens, so the screens load
 * it on their first fetch. It then waits with waitFor for each asynchronous load before asserting.
 */
package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;
import com.bradatra.tangyoubang.model.protocol.Hospital;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswerList;
import com.bradatra.tangyoubang.model.protocol.SpecialistDoctor;
import com.bradatra.tangyoubang.ui.DiabetesExpertActivity_;
import com.bradatra.tangyoubang.ui.DoctorIntroduceActivity_;
import com.bradatra.tangyoubang.ui.DoctorMainActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.TangyouClinicActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DoctorJobTest extends AppTestCase {

	/** The items of type {@code type} a list shows, headers left out. */
	static <T> List<T> rows(ListView list, Class<T> type) {
		List<T> items = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A list with no adapter yet yields an empty result, so a waitFor condition built on rows
		// stays false instead of throwing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Header and footer rows return items of other types, or null, which isInstance
			// rejects. Only data rows are kept, in adapter order, so an index into the result is
			// not a position in the list.
			if (type.isInstance(adapter.getItem(i))) {
				items.add(type.cast(adapter.getItem(i)));
			}
		}
		return items;
	}

	/** Lays the screen out at a phone's size, as its window would before a touch. */
	static void layOut(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Both specs are EXACTLY, so the decor takes 480 by 800 whatever its content. Without this
		// measure and layout pass, views keep zero size and location, and touches or
		// screen-to-preview mapping would have nothing to hit.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
	}

	/** Opens the ask-doctor tab and returns its pager. */
	static ViewPager askDoctorTab(MainActivity_ main) {
		// Tab index 2 holds the ask-doctor fragment. That fragment, its view and its pager adapter
		// only appear after the switch, hence the wait.
		main.tabHost.setCurrentTab(2);
		waitFor("ask-doctor tab", () -> {
			Fragment tab = main.getSupportFragmentManager().findFragmentByTag("问医生");
			return tab != null && tab.getView() != null
					&& ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter() != null;
		});
		// Looked up again rather than kept from the lambda; by this point the wait has shown that
		// every step of the chain is non-null.
		return (ViewPager) main.getSupportFragmentManager().findFragmentByTag("问医生").getView().findViewById(R.id.viewpager);
	}

	/**
	 * Index 0 holds the specialist list and index 1 the hospital list, as the tests read them.
	 */
	static ListView page(ViewPager pager, int index) {
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
				.findViewById(R.id.listView);
	}

	@Test
	public void askDoctorTabListsSpecialistsAndHospitals() throws Exception {
		ViewPager pager = askDoctorTab(signIn(newAccountWithProfile()));
		// The page count of 2 is checked first, so page(pager, 1) is only read once the hospital
		// page exists.
		waitFor("hospital page", () -> pager.getAdapter().getCount() == 2 && page(pager, 1) != null
				&& !rows(page(pager, 1), Hospital.class).isEmpty());
		waitFor("specialists", () -> !rows(page(pager, 0), SpecialistDoctor.class).isEmpty());
		List<SpecialistDoctor> doctors = rows(page(pager, 0), SpecialistDoctor.class);
		// The server's seed data gives two specialists and two hospitals. Hospital code 10002 is
		// also the code scanned and joined in the other doctor tests.
		assertEquals(2, doctors.size());
		assertEquals("王明", doctors.get(0).real_name);
		List<Hospital> hospitals = rows(page(pager, 1), Hospital.class);
		assertEquals(2, hospitals.size());
		assertEquals("10002", hospitals.get(1).code);
	}

	@Test
	public void expertListToDoctorPageAnswersFavouriteAndIntroduction() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		// The question goes to clinic 1 and is answered with doctor token "2". That is the doctor
		// whose page is opened below and whose favourite id is 2, so the answer shows on that
		// page.
		String token = QuestionJobTest.token(main);
		Object question = call("POST", "clinics/1/questions", token, "message=" + enc("打胰岛素要注意什么")).get("topic_id");
		call("POST", "clinics/1/questions/answers/" + question, server.doctorToken("2"), "message=" + enc("注意轮换注射部位"));

		TangyouClinicActivity_ clinic = QuestionJobTest.openClinic(main);
		clinic.findViewById(R.id.right_part).performClick();
		DiabetesExpertActivity_ experts = next(clinic, DiabetesExpertActivity_.class);
		ListView list = experts.findViewById(R.id.listView);
		// Three experts come from the server. tapRow takes a list position while rows counts data
		// items only, so position 2 and item 1 need not name different doctors.
		waitFor("experts", () -> rows(list, DoctorProfile.class).size() == 3);
		assertEquals("李华", rows(list, DoctorProfile.class).get(1).real_name);
		tapRow(list, 2);

		DoctorMainActivity_ doctor = next(experts, DoctorMainActivity_.class);
		TextView name = doctor.findViewById(R.id.txtName);
		TextView hospital = doctor.findViewById(R.id.txtHospital);
		// Name and hospital both arrive with the profile load, so both are waited for before the
		// hospital text is compared.
		waitFor("profile", () -> "李华".contentEquals(name.getText()) && hospital.length() > 0);
		assertEquals("示例市第一人民医院", hospital.getText().toString());
		ListView answers = doctor.findViewById(R.id.listView);
		waitFor("answers", () -> rows(answers, QuestionAnswerList.class).size() == 1);
		// Each QuestionAnswerList row holds a thread: entry 0 is the question and entry 1 the
		// answer posted above.
		assertEquals("注意轮换注射部位", rows(answers, QuestionAnswerList.class).get(0).list.get(1).message);

		doctor.findViewById(R.id.right_part).performClick();
		// right_part opens a dialog whose favourite button is pressed. The dialog no longer
		// showing marks the request as done, and only then is the server asked for the status.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFavorite).performClick();
		String status = "favorites/favorites/status?favorite_type=doctor&favorite_item_id=2";
		waitFor("favourite", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(true, call("GET", status, token, null).get("is_favorited"));

		// The introduction screen's specialty and description come from the same doctor's profile.
		doctor.findViewById(R.id.layerIntro).performClick();
		DoctorIntroduceActivity_ intro = next(doctor, DoctorIntroduceActivity_.class);
		TextView specialty = intro.findViewById(R.id.txtProfessional);
		waitFor("introduction", () -> "胰岛素治疗".contentEquals(specialty.getText()));
		assertEquals("擅长胰岛素泵治疗", ((TextView) intro.findViewById(R.id.txtExecute)).getText().toString());
	}
}
