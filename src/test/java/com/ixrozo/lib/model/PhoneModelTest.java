/*
 * Tests PhoneData typing, formatting, regions and highlighting, and PhoneBook default phone,
 * favourites, phone order and keyword matching. It uses the contacts Helpers.phoneData seeds,
 * where 13812345678 belongs to a contact whose second number is 01062345678. zhang() looks the
 * contact up again on each call, so a reload shows the stored state.
 */
package com.ixrozo.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixrozo.lib.calllog.ContactManager;
import com.lanvevio.Helpers;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneModelTest {
	private Application app;

	@Before
	public void setUp() {
		app = Helpers.phoneData();
	}

	private static PhoneData data(String number) {
		// Only the number varies in these samples; the other two constructor arguments stay zero.
		return new PhoneData(number, 0, 0);
	}

	private PhoneBook zhang() {
		return ContactManager.getInstance().findByPhone("13812345678");
	}

	@Test
	public void phoneDataTypesFormatsAndRegions() {
		PhoneData fixed = data("01062345678"), mobile = data("13812345678");
		PhoneData mobile0 = data("013812345678"), ip = data("1795113812345678"), other = data("10086");
		// The expected types follow the sample names: fixed 1, mobile 2, IP-prefixed 3, other 0.
		assertEquals(1, fixed.getType());
		assertEquals("010 6234 5678", fixed.getFormattedNumber());
		assertEquals("北京", fixed.getRegion());
		assertEquals(2, mobile.getType());
		assertEquals("1381 2345678", mobile.getFormattedNumber());
		assertEquals("013 812345678", mobile0.getFormattedNumber());
		assertEquals(3, ip.getType());
		assertEquals("17951 13812345678", ip.getFormattedNumber());
		assertEquals("移动IP", ip.getRegion());
		assertEquals(0, other.getType());
		assertEquals("10086", other.getFormattedNumber());
		assertNull(other.getRegion());
	}

	@Test
	public void highlightMapsTheKeywordOntoTheFormattedNumber() {
		// The keyword's digits are found inside the formatted "1381 2345678", so the returned span
		// keeps the space: "1234" gives "1 234".
		assertEquals("1 234", data("13812345678").getHighlightedNumber("1234"));
		assertEquals("234 5", data("01062345678").getHighlightedNumber("2345"));
		// Inside "010 6234 5678", the keyword 062345 spans "0 6234 5".
		assertEquals("0 6234 5", data("01062345678").getHighlightedNumber("062345"));
		assertNull(data("13812345678").getHighlightedNumber(null));
		// A keyword that is not in the number comes back unchanged.
		assertEquals("999", data("13812345678").getHighlightedNumber("999"));
	}

	@Test
	public void defaultPhoneIsSavedAndFavoritesCounted() {
		PhoneBook z = zhang();
		PhoneData fixed = (PhoneData) z.phoneDataList.get(1);
		assertEquals("13812345678", z.getDefaultPhone(app).getNumber());
		z.setDefaultPhone(app, fixed);
		// init reloads the contacts, so the next check reads the default phone from storage rather
		// than from the object in memory.
		ContactManager.getInstance().init(app); // a fresh load reads the saved choice
		assertEquals("01062345678", zhang().getDefaultPhone(app).getNumber());
		assertEquals("北京", zhang().getRegionByPhone("01062345678"));
		// A number that is not one of the contact's gives a single space, not null.
		assertEquals(" ", zhang().getRegionByPhone("110"));

		assertFalse(z.isFavorite(app));
		z.setFavorite(app, true);
		assertTrue(zhang().isFavorite(app));
		// countFavorites reads the stored flags, rising to one and dropping back to zero.
		assertEquals(1, PhoneBook.countFavorites(app));
		z.setFavorite(app, false);
		assertEquals(0, PhoneBook.countFavorites(app));

		PhoneBook b = new PhoneBook();
		b.addPhone(new PhoneData("1", 0, 5));
		b.addPhone(new PhoneData("2", 0, 7));
		b.addPhone(new PhoneData("3", 0, 6));
		assertEquals("3", ((PhoneData) b.phoneDataList.get(0)).getNumber());
		assertEquals("2", ((PhoneData) b.phoneDataList.get(2)).getNumber());
	}

	@Test
	public void matchKeywordByNameInitialsPinyinAndNumber() {
		PhoneBook z = zhang();
		// matchKeyword takes a contains pattern and a start-anchored one. Each success sets one
		// match field and clears the others, as the asserted nulls show.
		assertTrue(z.matchKeyword(Pattern.compile("张"), Pattern.compile("^张")));
		assertEquals("张", z.matchedText);
		assertTrue(z.matchKeyword(Pattern.compile("ZS"), Pattern.compile("^ZS")));
		assertEquals("ZS", z.initialsMatch);
		assertNull(z.matchedText);
		assertTrue(z.matchKeyword(Pattern.compile("ZHA"), Pattern.compile("^ZHA")));
		assertEquals("Zha", z.prefixMatch);
		assertNull(z.initialsMatch);
		// keypad patterns: 9 -> [9WXYZ], 4 -> [4GHI]
		assertTrue(z.matchKeyword(Pattern.compile("[9WXYZ][4GHI]"), Pattern.compile("^[9WXYZ][4GHI]")));
		// The prefix match keeps the name's own case, "Zh", not the pattern's letters.
		assertEquals("Zh", z.prefixMatch);
		assertTrue(z.matchKeyword(Pattern.compile("6234"), Pattern.compile("^6234")));
		assertEquals("6234", z.matchedNumber);
		// Matching a number makes that number the selected phone.
		assertEquals("01062345678", z.getSelectedPhone(app).getNumber());
		assertFalse(z.matchKeyword(Pattern.compile("LS"), Pattern.compile("^LS")));
		assertNull(z.initialsMatch);
		// After a failed match the selection falls back to the first number.
		assertEquals("13812345678", z.getSelectedPhone(app).getNumber());
	}
}
