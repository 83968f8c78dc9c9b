/*
 * Checks that ContactManager reloads its list after provider inserts and announces it with a
 * com.ixrozo.contact.update broadcast. Broadcasts are cleared first, so only those from this test
 * count. Contact 4 gets a raw Phone row and a second number through HostProviders. The test then
 * checks the lookup key, initials, starred flag, number order, and the "#" section for a name not
 * starting with a letter.
 */
package com.ixrozo.lib.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.provider.ContactsContract;

import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;
import com.lanvevio.Helpers;
import com.lanvevio.stub.HostProviders;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {
	private Application app;
	private ContactManager manager;

	@Before
	public void setUp() {
		app = Helpers.phoneData();
		manager = ContactManager.getInstance();
	}

	@Test
	public void changedContactsReloadAndBroadcast() {
		shadowOf(app).clearBroadcastIntents();
		ContentValues v = new ContentValues();
		v.put("contact_id", 4);
		v.put("display_name", "Tom");
		v.put("data1", "18612345678");
		app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
		// a primary number added later still comes first
		HostProviders.addContact(app.getContentResolver(), 4, "Tom", "189-1234-5678");
		HostProviders.addContact(app.getContentResolver(), 5, "110 报警", "110");
		List<PhoneBook> list = manager.getContacts();
		assertEquals(5, list.size());
		PhoneBook tom = manager.findByPhone("18612345678");
		assertEquals("T", tom.lookupKey);
		assertEquals("TOM", tom.initials);
		assertTrue(tom.starred);
		assertEquals("18912345678", ((PhoneData) tom.phoneDataList.get(0)).getNumber());
		// "110 报警" starts with a digit, so it is filed under "#" and comes last of the five.
		assertEquals("#", list.get(4).lookupKey);
		assertEquals("110 报警", list.get(4).text);
		assertTrue(new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().anyMatch(i -> "com.ixrozo.contact.update".equals(i.getAction())));
	}
}
