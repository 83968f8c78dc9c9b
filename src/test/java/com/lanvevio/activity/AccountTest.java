/*
 * These tests drive the account screens through Robolectric against a BackendServer started before
 * each test: balance, password change and recovery, phone rebinding, family number and caller-ID
 * renewal. login puts user 10001 with password 123456 into both SelectionState and PayRequest, so
 * every screen opens signed in. A test that needs a refusal changes only the PayRequest user. Each
 * test works the views by id, then calls Helpers.await to pump the main looper until the server's
 * answer shows up in a view, a result code, a toast or a dialog. It then checks the account record
 * through account(), and the session and preferences.
 */
package com.lanvevio.activity;

import static com.lanvevio.Helpers.await;
import static com.lanvevio.Helpers.dialogText;
import static com.lanvevio.Helpers.textViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.lanvevio.Helpers;
import com.lanvevio.m.R;
import com.lanvevio.stub.AccountApi;
import com.lanvevio.stub.BackendServer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private BackendServer server;

	@Before
	public void login() throws Exception {
		// reset runs before every test because several tests change account 10001 (phone, family
		// number, balance), while others assume it starts at a balance of 50 and the phone
		// 13800138000.
		server = BackendServer.start();
		server.reset();
		SelectionState s = SelectionState.getInstance();
		// The chained assignment gives userId and kcid the same value, and account and phone the
		// same number.
		s.userId = s.kcid = "10001";
		s.account = s.phone = "13800138000";
		s.password = "123456";
		// PayRequest holds the credentials that go with each request, separately from
		// SelectionState, so a test can make the server refuse by changing only this pair.
		PayRequest.getInstance().setUser("10001", "123456");
	}

	/**
	 * Looks the server's record up by uid 10001, the user that login signs in.
	 */
	private BackendServer.Account account() {
		return server.account(Collections.singletonMap("uid", "10001"));
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	@Test
	public void accountShowsReloadedBalance() throws Exception {
		// Only create() runs, not start or resume, so the two checks below see the state right
		// after onCreate: the spinner showing and the balance hidden until the reply arrives.
		AccountActivity a = Robolectric.buildActivity(AccountActivity.class).create().get();
		TextView balance = (TextView) a.findViewById(R.id.tv_balance);
		assertEquals(View.VISIBLE, a.findViewById(R.id.prbRefresh).getVisibility());
		assertEquals(View.GONE, balance.getVisibility());
		// await pumps the looper every 5 ms, up to 2000 times, until the balance view is shown.
		await(() -> balance.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.prbRefresh).getVisibility());
		assertTrue(balance.getText().toString().contains("50"));
	}

	/** Changes 123456 to abcdef on the password screen. */
	private static PasswordSetActivity changePassword() {
		// The current password typed here must match the one set in login. Sending is
		// asynchronous, so callers await resultCode themselves.
		PasswordSetActivity a = Robolectric.setupActivity(PasswordSetActivity.class);
		View root = a.getWindow().getDecorView();
		type(root, R.id.et_password, "123456");
		type(root, R.id.et_passwordnew, "abcdef");
		type(root, R.id.et_passwordsure, "abcdef");
		a.findViewById(R.id.btn_passwordset).performClick();
		return a;
	}

	@Test
	public void passwordChangeIsSaved() throws Exception {
		PasswordSetActivity a = changePassword();
		// A result code of "0" is success. After it, the new password must be in both the session
		// and the saved preferences.
		await(() -> "0".equals(a.resultCode));
		assertEquals("abcdef", SelectionState.getInstance().password);
		assertEquals("abcdef", a.getPrefs().getString("password", null));
		assertTrue(dialogText().contains("密码修改成功"));
	}

	@Test
	public void passwordChangeRefusedShowsServerMessage() throws Exception {
		// Only the PayRequest user changes. The server refuses the unknown account, and the
		// session password must stay 123456.
		PayRequest.getInstance().setUser("99999", "123456");
		PasswordSetActivity a = changePassword();
		await(() -> "1".equals(a.resultCode));
		assertTrue(dialogText().contains("账号不存在"));
		assertEquals("123456", SelectionState.getInstance().password);
	}

	@Test
	public void passwordFieldsCheckedBeforeAnyRequest() {
		PasswordSetActivity a = Robolectric.setupActivity(PasswordSetActivity.class);
		View root = a.getWindow().getDecorView();
		// Each row holds the three field texts, the index of the field expected to carry the
		// error, and the name of its string resource. For example, "abc" as the new password puts
		// pwdlengthpro on field 1, and "abcdeg" as the confirmation puts pwdsetsurepro on field 2.
		String[][] cases = { { "", "", "", "0", "pwdset11" }, { "123456", "", "", "1", "pwdset33" }, { "123456", "abc", "", "1", "pwdlengthpro" },
				{ "123456", "abcdef", "", "2", "pwdset66" }, { "123456", "abcdef", "abcdeg", "2", "pwdsetsurepro" } };
		int[] ids = { R.id.et_password, R.id.et_passwordnew, R.id.et_passwordsure };
		for (String[] c : cases) {
			for (int i = 0; i < 3; i++) {
				// The error is cleared after typing, so the assertion sees only the error set by
				// this click.
				type(root, ids[i], c[i]);
				((EditText) root.findViewById(ids[i])).setError(null);
			}
			a.findViewById(R.id.btn_passwordset).performClick();
			// getIdentifier turns the resource name into its id. For an unknown name it returns 0,
			// and getString then throws.
			String expected = a.getString(a.getResources().getIdentifier(c[4], "string", a.getPackageName()));
			// String.valueOf turns a missing error into "null", so the comparison fails instead of
			// throwing.
			assertEquals(expected, String.valueOf(((EditText) root.findViewById(ids[Integer.parseInt(c[3])])).getError()));
		}
		// A null lastRequest shows that none of the five clicks got past the local checks to the
		// server.
		assertNull(a.lastRequest);
	}

	@Test
	public void passwordFindChecksPhoneThenAsksServer() throws Exception {
		PasswordFindActivity a = Robolectric.setupActivity(PasswordFindActivity.class);
		// "12345" fails the local phone check with a toast and no request. Only the valid number
		// below reaches the server.
		type(a.getWindow().getDecorView(), R.id.user_register_phone, "12345");
		a.findViewById(R.id.user_register).performClick();
		assertEquals("请输入一个有效的手机号码", ShadowToast.getTextOfLatestToast());
		assertNull(a.lastRequest);
		type(a.getWindow().getDecorView(), R.id.user_register_phone, "13800138000");
		a.findViewById(R.id.user_register).performClick();
		await(() -> "0".equals(a.resultCode));
		assertTrue(dialogText().contains("提交成功"));
	}

	@Test
	public void rebindWithIssuedCodesSavesNewPhone() throws Exception {
		RebindActivity a = Robolectric.setupActivity(RebindActivity.class);
		// Both fragments are in the layout from the start. The first confirms the current phone
		// with a code, and the second binds the new one.
		Fragment first = a.getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_first);
		Fragment second = a.getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_second);
		View f1 = first.getView(), f2 = second.getView();
		f1.findViewById(R.id.gcb_get_code).performClick();
		// The get-code button turns disabled once the code request is answered, so waiting on that
		// gives the server time to issue the code.
		await(() -> !f1.findViewById(R.id.gcb_get_code).isEnabled());
		type(f1, R.id.cet_code, "x");
		f1.findViewById(R.id.v_next).performClick();
		// The wrong code "x" is refused with a toast, and the second step must stay hidden.
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(second.isHidden());
		// AccountApi.codes maps each phone to the code the server issued for it, so the test types
		// the right code without reading it off a screen.
		type(f1, R.id.cet_code, AccountApi.codes.get("13800138000"));
		f1.findViewById(R.id.v_next).performClick();
		await(() -> first.isHidden() && !second.isHidden());
		assertTrue(f1.findViewById(R.id.gcb_get_code).isEnabled());

		type(f2, R.id.cet_phone, "13700137000");
		f2.findViewById(R.id.gcb_get_code).performClick();
		// Both conditions are awaited: the code for the new number exists, and the second
		// fragment's button has turned disabled.
		await(() -> AccountApi.codes.containsKey("13700137000") && !f2.findViewById(R.id.gcb_get_code).isEnabled());
		type(f2, R.id.cet_code, AccountApi.codes.get("13700137000"));
		f2.findViewById(R.id.v_bind).performClick();
		// The bind waits for the OK button of a confirmation dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		// The activity finishing marks the end of the bind. The new phone must then be on the
		// server, in the session and in the preferences.
		await(a::isFinishing);
		assertEquals("13700137000", account().phone);
		assertEquals("13700137000", SelectionState.getInstance().phone);
		assertEquals("13700137000", a.getPrefs().getString("phone", null));
	}

	@Test
	public void familyNumberBindsAndShowsButNotOwnNumber() throws Exception {
		// The contact data loaded here fills the picker dialog that family_bind opens.
		Helpers.phoneData();
		FamilyPhoneActivity a = Robolectric.setupActivity(FamilyPhoneActivity.class);
		TextView shown = (TextView) a.findViewById(R.id.family_no);
		await(() -> a.getString(R.string.account_family_none).equals(shown.getText().toString()));
		a.findViewById(R.id.family_bind).performClick();
		TextView row = null;
		for (TextView t : textViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<TextView>())) {
			// This keeps the first TextView whose text ends in two spaces and digits, the form of
			// a contact row in the picker.
			row = row == null && t.getText().toString().matches(".*  \\d+") ? t : row;
		}
		// The greedy ".*  " removes everything up to the last double space. For example, "name
		// 13812345678" leaves "13812345678".
		String number = row.getText().toString().replaceAll(".*  ", "");

		// Making the picked number the user's own phone must make the pick refused with the
		// bindfamilyphoneNoTheSame message, with nothing sent to the server.
		SelectionState.getInstance().phone = number;
		row.performClick();
		assertTrue(dialogText().contains(a.getString(R.string.bindfamilyphoneNoTheSame)));
		assertEquals("", account().extra.optString("familyNo"));

		// The own phone is restored before the picker opens again, so the same number is now
		// accepted.
		SelectionState.getInstance().phone = "13800138000";
		a.findViewById(R.id.family_bind).performClick();
		for (TextView t : textViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<TextView>())) {
			if (t.getText().toString().endsWith("  " + number)) {
				t.performClick();
				break;
			}
		}
		await(() -> number.equals(shown.getText().toString()));
		assertEquals(number, account().extra.optString("familyNo"));
	}

	@Test
	public void renewingCallerIdLowersBalance() throws Exception {
		DisplayActivity a = Robolectric.setupActivity(DisplayActivity.class);
		TextView info = (TextView) a.findViewById(R.id.display_info);
		await(() -> a.getString(R.string.account_display_off).equals(info.getText().toString()));
		a.findViewById(R.id.display_renew).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		// displayActive turning true marks the renewal as done. The server balance must then be
		// lower by exactly DISPLAY_PRICE.
		await(() -> SelectionState.getInstance().displayActive);
		assertEquals(50.0 - AccountApi.DISPLAY_PRICE, account().balance, 0.001);
		assertTrue(info.getText().toString().startsWith("去电显号已开通"));
		// The session balance is reloaded after the renewal, so it is awaited on its own, not
		// assumed along with displayActive.
		await(() -> String.valueOf(SelectionState.getInstance().balance).startsWith("45"));
	}

	@Test
	public void renewalRefusedWithoutBalanceAndAutoSwitchSaved() throws Exception {
		// The balance is lowered before the screen opens, so the renewal below is refused and the
		// balance stays at 1.
		account().balance = 1;
		DisplayActivity a = Robolectric.setupActivity(DisplayActivity.class);
		// onConfirm is called directly, skipping the confirmation dialog.
		a.onConfirm();
		await(() -> "余额不足, 请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, account().balance, 0.001);
		assertFalse(a.getPrefs().getBoolean("com.ixrozo.auto.display", false));
		// Tapping the auto switch must save it both in the preferences and as autoDisplay in the
		// server record.
		a.findViewById(R.id.display_auto).performClick();
		await(() -> a.getPrefs().getBoolean("com.ixrozo.auto.display", false));
		assertTrue(account().extra.getBoolean("autoDisplay"));
	}
}
