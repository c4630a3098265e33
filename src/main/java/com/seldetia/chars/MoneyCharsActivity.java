/*
 * Draws a column chart of one month's daily sums, with two bars per day read from the expense
 * database under the kinds cost and feed. The month comes from the ym launch extra or from the
 * date dialog. Year, month, day, the date label, the database and the chart are all static, so the
 * dialog fragment can change them and call drawChart directly. The label text is what links the
 * two: setup or the dialog writes it as year, a space, then month, and drawChart splits it again
 * to build database keys.
 */
package com.seldetia.chars;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.seldetia.AddMoney.ExpenseDatabase;

import common.format.ZeroPadder;

import enl.com.savemoney.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class MoneyCharsActivity extends FragmentActivity{

	private static ExpenseDatabase database;
	private static Context appContext;
	private String yearMonth = "";
	static TextView dateText;
	private static ColumnChartView chart;

	/**
	 * Calendar-style date fields, where month is zero-based (March is 2). Day is only used to seed
	 * the picker dialog.
	 */
	static int year;
	static int month;
	static int day;

	private void setup(Bundle savedInstanceState) {

		database = new ExpenseDatabase(this);
		appContext = this;

		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		dateText = (TextView) this.findViewById(R.id.tvDate);
		dateText.setOnClickListener(new DateClickListener(this));

		// ColumnChartView
		chart = (ColumnChartView) findViewById(R.id.chart);

		try {
			Intent myIntent = getIntent();
			Bundle data = myIntent.getExtras();
			yearMonth = data.getString("ym");
			Log.e("ym", "ym== " + yearMonth);
			dateText.setText(yearMonth);

			String[] startDayAry = dateText.getText().toString().split(" ");

			// For ym text 2015 03, the split gives year 2015 and month 3. Month is then
			// decremented to 2 to match Calendar's zero-based months, and day is reset to 1.
			if (startDayAry.length >= 2) {
				year = Integer.parseInt(startDayAry[0]);
				month = Integer.parseInt(startDayAry[1]);

				month--;
				day = 1;
			} else {
				// With fewer than two parts, today's date is used instead, and shown as the month.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				dateText.setText(year + " " + ZeroPadder.pad((month + 1) + ""));
			}

			drawChart();
		} catch (Exception e) {

		}

	}

	static void drawChart() {

		Calendar aCal = Calendar.getInstance();
		// Day 1 exists in every month, so the lenient calendar stays on (year, month) instead of
		// rolling into the next month.
		aCal.set(year, month, 1);
		// The column count is the number of days in the shown month (year, month); for example, 30
		// gives indexes 0 to 29 labelled 1 to 30.
		int aMax = aCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		Log.e("generateData", "day==" + aMax);

		String dateStr = "";
		String[] startDayAry = dateText.getText().toString().split(" ");

		// Keys get a prefix only when the label has two parts. For label 2015 03 the prefix is
		// 2015-03-, and each column appends its padded day number. Without two parts, the key is
		// just the padded day.
		if (startDayAry.length >= 2) {
			String yy = startDayAry[0];
			String mm = startDayAry[1];
			dateStr = yy + "-" + mm + "-";
		}

		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;

		List<AxisValue> axisXValues = new ArrayList<AxisValue>();

		for (int i = 0; i < aMax; ++i) {

			values = new ArrayList<SubcolumnValue>();
			String dayKey = dateStr
					+ ZeroPadder.pad((i + 1) + "");

			// Each day gets two subcolumns: index 0 is the cost sum in red and index 1 is the feed
			// sum in orange. Each pass also adds an x-axis value at position i, labelled with the
			// one-based day.
			for (int j = 0; j < 2; ++j) {
				if (j == 0) {
					values.add(new SubcolumnValue(database
							.getDaySum(dayKey, "cost"),
							lecho.lib.hellocharts.util.ChartUtils.COLOR_RED));
					axisXValues
							.add(new AxisValue(i,
									((i + 1) + "").toCharArray()));
				} else {
					values.add(new SubcolumnValue(database
							.getDaySum(dayKey, "feed"),
							lecho.lib.hellocharts.util.ChartUtils.COLOR_ORANGE));
					axisXValues
							.add(new AxisValue(i,
									((i + 1) + "").toCharArray()));
				}
			}
			columns.add(new Column(values).setHasLabels(true));
		}

		ColumnChartData data = new ColumnChartData(columns);
		data.setAxisXBottom(new lecho.lib.hellocharts.model.Axis(axisXValues).setHasLines(true));
		data.setAxisYLeft(new lecho.lib.hellocharts.model.Axis().setHasLines(true).setMaxLabelChars(10));
		chart.setColumnChartData(data);

		// Touch selection is turned off, leaving zoom on both axes. The data animation replays
		// every time the month is redrawn.
		chart.setValueSelectionEnabled(false);
		chart.setZoomType(lecho.lib.hellocharts.gesture.ZoomType.HORIZONTAL_AND_VERTICAL);
		chart.setValueTouchEnabled(false);
		chart.startDataAnimation();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moneychars);
		setup(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Close database
		if (database != null) {
			database.close();
			database = null;
		}
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The action bar home button, enabled in setup, closes this screen.
		if (item.getItemId() == android.R.id.home) {
			Log.d("onOptionsItemSelected", "home");
			handled = true;
			finish();

		} else {
			// If we did not handle the event in this method, we must return the
			// result of the overridden method.
			handled = super.onOptionsItemSelected(item);
		}

		return handled;

	}
}
