/*
 * Covers asking the clinic's experts: a question with an image, the paged list of one's own
 * questions with detail, favourite and follow-up, and the refusal of empty text, over-long text
 * and a fourth image. token and openClinic are shared with the other doctor tests. pickImage plays
 * the album picker and crop screens by answering, in order, the two starts-for-result the ask
 * screen makes. State is seeded through call before screens open. Outcomes are checked both on
 * screen and by asking the server directly with the patient's token.
 */
package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswer;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.ui.AskDoctorActivity_;
import com.bradatra.tangyoubang.ui.AskDoctorResultActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MyQuestionActivity_;
import com.bradatra.tangyoubang.ui.QuestionDetailActivity_;
import com.bradatra.tangyoubang.ui.TangyouClinicActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class QuestionJobTest extends AppTestCase {

	/** The access token the app holds for the signed-in account. */
	static String token(Activity activity) {
		// Reads the value signIn left in the application's settings preferences.
		return ((TybApplication) activity.getApplication()).settingsPrefs.getAccessToken().get();
	}

	/** Opens the clinic from the main screen's "more" tab. */
	static TangyouClinicActivity_ openClinic(MainActivity_ main) {
		// Tab index 4 is the more tab. Its content is built after the switch, so the clinic row is
		// waited for before the click.
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerTangyouClinic) != null);
		main.findViewById(R.id.layerTangyouClinic).performClick();
		return next(main, TangyouClinicActivity_.class);
	}

	/** Picks an image in the album and crops it, the picker and the crop screen answering as they would. */
	static void pickImage(AskDoctorActivity_ ask) {
		ask.findViewById(R.id.imgAblum).performClick();
		ShadowActivity shadow = shadowOf(ask);
		// The shadow records a start-for-result in both its for-result queue and its started
		// queue. The extra getNextStartedActivity drops the duplicate, so a later null check sees
		// only new starts.
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		shadow.getNextStartedActivity();
		// Answering the picker with a content URI makes the screen start the crop activity next.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		shadow.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop answer carries a 300 by 300 opaque bitmap in the data extra, which the screen
		// then uploads.
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void questionWithImageOpensResultAndReachesServer() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		TangyouClinicActivity_ clinic = openClinic(main);
		clinic.findViewById(R.id.btnAskExpert).performClick();
		AskDoctorActivity_ ask = next(clinic, AskDoctorActivity_.class);
		pickImage(ask);
		AdapterView<?> images = ask.findViewById(R.id.horiListView);
		// The image row fills only after the upload, so the question is not sent before the image
		// exists.
		waitFor("uploaded image", () -> images.getAdapter().getCount() == 1);
		((EditText) ask.findViewById(R.id.editContent)).setText("空腹血糖偏高怎么办？");
		ask.findViewById(R.id.right_part).performClick();
		next(ask, AskDoctorResultActivity_.class);
		// The server's own-questions list confirms the single question; has_image comes back as
		// the string "1".
		List<Map<?, ?>> questions = (List<Map<?, ?>>) call("GET", "clinics/1/questions/self", token(main), null).get("questions");
		assertEquals(1, questions.size());
		assertEquals("空腹血糖偏高怎么办？", questions.get(0).get("title"));
		assertEquals("1", questions.get(0).get("has_image"));
	}

	@Test
	public void myQuestionsPageToDetailFavouriteAndFollowUp() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		String token = token(main);
		String firstId = null;
		// 21 questions are one more than a first page of 20, so the footer must load a second page
		// with one row. The first posted id is kept because that oldest question is the one
		// answered and favourited.
		for (int i = 1; i <= 21; i++) {
			Object id = call("POST", "clinics/1/questions", token, "message=" + enc("问题" + i)).get("topic_id");
			firstId = firstId == null ? String.valueOf(id) : firstId;
		}
		call("POST", "clinics/1/questions/answers/" + firstId, server.doctorToken("1"), "message=" + enc("多运动，少吃主食"));

		TangyouClinicActivity_ clinic = openClinic(main);
		clinic.findViewById(R.id.btnMyQuestion).performClick();
		MyQuestionActivity_ mine = next(clinic, MyQuestionActivity_.class);
		ListView list = mine.findViewById(R.id.listView);
		// Newest first: 20 rows, then 21 after the footer, with the first question last at index
		// 20.
		waitFor("first page", () -> DoctorJobTest.rows(list, Topic.class).size() == 20);
		footer(list).performClick();
		waitFor("second page", () -> DoctorJobTest.rows(list, Topic.class).size() == 21);
		assertEquals("问题1", DoctorJobTest.rows(list, Topic.class).get(20).title);

		tapRow(list, 21);
		QuestionDetailActivity_ detail = next(mine, QuestionDetailActivity_.class);
		ListView answers = detail.findViewById(R.id.listView);
		// Two posts: the question and the doctor's answer.
		waitFor("answers", () -> DoctorJobTest.rows(answers, QuestionAnswer.class).size() == 2);
		assertEquals("多运动，少吃主食", DoctorJobTest.rows(answers, QuestionAnswer.class).get(1).message);

		View favourite = detail.findViewById(R.id.btnFavorite);
		// The button's tag holds the favourite state. It is FALSE once the status loads and flips
		// after each click, and the server is checked after every flip.
		waitFor("favourite status", () -> Boolean.FALSE.equals(favourite.getTag()));
		favourite.performClick();
		waitFor("favourited", () -> Boolean.TRUE.equals(favourite.getTag()));
		String status = "favorites/favorites/status?favorite_type=question&favorite_item_id=" + firstId;
		assertEquals(true, call("GET", status, token, null).get("is_favorited"));
		favourite.performClick();
		waitFor("unfavourited", () -> Boolean.FALSE.equals(favourite.getTag()));
		assertEquals(false, call("GET", status, token, null).get("is_favorited"));

		detail.findViewById(R.id.btnAddQuestion).performClick();
		AskDoctorActivity_ followUp = next(detail, AskDoctorActivity_.class);
		((EditText) followUp.findViewById(R.id.editContent)).setText("饭后两小时也偏高");
		followUp.findViewById(R.id.right_part).performClick();
		next(followUp, AskDoctorResultActivity_.class);
		// The thread reads question, answer, then the follow-up at index 2.
		List<?> posts = (List<?>) call("GET", "clinics/1/questions/answers/" + firstId, token, null).get("list");
		assertEquals("饭后两小时也偏高", ((Map<?, ?>) posts.get(2)).get("message"));
	}

	/** The list's "load more" footer. */
	static View footer(ListView list) {
		// The cast holds because a list with a footer wraps its adapter in HeaderViewListAdapter.
		// The last position is the footer, and getView returns that footer view itself.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void emptyOrOverlongQuestionIsNotSentAndATappedImageIsLeftOut() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		AskDoctorActivity_ ask = start(AskDoctorActivity_.class, null);
		EditText content = ask.findViewById(R.id.editContent);
		// Spaces alone count as empty, so the text is trimmed before the check.
		content.setText("   ");
		ask.findViewById(R.id.right_part).performClick();
		assertEquals("提问内容不能为空", ShadowToast.getTextOfLatestToast());
		// new char[601] is all '\0', and each one is replaced, giving 601 characters, one over the
		// 600 limit.
		content.setText(new String(new char[601]).replace('\0', '糖'));
		ask.findViewById(R.id.right_part).performClick();
		assertEquals("不能超过600字", ShadowToast.getTextOfLatestToast());

		AdapterView<?> images = ask.findViewById(R.id.horiListView);
		pickImage(ask);
		waitFor("first image", () -> images.getAdapter().getCount() == 1);
		pickImage(ask);
		waitFor("second image", () -> images.getAdapter().getCount() == 2);
		pickImage(ask);
		// Three images fill the limit; the fourth album tap below is refused with a toast.
		waitFor("third image", () -> images.getAdapter().getCount() == 3);
		ask.findViewById(R.id.imgAblum).performClick();
		assertEquals("只能上传三张图片", ShadowToast.getTextOfLatestToast());
		// null shows no picker started, which works only because pickImage drained the duplicate
		// entries.
		assertNull(shadowOf(ask).getNextStartedActivity());
		// The file ids of images 1 and 2, expected on the server once image 0 is taken out.
		List<String> kept = List.of(((ImageEvent) images.getAdapter().getItem(1)).file_id, ((ImageEvent) images.getAdapter().getItem(2)).file_id);
		// Touching the first thumbnail removes it from the row, leaving two.
		touch(images.getChildAt(0));
		assertEquals(2, images.getAdapter().getCount());

		content.setText("看看这张化验单");
		ask.findViewById(R.id.right_part).performClick();
		next(ask, AskDoctorResultActivity_.class);
		List<Map<?, ?>> questions = (List<Map<?, ?>>) call("GET", "clinics/1/questions/self", token(main), null).get("questions");
		assertEquals(1, questions.size());
		Object id = questions.get(0).get("topic_id");
		// Entry 0 of the thread is the question; its file_ids must equal the kept ids in order.
		Map<?, ?> question = (Map<?, ?>) ((List<?>) call("GET", "clinics/1/questions/answers/" + id, token(main), null).get("list")).get(0);
		assertEquals(kept, question.get("file_ids"));
	}
}
