package com.pelmebex.indiantct;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider, which Robolectric lacks: it answers a query for
 * phone numbers with every contact added, and a contact's photo query with its photo.
 */
public class ContactsStub extends ContentProvider {
	private final List<Object[]> contacts = new ArrayList<Object[]>();

	public void add(String name, String number, byte[] photo) {
		contacts.add(new Object[] { contacts.size() + 1L, name, number, photo });
	}

	/**
	 * Unlike the platform contacts provider, this query ignores selection, arguments and sort
	 * order, and for any URI that is not a photo one it returns every contact added.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		boolean photo = uri.getLastPathSegment().equals(Contacts.Photo.CONTENT_DIRECTORY);
		for (Object[] c : contacts) {
			if (!photo) {
				cursor.newRow().add(Phone.CONTACT_ID, c[0]).add(Phone.DISPLAY_NAME, c[1]).add(Phone.NUMBER, c[2]);
			} else if (c[0].toString().equals(uri.getPathSegments().get(1)) && c[3] != null) {
				cursor.addRow(new Object[] { c[3] });
			}
		}
		return cursor;
	}

	public boolean onCreate() {
		return true;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
