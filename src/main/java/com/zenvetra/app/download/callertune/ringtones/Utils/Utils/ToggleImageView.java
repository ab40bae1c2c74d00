/*
 * An image view that keeps a checked flag and flips it on each click. While the flag is set, it
 * adds the checked state to its drawable state, so a state-list background or image can draw the
 * two states differently.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class ToggleImageView extends AppCompatImageView implements Checkable {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public ToggleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is asked for so that mergeDrawableStates has room to add the checked
        // state when the view is checked.
        final int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(states, CHECKED_STATE_SET);
        return states;
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listeners run, so a click listener already sees the new state.
        toggle();
        final boolean performClick = super.performClick();
        // A false result means no click listener handled the click, so the click sound is played
        // here to still give feedback.
        if (!performClick) playSoundEffect(SoundEffectConstants.CLICK);
        return performClick;
    }

    @Override
    public void setChecked(final boolean checked) {
        // The drawable state is rebuilt only on a real change, so setting the same value twice
        // does no work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
