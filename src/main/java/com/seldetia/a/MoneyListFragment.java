/*
 * Shows one month of records in a list, and onCreateView wires in the month label, the date
 * picker, and the tap and long-press handlers. State lives in static fields so the separate
 * listener classes and the date picker can reach the list, adapter, records, context and selected
 * date without a fragment reference. refreshList loads a month from either the picked year and
 * month or today's date, then closes the database. onResume calls it each time the page appears,
 * which resets the list to the current month, and the options menu opens store, share and chart
 * screens.
 */
package com.seldetia.a;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seldetia.AddMoney.ExpenseDatabase;
import com.seldetia.AddMoney.ExpenseRecord;
import com.seldetia.chars.MoneyCharsActivity;

import enl.com.savemoney.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MoneyListFragment extends Fragment {
	private static ListView listView;
	private static  TextView ymText;
	static MoneyAdapter adapter;
	static ArrayList<ExpenseRecord> records;
    static Context context;
    /**
     * This is the selected date, and month is zero-based as Calendar gives it, so January is 0.
     */
    static int year, month, day;
    static ExpenseDatabase database;
	/**
	 * Puts the section number in the arguments bundle, which survives fragment re-creation.
	 */
	public static MoneyListFragment newInstance(int sectionNumber) {
		MoneyListFragment fragment = new MoneyListFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_2, container, false);
		setHasOptionsMenu(true);
		// 起始日期為今天
		Calendar cal = Calendar.getInstance();
		// These defaults are the date the picker shows when first opened.
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);

		listView = (ListView) rootView.findViewById(R.id.lv);
		// refreshList and the delete listener read this context after onCreateView returns, so it
		// must be set before they run.
		context=getActivity();
		ymText = (TextView) rootView.findViewById(R.id.tvYm);
	    
		ymText.setOnClickListener(new DatePickerClickListener(this));
        
	    listView.setOnItemClickListener(new ItemClickListener(MoneyListFragment.this));
	    listView.setOnItemLongClickListener(new ItemLongClickListener(MoneyListFragment.this));
		return rootView;
	
	}

	static void refreshList(boolean isSelectedDate) {
		// 搜尋資料庫並顯示在ListView上
		database = new ExpenseDatabase(context);
		String sDate = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new Date());
	    
		// A picked month of 8 gives twoDigits(9) = "09", so the key is the year, a space and "09",
		// the same "yyyy MM" shape as sDate, and both match the ym column.
		if (isSelectedDate) {
			records = database.getRecordsByMonth(year + " " + twoDigits(month + 1));
			ymText.setText(year + " " + twoDigits(month + 1));
		} else {
			records = database.getRecordsByMonth(sDate);
			ymText.setText(sDate);
		}
		// With no records, the previous adapter is left in place and the list is only hidden.
		if (records.size() >= 1) {
			adapter = new MoneyAdapter(context, 0, records);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.INVISIBLE);
		}
		Calendar mycal = Calendar.getInstance();  
		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH); // 本月份的天数
		Log.e("day", "day== "+daysInMonth);
		closeDatabase();
	}

	// 將數字格式化成二位數
	private static String twoDigits(int n) {
		// Pads single digits, so 9 gives "09" and 12 stays "12".
		return (n >= 10) ? String.valueOf(n) : "0" + String.valueOf(n);
	}

	static void closeDatabase() {
		// The null check allows repeated calls, and resetting to null marks the helper as closed.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// 每次進到此頁面時重新顯示 ListView
		refreshList(false);
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_start:
			Log.e("action_start", "action_start");
			// If no app can handle the view intent, the exception is caught and the tap does
			// nothing.
			try {

				Uri uri = Uri.parse("market://details?id=" + "enl.com.savemoney");
				Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(myIntent);
			} catch (ActivityNotFoundException e) {

			}
			break;

		case R.id.action_share:
			Log.e("action_share", "action_share");
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "app Share");
			String sAux = "https://play.google.com/store/apps/details?id=enl.com.savemoney";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, (sAux));
			startActivity(Intent.createChooser(sharingIntent, "app Share"));
			break;

		case R.id.action_more:
			try {
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
				Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(myIntent);
			} catch (ActivityNotFoundException e) {

			}
			Log.e("action_more", "action_more");
			break;

		case R.id.action_char:
			Log.e("action_char", "action_char");
			Intent intent = new Intent(getActivity(), MoneyCharsActivity.class);
			// The chart screen gets the month shown in the label, in the "yyyy MM" form set by
			// refreshList.
			intent.putExtra("ym", ymText.getText().toString());
			startActivity(intent);
			break;

		default:
			break;
		}
		// Every case falls through to the superclass, so its result is what gets returned.
		return super.onOptionsItemSelected(item);
	}
}
