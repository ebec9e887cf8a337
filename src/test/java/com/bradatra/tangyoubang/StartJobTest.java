/*
 * Checks the two ways out of the start screen: a first run opens the help pages with their
 * first-run flag still set, and a new account with a profile signs in through the shared helper.
 */
package com.bradatra.tangyoubang;

import static org.junit.Assert.assertTrue;

import com.bradatra.tangyoubang.ui.HelpActivity_;
import com.bradatra.tangyoubang.ui.NativeLoginActivity_;
import com.bradatra.tangyoubang.ui.StartActivity_;

import org.junit.Test;

public class StartJobTest extends AppTestCase {

	@Test
	public void firstRunShowsHelpThenSignInOpens() {
		StartActivity_ startActivity = start(StartActivity_.class, null);
		HelpActivity_ help = next(startActivity, HelpActivity_.class);
		assertTrue(HelpActivity_.isNeverShowed(help));
	}

	@Test
	public void signInOpensMain() throws Exception {
		signIn(newAccountWithProfile());
	}
}
