package com.altalix.live.ui.view.beauty.control;

/**
 * 美妆: no screen of the app shows a make-up panel. BeautyBean keeps, per make-up type, the item
 * chosen there as a SelectedMakeupItem, which holds nothing any code reads.
 */
public class MakeupControlView {

    public static class SelectedMakeupItem {
    }
}
