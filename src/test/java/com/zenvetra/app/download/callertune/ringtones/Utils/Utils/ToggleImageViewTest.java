/*
 * Checks with Robolectric that a click flips the checked state, that the click listener already
 * sees the new state, and that the checked state shows up in the view's drawable state.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.Utils;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToggleImageViewTest {
    @Test
    public void togglesOnClick() {
        ToggleImageView view = new ToggleImageView(RuntimeEnvironment.getApplication(), null);
        boolean[] seen = new boolean[1];
        // The one-element array lets the lambda record the value of isChecked at the moment the
        // listener runs.
        view.setOnClickListener(v -> seen[0] = view.isChecked());
        view.performClick();
        assertTrue(view.isChecked() && seen[0]);
        assertTrue(Arrays.stream(view.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked));
        view.performClick();
        assertFalse(view.isChecked() || seen[0]);
    }
}
