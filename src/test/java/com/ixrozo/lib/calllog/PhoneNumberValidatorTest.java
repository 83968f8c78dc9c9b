/*
 * Checks PhoneNumberValidator's static rules on sample numbers: 11-digit mobiles, mobiles with a
 * leading zero, fixed lines, normalisation and null. After load reads the region data through the
 * application, it checks the region, area-code and carrier lookups.
 */
package com.ixrozo.lib.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberValidatorTest {
	@Test
	public void numberRules() {
		assertTrue(PhoneNumberValidator.isPhoneNumber("13812345678"));
		// Ten digits fail, and the prefix 12 fails even with eleven digits.
		assertFalse(PhoneNumberValidator.isPhoneNumber("1381234567"));
		assertFalse(PhoneNumberValidator.isPhoneNumber("12812345678"));
		assertFalse(PhoneNumberValidator.isPhoneNumber(null));
		assertTrue(PhoneNumberValidator.isMobileNumber("013812345678"));
		assertTrue(PhoneNumberValidator.isFixedLine("02187654321"));
		assertFalse(PhoneNumberValidator.isFixedLine("0218765432"));
		assertFalse(PhoneNumberValidator.isFixedLine("01312345678"));
		assertEquals("13812345678", PhoneNumberValidator.normalize("+86 138-1234-5678"));
		assertNull(PhoneNumberValidator.normalize(null));
		// ContactManager.normalizeNumber turns null into "", while PhoneNumberValidator.normalize
		// keeps null.
		assertEquals("", ContactManager.normalizeNumber(null));
	}

	@Test
	public void regionsOfUnknownAndPrefixedNumbers() {
		PhoneNumberValidator.load(RuntimeEnvironment.getApplication());
		assertEquals("上海", PhoneNumberValidator.getMobileRegion("013912345678"));
		// A number missing from the loaded data has a null region and an empty area code.
		assertNull(PhoneNumberValidator.getMobileRegion("13700000000"));
		assertEquals("", PhoneNumberValidator.getAreaCode("13700000000"));
		assertNull(PhoneNumberValidator.getCarrierPrefix("17951"));
		assertEquals("联通IP", PhoneNumberValidator.getCarrierName("17911"));
	}
}
