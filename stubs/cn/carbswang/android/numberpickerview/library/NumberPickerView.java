/*
 * Stand-in written for this project (the library is not served by a registry): a scrolling picker of
 * text values, the platform NumberPicker itself (displayed values, min / max index, current value
 * and its change listener), under the name the app's layouts and dialogs use.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
