/*
 * Robolectric tests of the meal and exercise missions reached from the task tab, chaining screens
 * by hand through ActivityControllers. Each step opens the next screen from the current one after
 * pausing and stopping the current one. On the way back, back() destroys the child and restarts
 * and resumes the parent, so these steps must alternate in that order. drag moves the weight or
 * duration ruler with synthetic touches, and the tests check calorie totals derived from catalogue
 * rates, updates that replace a record, deletes, the reward text, and refusal of an empty meal or
 * of a food or exercise already taken.
 */
package com.bradatra.tangyoubang.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.DialogActivity_;
import com.bradatra.tangyoubang.ui.DoExerciseActivity_;
import com.bradatra.tangyoubang.ui.ExerciseRecordActivity_;
import com.bradatra.tangyoubang.ui.ExerciseSearchActivity_;
import com.bradatra.tangyoubang.ui.FoodRecordActivity_;
import com.bradatra.tangyoubang.ui.FoodSearchActivity_;
import com.bradatra.tangyoubang.ui.LimitBreakfastActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.TaskCommonActivity_;
import com.bradatra.tangyoubang.ui.view.RulerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MealExerciseJobTest extends HealthTestCase {

	/** Drags the ruler, as a finger would, until the reading it draws into {@code shown} is {@code value}. */
	static void drag(RulerView ruler, TextView shown, int value) {
		// The ruler writes its reading into shown while it draws, so it is drawn once before the
		// touch and again after it; the bitmap only gives the canvas a size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		ruler.draw(canvas);
		// The number of ruler marks to move, e.g. from a shown 100 to a value of 150 is 50.
		int marks = value - Integer.parseInt(shown.getText().toString());
		long t = SystemClock.uptimeMillis();
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5000, 10, 0));
		// Each mark is 20 pixels and moving the finger left raises the reading: 50 marks move x
		// from 5000 to 4000. Both events share one timestamp.
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5000 - marks * 20, 10, 0));
		ruler.draw(canvas);
		assertEquals(String.valueOf(value), shown.getText().toString());
	}

	/** The screen {@code from} goes back to {@code to} (a screen of this class), as its own finish does. */
	static void back(ActivityController<?> from, ActivityController<?> to, Class<?> cls) {
		// The child screen finishes itself after saving; its save may be asynchronous, so this
		// waits for that.
		waitFor("back to " + cls.getSimpleName(), () -> from.get().isFinishing());
		android.content.Intent intent = shadowOf(from.get()).getNextStartedActivity();
		// A screen that only finishes starts nothing, so the intent may be null; if it did start
		// one, it must be the screen being returned to.
		if (intent != null) {
			assertEquals(cls.getName(), intent.getComponent().getClassName());
		}
		from.pause().stop().destroy();
		// restart expects the parent to be stopped, which is why every caller pauses and stops it
		// before opening the child.
		to.restart().resume();
	}

	/** Taps the breakfast mission of the task tab and waits for its screen to load the mission. */
	static ActivityController<LimitBreakfastActivity_> openBreakfast(ActivityController<MainActivity_> main) {
		((View) waitForText(main.get(), "早餐").getParent()).performClick();
		// The main screen is stopped here so back() can later restart it.
		main.pause().stop();
		ActivityController<LimitBreakfastActivity_> breakfast = open(main.get(), LimitBreakfastActivity_.class);
		ListView records = breakfast.get().findViewById(R.id.list);
		// The adapter is set only once the mission has loaded, so the returned screen is ready for
		// taps.
		waitFor("mission", () -> records.getAdapter() != null);
		return breakfast;
	}

	@Test
	public void breakfastIsRecordedFromTheCatalogueUpdatedAndCollected() throws Exception {
		ActivityController<LimitBreakfastActivity_> breakfast = openBreakfast(signInMain());
		ListView records = breakfast.get().findViewById(R.id.list);
		breakfast.get().findViewById(R.id.add_food_layout).performClick();
		breakfast.pause().stop();

		ActivityController<FoodSearchActivity_> search = open(breakfast.get(), FoodSearchActivity_.class);
		ListView categories = search.get().findViewById(R.id.list);
		waitFor("categories", () -> rows(categories) > 0);
		// Tapping the first category must open the staple-food list, as the title check below
		// confirms.
		tap(categories, 0);
		search.pause().stop();
		ActivityController<TaskCommonActivity_> foods = open(search.get(), TaskCommonActivity_.class);
		ListView foodList = foods.get().findViewById(R.id.comm_list);
		waitFor("foods", () -> rows(foodList) > 0);
		assertEquals("主食", ((TextView) foods.get().findViewById(R.id.title)).getText().toString());
		tap(foodList, 0);
		foods.pause().stop();

		ActivityController<FoodRecordActivity_> record = open(foods.get(), FoodRecordActivity_.class);
		// The food's rate is 116 kcal per 100 g, so 150 g gives 116 × 1.5 = 174.0 kcal.
		assertEquals("116千卡/100克", ((TextView) record.get().findViewById(R.id.heat_per_weight)).getText().toString());
		drag(record.get().findViewById(R.id.ruler), record.get().findViewById(R.id.select), 150);
		record.get().findViewById(R.id.save_btn).performClick();
		back(record, breakfast, LimitBreakfastActivity_.class);
		TextView total = breakfast.get().findViewById(R.id.total_caloric);
		waitFor("total", () -> total.getText().toString().equals("174.0千卡"));

		// the recorded food opens again with its weight on the ruler; 200 g of it replaces 150 g
		tap(records, 0);
		breakfast.pause().stop();
		record = open(breakfast.get(), FoodRecordActivity_.class);
		TextView weight = record.get().findViewById(R.id.select);
		drag(record.get().findViewById(R.id.ruler), weight, 200);
		record.get().findViewById(R.id.save_btn).performClick();
		back(record, breakfast, LimitBreakfastActivity_.class);
		// At 200 g the total is 116 × 2 = 232.0, and there is still one row, so saving an opened
		// record replaces it instead of adding one.
		waitFor("new total", () -> total.getText().toString().equals("232.0千卡"));
		assertEquals(1, rows(records));

		breakfast.get().findViewById(R.id.finish_task_btn).performClick();
		// Finishing the mission opens the reward screen, whose intent carries the reward text.
		assertEquals("早餐任务已完成\n获得5个健康币", open(breakfast.get(), DialogActivity_.class).get().getIntent().getStringExtra("reward"));
	}

	@Test
	public void exerciseRecordsAreAddedUpdatedDeletedAndTheObjectiveCompleted() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		((View) waitForText(main.get(), "运动30分钟").getParent()).performClick();
		main.pause().stop();
		ActivityController<DoExerciseActivity_> exercise = open(main.get(), DoExerciseActivity_.class);
		ListView records = exercise.get().findViewById(R.id.list);
		TextView total = exercise.get().findViewById(R.id.total_caloric);
		waitFor("mission", () -> records.getAdapter() != null);
		addExercise(exercise, 0, 30);
		// Thirty minutes at 240 kcal an hour is 120, shown with three decimals.
		waitFor("total", () -> total.getText().toString().equals("120.000千卡"));

		// 快走 burns 240 kcal an hour: 30 minutes give 120, changed to 45 minutes 180
		tapRow(records, 0);
		exercise.pause().stop();
		ActivityController<ExerciseRecordActivity_> record = open(exercise.get(), ExerciseRecordActivity_.class);
		drag(record.get().findViewById(R.id.ruler), record.get().findViewById(R.id.select), 45);
		record.get().findViewById(R.id.save_btn).performClick();
		back(record, exercise, DoExerciseActivity_.class);
		waitFor("updated total", () -> total.getText().toString().equals("180.000千卡"));

		// The second common exercise, for 20 minutes, adds 320 − 180 = 140 kcal, which is 420 kcal
		// an hour.
		addExercise(exercise, 1, 20);
		waitFor("two records", () -> total.getText().toString().equals("320.000千卡"));
		// The long-click listener is called directly with the first row's view; confirming the
		// dialog deletes that record.
		records.getOnItemLongClickListener().onItemLongClick(records, records.getAdapter().getView(0, null, records), 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// What is left, 140, is the second exercise, so the deleted row was the 180 kcal walk.
		waitFor("one left", () -> total.getText().toString().equals("140.000千卡"));
		assertEquals(1, rows(records));

		exercise.get().findViewById(R.id.finish_task_btn).performClick();
		assertEquals("运动30分钟任务已完成\n获得10个健康币", open(exercise.get(), DialogActivity_.class).get().getIntent().getStringExtra("reward"));
	}

	/** Adds an exercise of the common list for this many minutes and comes back to the records. */
	static void addExercise(ActivityController<DoExerciseActivity_> exercise, int item, int minutes) {
		exercise.get().findViewById(R.id.add_exercise_layout).performClick();
		exercise.pause().stop();
		ActivityController<ExerciseSearchActivity_> search = open(exercise.get(), ExerciseSearchActivity_.class);
		ListView common = search.get().findViewById(R.id.list);
		waitFor("common exercises", () -> rows(common) > 0);
		tap(common, item);
		search.pause().stop();
		ActivityController<ExerciseRecordActivity_> record = open(search.get(), ExerciseRecordActivity_.class);
		drag(record.get().findViewById(R.id.ruler), record.get().findViewById(R.id.select), minutes);
		record.get().findViewById(R.id.save_btn).performClick();
		back(record, exercise, DoExerciseActivity_.class);
		// back() only destroys the record screen, so the search screen in between is destroyed
		// here.
		search.destroy();
	}

	@Test
	public void anEmptyMealIsNotFinishedAndNoFoodOrExerciseIsTakenTwice() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		ActivityController<LimitBreakfastActivity_> breakfast = openBreakfast(main);
		ListView records = breakfast.get().findViewById(R.id.list);
		breakfast.get().findViewById(R.id.finish_task_btn).performClick();
		// With no food recorded, the finish button only shows a toast and the mission stays open.
		assertEquals("请先选择食物", ShadowToast.getTextOfLatestToast());

		// record_time is sent in seconds, so the millisecond clock is divided by 1000.
		String now = "&record_time=" + System.currentTimeMillis() / 1000;
		// The food and the exercise are posted straight to the server, so the screens must pick
		// them up on their next load.
		call("POST", "illness/tools/" + patientId() + "/dines", token(), "food_id=1&calorie_goal=116.0&food_cost=100&dine_type=1" + now);
		call("POST", "illness/tools/" + patientId() + "/exercises", token(), "exercise_id=1&duration=30" + now);
		// Pausing and resuming the breakfast screen makes it reload and show the posted food.
		breakfast.pause().resume();
		waitFor("the recorded rice", () -> rows(records) == 1);
		breakfast.get().findViewById(R.id.add_food_layout).performClick();
		breakfast.pause().stop();
		ActivityController<FoodSearchActivity_> searchScreen = open(breakfast.get(), FoodSearchActivity_.class);
		FoodSearchActivity_ search = searchScreen.get();
		ListView foods = search.findViewById(R.id.list);
		((RadioButton) search.findViewById(R.id.right_btn)).setChecked(true);
		waitFor("all foods", () -> rows(foods) == 5);
		tap(foods, 0);
		// The first food is the one already in this meal, so it is refused with a toast and no
		// record screen is started.
		assertEquals("同餐中不能选择相同的食材！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		searchScreen.pause().stop();

		main.restart().resume();
		((View) waitForText(main.get(), "运动30分钟").getParent()).performClick();
		main.pause().stop();
		DoExerciseActivity_ exercise = open(main.get(), DoExerciseActivity_.class).get();
		ListView done = exercise.findViewById(R.id.list);
		waitFor("the recorded walk", () -> done.getAdapter() != null && done.getAdapter().getCount() == 1);
		exercise.findViewById(R.id.add_exercise_layout).performClick();
		ExerciseSearchActivity_ exercises = open(exercise, ExerciseSearchActivity_.class).get();
		ListView common = exercises.findViewById(R.id.list);
		waitFor("common exercises", () -> rows(common) > 0);
		tap(common, 0);
		// The first common exercise is the one posted earlier, so it is refused the same way and
		// nothing is started.
		assertEquals("同锻炼中不能选择相同的运动！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(exercises).getNextStartedActivity());
	}
}
