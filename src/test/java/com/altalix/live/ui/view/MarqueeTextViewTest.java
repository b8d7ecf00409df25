/*
 * Checks under Robolectric that a MarqueeTextView built in the app theme shows the resource text
 * as an endless marquee and stays focused.
 */
package com.altalix.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.altalix.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarqueeTextViewTest {

    @Test
    public void keepsScrollingWithoutFocusUnderTheAppTheme() {
        MarqueeTextView view = new MarqueeTextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        view.setText(R.string.anchor_materials);
        // Clearing focus first makes the isFocused check below show that the view reports focus by
        // itself, since a TextView marquee scrolls only while focused or selected.
        view.clearFocus();

        assertEquals("主播认证资料", view.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, view.getEllipsize());
        // -1 is TextView's marquee_forever value, meaning the marquee repeats without end.
        assertEquals(-1, view.getMarqueeRepeatLimit());
        assertTrue(view.isFocused());
    }
}
