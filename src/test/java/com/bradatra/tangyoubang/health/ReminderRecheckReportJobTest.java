/*
 * Robolectric tests of mission reminder times, the recheck mission form, the statistics chart and
 * target table, the list of collected mission results, and the monthly report pie. Data is often
 * put straight on the server, by record() for readings and by PUT calls to collect missions,
 * before the screen under test loads it. The tests then read it back through the screens and
 * through get. Screens are chained with ActivityControllers: the caller is paused and stopped
 * before a child opens and restarted and resumed afterwards. Dialogs and toasts are read as the
 * latest one the shadows recorded.
 */
package com.bradatra.tangyoubang.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.AccusedSugarResultActivity_;
import com.bradatra.tangyoubang.ui.DialogActivity_;
import com.bradatra.tangyoubang.ui.HealthMonthlyReportActivity_;
import com.bradatra.tangyoubang.ui.HealthMonthlyReportListActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.ui.RecheckActivity_;
import com.bradatra.tangyoubang.ui.RecheckListActivity_;
import com.bradatra.tangyoubang.ui.RecheckRecordActivity_;
import com.bradatra.tangyoubang.ui.StatisticsActivity_;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.ui.SubTaskTimeActivity_;
import com.bradatra.tangyoubang.ui.TaskMetionActivity_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReminderRecheckReportJobTest extends HealthTestCase {

	@Test
	public void reminderTimeIsChangedAndAReminderSwitchedOff() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		ActivityController<TaskMetionActivity_> missions = fromMoreTab(main, R.id.layerTaskNotify, TaskMetionActivity_.class);
		ListView missionList = missions.get().findViewById(R.id.list);
		// The signed-in patient has 7 missions, and the first one, blood glucose, is tapped.
		waitFor("missions", () -> rows(missionList) == 7);
		tap(missionList, 0);
		missions.pause().stop();
		ActivityController<SubTaskTimeActivity_> times = open(missions.get(), SubTaskTimeActivity_.class);
		ListView objectives = times.get().findViewById(R.id.list);
		View first = objectives.getAdapter().getView(0, null, objectives);
		// The first reminder of a new account defaults to 07:00.
		assertEquals("07:00", ((TextView) first.findViewById(R.id.time)).getText().toString());

		tap(objectives, 0);
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.left_picker)).setCurrentItem(6);
		((WheelView) picker.findViewById(R.id.middle_picker)).setCurrentItem(45);
		picker.findViewById(R.id.ok_btn).performClick();
		waitFor("new time", () -> "06:45".equals(((TextView) objectives.getAdapter().getView(0, null, objectives).findViewById(R.id.time)).getText().toString()));

		// Toggling the second reminder must mark it closed on the server, while the first keeps
		// its changed time.
		objectives.getAdapter().getView(1, null, objectives).findViewById(R.id.toggle_btn).performClick();
		waitFor("reminder off", () -> Boolean.TRUE.equals(objective(1).get("clock_closed")));
		assertEquals("06:45", objective(0).get("display"));
	}

	/** The server's objective of the patient's first mission (blood glucose). */
	Map<?, ?> objective(int index) {
		// get can throw a checked exception, which is wrapped here so objective can be called
		// inside waitFor's condition.
		try {
			Map<?, ?> mission = (Map<?, ?>) ((List<?>) get("illness/fitness_mission/missions/" + patientId()).get("list")).get(0);
			return (Map<?, ?>) ((List<?>) mission.get("objectives")).get(index);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void recheckIsRecordedWithAPhotoCollectedAndListed() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		((View) waitForText(main.get(), "复查").getParent()).performClick();
		main.pause().stop();
		RecheckActivity_ recheck = open(main.get(), RecheckActivity_.class).get();
		recheck.findViewById(R.id.select_time).performClick();
		// Confirming without moving the wheels picks today, shown as year-month-day without zero
		// padding; Calendar months start at 0, hence the + 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE),
				((TextView) recheck.findViewById(R.id.select_time)).getText().toString());
		((EditText) recheck.findViewById(R.id.input_place)).setText("市医院");
		((EditText) recheck.findViewById(R.id.input_fbg)).setText("6.1");
		((EditText) recheck.findViewById(R.id.input_after_1_bg)).setText("8.2");
		((EditText) recheck.findViewById(R.id.input_after_2_bg)).setText("7.5");
		((EditText) recheck.findViewById(R.id.input_hba1c)).setText("6.8");

		// a photo from the album, cropped, then uploaded
		recheck.findViewById(R.id.add_huayandan).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_btn).performClick();
		Intent album = shadowOf(recheck).getNextStartedActivityForResult().intent;
		// The album result is a content URI, and the screen answers it by starting a crop for a
		// result.
		shadowOf(recheck).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(recheck).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// The crop result carries the bitmap under the extra data, and the screen uploads it and
		// adds it to its photo strip.
		shadowOf(recheck).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		HorizontalListView photos = recheck.findViewById(R.id.horiListView);
		waitFor("uploaded photo", () -> photos.getAdapter().getCount() == 1);
		while (shadowOf(recheck).getNextStartedActivity() != null) {
			// the album and the crop screen were started for their results
		}

		recheck.findViewById(R.id.finish_btn).performClick();
		// Finishing the recheck opens the reward screen with 20 health coins.
		assertEquals("复查任务已完成\n获得20个健康币", open(recheck, DialogActivity_.class).get().getIntent().getStringExtra("reward"));

		// the record is listed under the statistics' recheck button and opens with what was entered
		main.restart().resume();
		ActivityController<StatisticsActivity_> statistics = fromMoreTab(main, R.id.statistics, StatisticsActivity_.class);
		// The exercise button retitles the chart area; the diagnose button then shows the layout
		// that opens the recheck list.
		statistics.get().findViewById(R.id.report_btn_exercise).performClick();
		assertEquals("锻炼", ((TextView) statistics.get().findViewById(R.id.test_title)).getText().toString());
		statistics.get().findViewById(R.id.report_btn_diagnose).performClick();
		statistics.get().findViewById(R.id.diagnose_layout).performClick();
		statistics.pause().stop();
		ActivityController<RecheckListActivity_> list = open(statistics.get(), RecheckListActivity_.class);
		ListView records = list.get().findViewById(R.id.list);
		waitFor("recheck records", () -> rows(records) == 1);
		tap(records, 0);
		RecheckRecordActivity_ record = open(list.get(), RecheckRecordActivity_.class).get();
		assertEquals("市医院", ((TextView) record.findViewById(R.id.input_place)).getText().toString());
		assertEquals("6.8", ((TextView) record.findViewById(R.id.input_hba1c)).getText().toString());
		// The saved record keeps the one uploaded photo.
		assertEquals(1, ((HorizontalListView) record.findViewById(R.id.horiListView)).getAdapter().getCount());
	}

	@Test
	public void recheckFormChecksItsFieldsInTurn() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		((View) waitForText(main.get(), "复查").getParent()).performClick();
		main.pause().stop();
		RecheckActivity_ recheck = open(main.get(), RecheckActivity_.class).get();
		View finish = recheck.findViewById(R.id.finish_btn);
		finish.performClick();
		assertEquals("请选择复诊时间", ShadowToast.getTextOfLatestToast());

		// tomorrow can't be picked
		recheck.findViewById(R.id.select_time).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView day = picker.findViewById(R.id.right_picker);
		Calendar today = Calendar.getInstance();
		// On the last day of the month there is no tomorrow on the day wheel, so the future-date
		// check is skipped; otherwise item DATE is tomorrow, e.g. item 14 is the 15th.
		if (today.get(Calendar.DATE) < today.getActualMaximum(Calendar.DATE)) {
			day.setCurrentItem(today.get(Calendar.DATE));
			picker.findViewById(R.id.ok_btn).performClick();
			assertEquals("复诊日期不允许大于当前日期！", ShadowToast.getTextOfLatestToast());
			// Item DATE − 1 is today, which the picker accepts.
			day.setCurrentItem(today.get(Calendar.DATE) - 1);
		}
		picker.findViewById(R.id.ok_btn).performClick();
		finish.performClick();
		assertEquals("请输入复诊地点", ShadowToast.getTextOfLatestToast());

		((EditText) recheck.findViewById(R.id.input_place)).setText("市医院");
		EditText fbg = recheck.findViewById(R.id.input_fbg);
		// A lone dot is no number and gets the same range message as an out-of-range value.
		fbg.setText(".");
		finish.performClick();
		assertEquals("空腹血糖请输入2到25之间的数值", ShadowToast.getTextOfLatestToast());
		fbg.setText("25.1");
		finish.performClick();
		assertEquals("空腹血糖请输入2到25之间的数值", ShadowToast.getTextOfLatestToast());
		// A value out of range is cleared as well as refused.
		assertEquals("", fbg.getText().toString());
		fbg.setText("25");
		((EditText) recheck.findViewById(R.id.input_after_1_bg)).setText("2");
		((EditText) recheck.findViewById(R.id.input_after_2_bg)).setText("9");
		EditText hba1c = recheck.findViewById(R.id.input_hba1c);
		// HbA1c must be 0 to 20, so 20.5 is refused and cleared.
		hba1c.setText("20.5");
		finish.performClick();
		assertEquals("血红蛋白应该在0-20之间，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", hba1c.getText().toString());
		// None of the refused submissions reached the server, which still holds no recheck record.
		assertEquals(0, ((Number) get("illness/tools/" + patientId() + "/diagnoses").get("total_number")).intValue());
	}

	/** Records one reading of this kind for the signed-in patient, now. */
	void record(String kind, String form) throws Exception {
		// record_time is the current time in seconds.
		call("POST", "illness/tools/" + patientId() + "/" + kind, token(), form + "&record_time=" + System.currentTimeMillis() / 1000);
	}

	@Test
	public void statisticsChartTheRecordedDataAndResultsListTheCollectedMissions() throws Exception {
		ActivityController<MainActivity_> main = signInMain();
		record("blood_glucoses", "blood_value=7.2&unit=mmol/L");
		String pid = patientId();
		Map<?, ?> missions = get("illness/fitness_mission/missions/" + pid);
		// The first two missions are collected on the server through their first objective, with
		// status=1.
		for (Object m : ((List<?>) missions.get("list")).subList(0, 2)) {
			Map<?, ?> mission = (Map<?, ?>) m;
			Map<?, ?> objective = (Map<?, ?>) ((List<?>) mission.get("objectives")).get(0);
			call("PUT", "illness/fitness_mission/mission/collect/" + pid, token(), "mission_id=" + mission.get("mission_id")
					+ "&objective_id=" + objective.get("objective_id") + "&status=1");
		}

		ActivityController<StatisticsActivity_> statistics = fromMoreTab(main, R.id.statistics, StatisticsActivity_.class);
		ViewGroup chartArea = statistics.get().findViewById(R.id.graphic_layout);
		waitFor("chart", () -> chartArea.getChildCount() == 1);
		// a week of daily means: nothing on six days, 7.2 today, so only today's point stands above the line
		List<Float> points = new ArrayList<>();
		// The canvas records the y of each circle the chart draws, one per day of the week,
		// without drawing anything.
		chartArea.getChildAt(0).draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				points.add(y);
			}
		});
		assertEquals(7, points.size());
		// A smaller y is higher on screen, so today's point stands above day 0, and days 0 and 5,
		// with no data, sit at the same height.
		assertTrue(points.get(6) < points.get(0));
		assertEquals(points.get(0), points.get(5));
		TableLayout targets = statistics.get().findViewById(R.id.table_layout);
		assertEquals(2, targets.getChildCount());
		// The target table has two rows; the second cell of the first row shows the glucose target
		// range.
		assertEquals("4.4-7.0 mmol/L", ((TextView) ((TableRow) targets.getChildAt(0)).getChildAt(1)).getText().toString());
		statistics.get().findViewById(R.id.left_arrow).performClick();
		long week = statistics.get().max_time;
		// max_time is read right after the click, and the wait requires it to stay at that value
		// while the chart is back to one child.
		waitFor("the week before", () -> chartArea.getChildCount() == 1 && statistics.get().max_time == week);
		statistics.pause().stop().destroy();

		main.restart().resume();
		ActivityController<PersonalHomePageActivity_> home = fromMoreTab(main, R.id.layerPersonCenter, PersonalHomePageActivity_.class);
		ListView page = home.get().findViewById(R.id.pull2refreshlistview);
		// The link to the results is in the list's footer, the adapter's last item.
		View footer = page.getAdapter().getView(page.getAdapter().getCount() - 1, null, page);
		footer.findViewById(R.id.ll_Accused_sugar_result).performClick();
		home.pause().stop();
		ActivityController<AccusedSugarResultActivity_> sugar = open(home.get(), AccusedSugarResultActivity_.class);
		ListView list = sugar.get().findViewById(R.id.refresh_list_view);
		// Each of the two collected missions gives one result row.
		waitFor("results", () -> rows(list) == 2);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			shown.add(((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.tv_result_content)).getText().toString());
		}
		assertTrue(shown.contains("完成了任务「空腹血糖」，获得5个健康币"));
		assertTrue(shown.contains("完成了任务「晨起血压」，获得5个健康币"));
	}

	@Test
	public void monthlyReportShowsThePieOfTheMonth() throws Exception {
		signInMain();
		record("blood_glucoses", "blood_value=6.0&unit=mmol/L");
		record("blood_glucoses", "blood_value=12.0&unit=mmol/L");
		record("blood_glucoses", "blood_value=8.5&unit=mmol/L");
		// Four readings are recorded this month.
		record("blood_glucoses", "blood_value=15.1&unit=mmol/L");
		// the list is opened from the doctor chat's menu
		ActivityController<HealthMonthlyReportListActivity_> months = open(HealthMonthlyReportListActivity_.class, null);
		ListView list = months.get().findViewById(R.id.refresh_list_view);
		waitFor("months", () -> rows(list) == 1);
		tap(list, 0);
		months.pause().stop();
		HealthMonthlyReportActivity_ report = open(months.get(), HealthMonthlyReportActivity_.class).get();
		ListView charts = report.findViewById(R.id.list_task_report);
		waitFor("charts", () -> charts.getAdapter() != null && charts.getAdapter().getCount() == 1);
		View glucose = charts.getAdapter().getView(0, null, charts);
		assertEquals("血糖范围比例图", ((TextView) glucose.findViewById(R.id.tv_task_proportion)).getText().toString());
		assertEquals("数据量：4", ((TextView) glucose.findViewById(R.id.tv_task_count)).getText().toString());
		List<Entry> slices = ((PieChart) glucose.findViewById(R.id.pic_chart)).getData().getDataSet().getYVals();
		// The four readings split evenly into two slices, each 50 percent, that is two readings
		// each.
		assertEquals(50f, slices.get(0).getVal(), 0f);
		assertEquals(50f, slices.get(1).getVal(), 0f);
	}
}
