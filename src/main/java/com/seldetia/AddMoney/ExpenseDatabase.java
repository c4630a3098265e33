/*
 * Stores income and expense entries in one SQLite table and converts between its rows and
 * ExpenseRecord objects. Each public method opens the database through the helper, runs one
 * insert, update, delete or query, and closes it before returning, so callers hold no connection
 * between calls. Rows are grouped by a year-month text key (ym) and a day key (ymd). Monthly
 * listing and the sum queries filter on these keys and on the type text, where "feed" marks income
 * and "cost" marks expense. Raising the version drops and rebuilds the table, discarding all
 * stored rows.
 */
package com.seldetia.AddMoney;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class ExpenseDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "Money";
	/**
	 * Changing this number makes SQLiteOpenHelper call onUpgrade on the next open, which deletes
	 * every existing row.
	 */
	private static final int DATABASE_VERSION = 2;
	
	//通用
	private static final String TABLE_NAME = "SaveMoney";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_YM = "ym";
	public static final String COLUMN_YMD = "ymd";
	//費用種類
	public static final String COLUMN_TYPE = "type";
	//摘要
	public static final String COLUMN_MEMO = "memo";
    //幣別
	public static final String COLUMN_MONEY_TYPE = "moneyType";
	//圖片路徑
	public static final String COLUMN_IMGPATH = "imgpath";
	//金錢
	public static final String COLUMN_MONEY = "money";
 

	public ExpenseDatabase(Context context) {
		super(context, DATABASE_NAME,  null, DATABASE_VERSION);
	}



	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes 0 to 7 read in getRecordsByMonth, so
		// reordering columns would break that positional read.
		String sql = "CREATE TABLE " + TABLE_NAME + " (  "
				+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,  "
				+ COLUMN_YM + " TEXT,  "
				+ COLUMN_YMD + " TEXT,  "
				+ COLUMN_TYPE + " TEXT,  "
				+ COLUMN_MEMO + " TEXT,  "
				+ COLUMN_MONEY + " Integer,  "
				+ COLUMN_MONEY_TYPE + " TEXT,  "
				+ COLUMN_IMGPATH + " TEXT); ";

		db.execSQL(sql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is no migration: the old table and its data are dropped, and onCreate builds an
		// empty one.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
	
	
	//新增資料
	public long insertRecord(ExpenseRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_YM, record.getYm());
		values.put(COLUMN_YMD, record.getYmd());
		values.put(COLUMN_TYPE, record.getType());
		values.put(COLUMN_MEMO, record.getMemo());
		values.put(COLUMN_MONEY, record.getMoney());
		values.put(COLUMN_MONEY_TYPE, record.getMoneyType());
		values.put(COLUMN_IMGPATH, record.getImgPath());
		
		// insert returns the new AUTOINCREMENT row id, or -1 when the insert fails.
		long id = db.insert(TABLE_NAME, null, values);
		db.close();
		return id;
	}
	
	//修改資料
	public int updateRecord(ExpenseRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_YM, record.getYm());
		values.put(COLUMN_YMD, record.getYmd());
		values.put(COLUMN_TYPE, record.getType());
		values.put(COLUMN_MEMO, record.getMemo());
		values.put(COLUMN_MONEY, record.getMoney());
		values.put(COLUMN_MONEY_TYPE, record.getMoneyType());
		values.put(COLUMN_IMGPATH, record.getImgPath());
		// The id text is bound to the placeholder, and the result is the number of rows changed,
		// which is 0 when no row has that id.
		int count = db.update(TABLE_NAME, values, COLUMN_ID + "=?", new String[] { record.getId() });
		db.close();
		return count;
	}

	//刪除資料
	public int deleteRecord(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the number of deleted rows, which is 0 if the id is not found.
		int count = db.delete(TABLE_NAME, COLUMN_ID + "=?", new String[] { id });
		db.close();
		return count;
	}
	
	//月查詢資料
	public ArrayList<ExpenseRecord> getRecordsByMonth(String ym) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Newest day comes first, but ymd is TEXT, so ordering compares strings and follows date
		// order only while all keys use the same zero-padded layout.
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_YM + " = ? ORDER BY " + COLUMN_YMD + " desc";
		Cursor cursor = db.rawQuery(sql, new String[] { ym });
		ArrayList<ExpenseRecord> records = new ArrayList<ExpenseRecord>();
		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String rowYm = cursor.getString(1);
			String ymd = cursor.getString(2);
			String type = cursor.getString(3);
			String memo = cursor.getString(4);
			// Money is stored as an integer but carried as a string in ExpenseRecord, so 250
			// becomes "250".
			String money = cursor.getInt(5)+"";
			String moneyType = cursor.getString(6);
			String imgPath = cursor.getString(7);
			// The constructor takes imgpath before moneyType, so they go in the reverse of their
			// column order.
			records.add(new ExpenseRecord(id, rowYm, ymd, type, memo, money, imgPath,moneyType));
		}
		cursor.close();
		db.close();
		return records;
	}
	
	
	//取得該月總收入
	public int getMonthFeed(String ym){
		SQLiteDatabase db = this.getWritableDatabase();
		String strSQL = "SELECT sum(money) from SaveMoney  Where type=? and ym= ? ORDER BY ymd desc";
		
		int feed = 0;
		// sum over no matching rows yields SQL NULL, which getInt reads as 0, so a month with no
		// income returns 0.
		Cursor cursor = db.rawQuery(strSQL, new String[] { "feed" ,ym });
		if(cursor.moveToFirst())
			feed = cursor.getInt(0);	
		
		cursor.close();
		db.close();		
		return feed;
	}
	
   //取得該月總支出
	public float getMonthCost(String ym){
		SQLiteDatabase db = this.getWritableDatabase();
		String strSQL = "SELECT sum(money) from SaveMoney  Where type=? and ym= ?  ORDER BY ymd desc";
		
		// This is the same query as getMonthFeed with "cost" bound as the type, and the int sum is
		// widened to float on return.
		Cursor cursor = db.rawQuery(strSQL, new String[] { "cost" ,ym });
		
		int cost = 0;
		if (cursor.moveToFirst())
			cost = cursor.getInt(0);
		
		cursor.close();
		db.close();
		return cost;
	}
	
	//取得某天某種類的總金額
	public int getDaySum(String ymd,String type){
		SQLiteDatabase db = this.getWritableDatabase();
		String strSQL = "SELECT sum(money) from SaveMoney  Where type= ?" +" and ymd= ? ";
		int sum = 0;
		// The binding order must follow the placeholders: type first, then ymd.
		Cursor cursor = db.rawQuery(strSQL, new String[] { type, ymd });
		
		if (cursor.moveToFirst())
			sum = cursor.getInt(0);

		cursor.close();
		db.close();
		Log.e("getDayFeed", type+" "+sum+"  ymd=="+ymd);
		return sum;
	}

}
