/*
 * Handles taps on the main tab bar. A tap on a different tab switches the TabHost by tag, updates
 * MainTabActivity.currentTabId, marks only the tapped button selected and reports the tab's index
 * through onTabSelected. A tap on the current tab does nothing unless that tab is the keypad tab,
 * where it toggles the keypad based on keypadActive.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.m.R;

import java.util.Iterator;

final class MainTabClickListener implements View.OnClickListener {
  final MainTabActivity activity;

  MainTabClickListener(MainTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    boolean keypadVisible = false;
    int tabIndex;
    if(view.getId() != this.activity.currentTabId) {
      switch (view.getId()) {
        case R.id.button1:
          tabIndex = 0;
          this.activity.tabHost.setCurrentTabByTag("KeypadActivity");
          MainTabActivity.setKeypadVisible(this.activity, true);
          break;
        case R.id.button2:
          tabIndex = 1;
          this.activity.tabHost.setCurrentTabByTag("ContactsActivity");
          break;
        case R.id.button3:
          tabIndex = 2;
          this.activity.tabHost.setCurrentTabByTag("RechargeActivity");
          break;
        case R.id.button6:
          tabIndex = 3;
          this.activity.tabHost.setCurrentTabByTag("UserCenterActivity");
          this.activity.userCenterTip.setVisibility(View.GONE);
          break;
        // An unknown id still yields index 0 but switches no TabHost tab.
        default:
          tabIndex = 0;
      }

      this.activity.currentTabId = view.getId();
      // Leaving the keypad tab resets the keypad state; switching onto it has already shown the
      // keypad above.
      if(this.activity.currentTabId != R.id.button1) {
        MainTabActivity.resetKeypadState();
      }

      // The loop exits only through the return, after every button's selected state matches the
      // tapped view, so onTabSelected always runs with a consistent bar.
      Iterator<View> iterator = this.activity.tabButtons.iterator();
      while(true) {
        if(!iterator.hasNext()) {
          MainTabActivity.onTabSelected(this.activity, tabIndex);
          return;
        }

        View button = iterator.next();
        if(button.getId() == view.getId()) {
          button.setSelected(true);
        } else {
          button.setSelected(false);
        }
      }
    } else {
      // Tapping the keypad tab again toggles the keypad.
      if(this.activity.currentTabId == R.id.button1) {
        // Example: keypadActive true gives false, hiding the keypad; keypadActive false gives
        // true, showing it.
        if(!this.activity.keypadActive) {
          keypadVisible = true;
        }

        MainTabActivity.setKeypadVisible(this.activity, keypadVisible);
      }

    }
  }
}
