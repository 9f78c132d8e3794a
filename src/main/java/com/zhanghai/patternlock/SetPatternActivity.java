package com.zhanghai.patternlock;

/**
 * The app's base for drawing a new pattern: the library's screen as it is.
 */
public class SetPatternActivity extends me.zhanghai.android.patternlock.SetPatternActivity {
}
