/*
 * Runs MainActivity under Robolectric against ContactsStub, which holds six contacts; only the
 * first has a photo, a 5 by 7 PNG. Read permission is granted before the activity is built, so
 * onCreate fills the list straight away. Because the screen qualifier is tall, all six rows exist
 * as child views, which lets the tests read rows by child index. One test checks numbers, the
 * photo and search filtering; the other checks the operator logo expected for each number.
 */
package com.pelmebex.indiantct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest {
	private Activity activity;
	private ListView list;

	@Before
	public void start() {
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// The height of 7 set here is what the first test reads back from row 0's picture.
		Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
		// Registering under ContactsContract.AUTHORITY sends the activity's contact and photo
		// queries to ContactsStub.
		ContactsStub contacts = Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
		contacts.add("Asha Rao", "9810012345", photo.toByteArray());
		contacts.add("Bina Shah", "9810012345", null);
		contacts.add("Ravi Kumar", "09811012345", null);
		contacts.add("Kamala Devi", "+919891012345", null);
		contacts.add("Office", "98100123", null);
		contacts.add("Home", null, null);
		Application app = RuntimeEnvironment.getApplication();
		// This must come before buildActivity; otherwise onCreate takes the permission-request
		// path and the list stays empty.
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
		activity = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		list = activity.findViewById(R.id.list);
	}

	private String text(int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private ImageView pic(int row) {
		return list.getChildAt(row).findViewById(R.id.pic);
	}

	@Test
	public void listsContactsWithPhotoAndFiltersByName() {
		assertEquals(6, list.getChildCount());
		assertEquals("09811012345", text(2, R.id.no));
		assertEquals(7, ((BitmapDrawable) pic(0).getDrawable()).getBitmap().getHeight());

		EditText search = activity.findViewById(R.id.search);
		// The count of three matches names containing "o" in either case, namely Asha Rao, Office
		// and Home, which puts Office at row 1.
		search.setText("O");
		assertEquals(3, list.getCount());
		// getCount reflects the filter at once, but the child views are rebuilt only after the
		// main looper runs, so reading rows has to wait for it.
		ShadowLooper.idleMainLooper();
		assertEquals("Office", text(1, R.id.name));
		assertNull(pic(1).getDrawable());
		search.setText("");
		assertEquals(6, list.getCount());
	}

	@Test
	public void showsOperatorLogoByNumberPrefix() {
		// Row 0 shows a photo, so the logo checks start at row 1; the eight-digit number in row 4
		// is expected to get no picture at all.
		assertEquals(R.drawable.airtel, shadowOf(pic(1).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.vodafone, shadowOf(pic(2).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.idea, shadowOf(pic(3).getDrawable()).getCreatedFromResId());
		assertNull(pic(4).getDrawable());
	}
}
