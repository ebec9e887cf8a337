package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Hospital;
import com.bradatra.tangyoubang.model.protocol.SpecialistDoctor;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DoctorJobTest extends AppTestCase {

	/** The items of type {@code type} a list shows, headers left out. */
	static <T> List<T> rows(ListView list, Class<T> type) {
		List<T> items = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (type.isInstance(adapter.getItem(i))) {
				items.add(type.cast(adapter.getItem(i)));
			}
		}
		return items;
	}

	/** Opens the ask-doctor tab and returns its pager. */
	static ViewPager askDoctorTab(MainActivity_ main) {
		main.tabHost.setCurrentTab(2);
		waitFor("ask-doctor tab", () -> {
			Fragment tab = main.getSupportFragmentManager().findFragmentByTag("问医生");
			return tab != null && tab.getView() != null
					&& ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter() != null;
		});
		return (ViewPager) main.getSupportFragmentManager().findFragmentByTag("问医生").getView().findViewById(R.id.viewpager);
	}

	static ListView page(ViewPager pager, int index) {
		return (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
				.findViewById(R.id.listView);
	}

	@Test
	public void askDoctorTabListsSpecialistsAndHospitals() throws Exception {
		ViewPager pager = askDoctorTab(signIn(newAccountWithProfile()));
		waitFor("hospital page", () -> pager.getAdapter().getCount() == 2 && page(pager, 1) != null
				&& !rows(page(pager, 1), Hospital.class).isEmpty());
		waitFor("specialists", () -> !rows(page(pager, 0), SpecialistDoctor.class).isEmpty());
		List<SpecialistDoctor> doctors = rows(page(pager, 0), SpecialistDoctor.class);
		assertEquals(2, doctors.size());
		assertEquals("王明", doctors.get(0).real_name);
		List<Hospital> hospitals = rows(page(pager, 1), Hospital.class);
		assertEquals(2, hospitals.size());
		assertEquals("10002", hospitals.get(1).code);
	}
}
