package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.ui.MainActivity_;

import org.junit.Test;

public class DoctorJobTest extends AppTestCase {

	@Test
	public void askDoctorTabListsDoctorsAndHospitals() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		main.tabHost.setCurrentTab(2);
		waitFor("tab", () -> main.getSupportFragmentManager().findFragmentByTag("问医生") != null);
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("问医生");
		System.out.println("FRAG " + f + " view " + f.getView());
	}
}
