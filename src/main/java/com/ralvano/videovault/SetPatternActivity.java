/*
 * Stores a newly drawn unlock pattern as a SHA-1 string under "is_pattern" and sets login type 1,
 * which the settings tab marks as pattern lock.
 */
package com.ralvano.videovault;

import com.ralvano.utils.Utils;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class SetPatternActivity extends com.zhanghai.patternlock.SetPatternActivity {

	@Override
	protected void onSetPattern(List<PatternView.Cell> pattern) {
		Utils.saveToUserDefaults(getApplicationContext(), "is_pattern", PatternUtils.patternToSha1String(pattern));
		Utils.saveIntegerToUserDefaults(getApplicationContext(), "login_type", 1);
	}
}
