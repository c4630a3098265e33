/*
 * Deletes the long-pressed record once the user confirms, removing it from the table and from the
 * shared in-memory list.
 */
package com.seldetia.a;

import android.content.DialogInterface;
import android.util.Log;

import com.seldetia.AddMoney.ExpenseDatabase;

class  DeleteConfirmListener implements DialogInterface.OnClickListener{
	private final int position;
	final ItemLongClickListener parent;
	DeleteConfirmListener(ItemLongClickListener parent, int position) {
		this.parent=parent;
		this.position=position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 刪除SQLite資料表中的一筆記錄
		MoneyListFragment.database = new ExpenseDatabase(MoneyListFragment.context);
		// The row must be deleted by id before the position is removed from records, because the
		// id is read from that entry.
		Log.e("del", MoneyListFragment.database.deleteRecord(MoneyListFragment.records.get(position).getId()) + " ..");
		MoneyListFragment.records.remove(position);
		// The adapter is handed the shortened list and then told to redraw.
		MoneyListFragment.adapter.updateData(MoneyListFragment.records);
		MoneyListFragment.adapter.notifyDataSetChanged();// 刷新列表
		Log.e("刪除", "刪除");
		MoneyListFragment.closeDatabase();
	}
}
