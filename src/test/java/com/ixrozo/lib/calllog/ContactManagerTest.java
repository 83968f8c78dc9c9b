package com.ixrozo.lib.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.provider.ContactsContract;

import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;
import com.lanvevio.stub.HostProviders;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {
	private Application app;
	private ContactManager manager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		HostProviders.install(app);
		PhoneNumberValidator.load(app);
		manager = ContactManager.getInstance();
		manager.init(app);
	}

	@Test
	public void loadsContactsWithPinyinUnderTheirLetters() {
		List<PhoneBook> list = manager.getContacts();
		assertEquals(3, list.size());
		assertEquals("李四", list.get(0).text);
		assertEquals("王五", list.get(1).text);
		PhoneBook z = list.get(2);
		assertEquals("张三", z.text);
		assertEquals("ZhangSan", z.name);
		assertEquals("ZS", z.phone);
		assertEquals("Z", z.lookupKey);
		assertEquals(2, z.sortKey);
		assertFalse(z.starred);
		assertEquals("13812345678", ((PhoneData) z.phoneDataList.get(0)).getNumber());
		assertEquals("01062345678", ((PhoneData) z.phoneDataList.get(1)).getNumber());
		assertEquals(z, manager.findByPhone("01062345678"));
		assertNull(manager.findByPhone("18612345678"));
		assertEquals(z, manager.getContactsByLetter("Z").get(0));
		assertEquals(3, manager.getAllContacts().size());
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
		assertEquals("TOM", tom.phone);
		assertTrue(tom.starred);
		assertEquals("18912345678", ((PhoneData) tom.phoneDataList.get(0)).getNumber());
		assertEquals("#", list.get(4).lookupKey);
		assertEquals("110 报警", list.get(4).text);
		assertTrue(new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().anyMatch(i -> "com.ixrozo.contact.update".equals(i.getAction())));
	}
}
