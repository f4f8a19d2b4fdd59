/*
 * Binds a list of SelectUser entries to list rows that show a name, a phone number and an image,
 * and narrows that list with a name search. The constructor keeps a backup copy of the entries and
 * opens a DatabaseHelper. getView fills each row, and when an entry has no thumbnail it calls
 * getDetails. getDetails takes a country code and a four-digit prefix from the number, looks them
 * up, and sets an operator logo. getDetails writes through the holder field that the calling
 * getView has just filled, so it must run right after that.
 */
package com.pelmebex.indiantct;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.model.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectAdapter extends BaseAdapter {
	/**
	 * This is the list the rows show, and filter clears and refills it. It is the same list object
	 * passed to the constructor, so the caller sees those changes.
	 */
	public List<SelectUser> _data;
	ViewHolder holder;
	/**
	 * Full copy taken at construction, which filter rebuilds _data from so that filtered-out
	 * entries can come back.
	 */
	private ArrayList<SelectUser> arraylist;
	Context context;
	
	Cursor cursor;
	DatabaseHelper database;

	public SelectAdapter(List<SelectUser> selectUsers, Context context) {
		_data = selectUsers;
		this.context = context;
		arraylist = new ArrayList<SelectUser>();
		arraylist.addAll(_data);
		
		database = new DatabaseHelper(context);

		database.createDatabase();
		// A failure to open is only printed, so the adapter is still built.
		try {
			database.open();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public int getCount() {
		return _data.size();
	}

	public Object getItem(int position) {
		return _data.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change after filter reorders _data.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {

			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.cc, null);


			Log.e("Inside","here--------------------------- In view1");

		} else {
			Log.e("Inside","here--------------------------- In view2");
		}
		// A new holder is built for every row, recycled or not, and kept in the field so
		// getDetails can set its image.
		holder = new ViewHolder();
		holder.title = (TextView) view.findViewById(R.id.name);
		holder.phone = (TextView) view.findViewById(R.id.no);
		holder.imageView = (ImageView)view.findViewById(R.id.pic);

		SelectUser mTempChat = _data.get(position);
		holder.title.setText(mTempChat.getName());

		holder.phone.setText(mTempChat.getPhone());
			try {
				if(mTempChat.getThumb() != null){
					holder.imageView.setImageBitmap(mTempChat.getThumb());
				}else{
					// Clears the image first so that a recycled row shows no earlier picture,
					// leaving it blank unless getDetails finds a logo.
					holder.imageView.setImageDrawable(null);
					getDetails(mTempChat.getPhone());
				}
			} catch (OutOfMemoryError e) {
				// Falls back to a fixed drawable if decoding or setting the bitmap runs out of
				// memory.
				holder.imageView.setBackgroundResource(R.drawable.landline);
				e.printStackTrace();
			}
			
			Log.e("Image Thumb", "--------------"+ mTempChat.getThumb());
			
		view.setTag(mTempChat);

		return view;
	}
	
	// Looks up the operator of the number by its prefix and shows the operator's logo
	private void getDetails(String incoming_number) {
		String mob_operator = null;
		String country_code = null;
		
		Log.d("SelectAdapter", " incoming_number " + incoming_number + " length " + (incoming_number == null ? 0 : incoming_number.length()));
		// length of the incoming number

		if (incoming_number != null) {
			// For example, "9876543210" (length 10) gives code "91" and prefix "9876".
			// "09876543210" (11) skips the first character for the same prefix. "+919876543210"
			// (13) gives code "91" and prefix "9876". Other lengths leave both null for the query.
			switch (incoming_number.length()) {
			case 10:
				country_code = "91";
				mob_operator = incoming_number.substring(0, 4);
				break;

			case 11:
				country_code = "91";
				mob_operator = incoming_number.substring(1, 5);
				break;

			case 13:
				country_code = incoming_number.substring(1, 3);
				mob_operator = incoming_number.substring(3, 7);
				break;

			default:
				break;
			}
			}

		try {
			cursor = database.get_details(mob_operator, country_code);
		} catch (Exception e) {
			e.printStackTrace();
			// On a failed lookup the row keeps the blank image set in getView.
			return;
		}

		Log.i("SelectAdapter", "incoming IDLE c code " + country_code + "  mob_operator "
				+ mob_operator + " count " + cursor.getCount());

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// Only the first matching row is used, and its column 3 is compared without case. A
			// name that matches no branch leaves the image blank.
			if (cursor.getString(3).equalsIgnoreCase("airtel")) {
				holder.imageView.setImageResource(R.drawable.airtel);

			} else if (cursor.getString(3).equalsIgnoreCase("vodafone")) {
				holder.imageView.setImageResource(R.drawable.vodafone);

			} else if (cursor.getString(3).equalsIgnoreCase("aircel")) {
				holder.imageView.setImageResource(R.drawable.aircel);

			} else if (cursor.getString(3).equalsIgnoreCase("RELIANCE CDMA")) {
				holder.imageView.setImageResource(R.drawable.rel);

			} else if (cursor.getString(3).equalsIgnoreCase("CELLONE GSM")) {
				holder.imageView.setImageResource(R.drawable.cellone);

			} else if (cursor.getString(3).equalsIgnoreCase("LOOP MOBILE")) {
				holder.imageView.setImageResource(R.drawable.loop);

			} else if (cursor.getString(3).equalsIgnoreCase("TATA INDICOM")) {
				holder.imageView.setImageResource(R.drawable.datacom);

			} else if (cursor.getString(3).equalsIgnoreCase("DATACOM")) {
				holder.imageView.setImageResource(R.drawable.docomo);

			} else if (cursor.getString(3).equalsIgnoreCase("ETISALAT")) {
				holder.imageView.setImageResource(R.drawable.rel);

			} else if (cursor.getString(3).equalsIgnoreCase("DOLPHIN")) {
				holder.imageView.setImageResource(R.drawable.dolphin);

			} else if (cursor.getString(3).equalsIgnoreCase("RELIANCE GSM")) {
				holder.imageView.setImageResource(R.drawable.rel);

			} else if (cursor.getString(3).equalsIgnoreCase("UNINOR")) {
				holder.imageView.setImageResource(R.drawable.uni);

			} else if (cursor.getString(3).equalsIgnoreCase("Idea")) {
				holder.imageView.setImageResource(R.drawable.idea);

			}else if (cursor.getString(3).equalsIgnoreCase("Idea-h")) {
				holder.imageView.setImageResource(R.drawable.idea);

			}
		}
		cursor.close();
	}


	// Filters the list by name
	public void filter(String charText) {
		// Both the query and each name are lowercased with the default locale, so the match
		// ignores case.
		charText = charText.toLowerCase(Locale.getDefault());
		_data.clear();
		// An empty query restores every entry from the backup.
		if (charText.length() == 0) {
			_data.addAll(arraylist);
		} else {
			for (SelectUser wp : arraylist) {
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					_data.add(wp);
				}
			}
		}
		// Tells the list to redraw from the rebuilt _data.
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView title;
		TextView phone;
		ImageView imageView;
		CheckBox check;

	}
}
