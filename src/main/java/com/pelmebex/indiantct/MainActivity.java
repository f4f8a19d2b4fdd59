/*
 * Shows the phone's contacts in a list and narrows that list as the user types. onCreate loads the
 * contacts at once if reading them is already allowed; otherwise it asks for permission and loads
 * them from the callback, but only on a grant. Loading reads each phone row, decodes the contact's
 * photo where there is one, and hands the resulting SelectUser list to a SelectAdapter. After each
 * edit, the search field passes its whole text to that adapter's filter.
 */
package com.pelmebex.indiantct;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the contacts in a list, filtered by the search field.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			showContacts();
		} else {
			requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// grantResults is empty when the request is cancelled, so the length test keeps index 0 in
		// range; a denial leaves the list without an adapter.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showContacts();
		}
	}

	private void showContacts() {
		List<SelectUser> users = new ArrayList<SelectUser>();
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		// Rows come from the Phone table, one per number, so a contact with two numbers is listed
		// twice; getLong(0), getString(1) and getString(2) follow the projection order.
		while (cursor.moveToNext()) {
			InputStream photo = Contacts.openContactPhotoInputStream(getContentResolver(),
					ContentUris.withAppendedId(Contacts.CONTENT_URI, cursor.getLong(0)));
			users.add(new SelectUser(cursor.getString(1), cursor.getString(2),
					photo == null ? null : BitmapFactory.decodeStream(photo)));
		}
		cursor.close();
		final SelectAdapter adapter = new SelectAdapter(users, this);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				adapter.filter(s.toString());
			}
		});
	}
}
