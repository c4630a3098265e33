/*
 * Builds each list row for an expense record, showing an icon, a type label with the currency, the
 * day and the amount. Rows are recycled through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a new row is inflated. Records of type "feed" get the income label,
 * the income icon and a tinted background, and any other type is shown as a cost on white.
 */
package com.seldetia.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetia.AddMoney.ExpenseRecord;

import enl.com.savemoney.R;

import java.util.ArrayList;

/**
 * An ArrayAdapter over ExpenseRecord objects.
 */
public class MoneyAdapter extends ArrayAdapter<ExpenseRecord> {

	/**
	 * getView reads items from this field, while the row count comes from the list given to the
	 * superclass.
	 */
	private ArrayList<ExpenseRecord> records ;
	private LayoutInflater inflater;
	private Context context;

	public MoneyAdapter(Context context, int textViewResourceId, ArrayList<ExpenseRecord> objects) {

		super(context, textViewResourceId, objects);
		this.records=objects;
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void updateData(ArrayList<ExpenseRecord> records) {
		this.records=records;
}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder;
		
		// A null view means no recycled row is available, so a new one is inflated and its child
		// views are looked up once.
		if(view == null) {
			view = inflater.inflate(R.layout.lv_money, parent,false);	
			
			holder = new ViewHolder();
			
			holder.icon = (ImageView) view.findViewById(R.id.img);
			
			holder.typeText = (TextView) view.findViewById(R.id.tvType);
			holder.dateText = (TextView) view.findViewById(R.id.tvDate);
			holder.moneyText = (TextView) view.findViewById(R.id.tvMoney);
			holder.row= (LinearLayout) view.findViewById(R.id.linear);
			
			view.setTag(holder);
			
		} else {
			holder = (ViewHolder) view.getTag();
		}
		 
		if (records.get(position).getType().equals("feed")){
			holder.typeText.setText(context.getString(R.string.feed)+"\n"+records.get(position).getMoneyType());
		}else{			
		    holder.typeText.setText(context .getString(R.string.cost)+"\n"+records.get(position).getMoneyType());
		}
		holder.dateText.setText(records.get(position).getYmd() + "  ");
		
		holder.moneyText.setText(records.get(position).getMoney() + "  ");
		
		// Icon and background are set in both branches because a recycled row may still hold the
		// look of the record it showed before.
		if (records.get(position).getType().equals("feed")){
			holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.feed_icon));
	
			holder.row.setBackgroundColor(Color.parseColor("#FCFECC"));
	
		    }else{
			holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.cost_icon));
			holder.row.setBackgroundColor(Color.parseColor("#ffffff"));
		    }
		
		return view;
	}
}
