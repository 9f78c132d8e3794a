package com.zhanghai.patternlock;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The app's base for checking a pattern: the library's screen with a "Rate" menu item that calls
 * rate(), and the bannerClick() hook for a banner tap.
 */
public class ConfirmPatternActivity extends me.zhanghai.android.patternlock.ConfirmPatternActivity {

	private static final int MENU_RATE = 1;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_RATE, Menu.NONE, "Rate");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_RATE) {
			rate();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void bannerClick() {
	}

	protected void rate() {
	}
}
