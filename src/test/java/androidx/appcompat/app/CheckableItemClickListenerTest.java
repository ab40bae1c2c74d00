/*
 * Checks CheckableItemClickListener on a multiple-choice AlertController list. A click on item 1
 * must record the list's checked state in the params' mCheckedItems array and call the checkbox
 * listener with the dialog, the position and the new state.
 */
package androidx.appcompat.app;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckableItemClickListenerTest {
    @Test
    public void recordsCheckedStateAndCallsBack() {
        Context context = RuntimeEnvironment.getApplication();
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        AlertController.AlertParams params = new AlertController.AlertParams(context);
        params.mCheckedItems = new boolean[2];
        StringBuilder calls = new StringBuilder();
        params.mOnCheckboxClickListener = (d, which, checked) -> calls.append(d == dialog).append(which).append(checked).append(' ');
        AlertController.RecycleListView list = new AlertController.RecycleListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new CheckableItemClickListener(params, list, dialog.mAlert));
        list.performItemClick(null, 1, 1);
        assertArrayEquals(new boolean[] {false, true}, params.mCheckedItems);
        // With no array to record into, the second click still reaches the listener. It reports
        // false because this click unchecks item 1, giving the expected "true1true true1false ".
        params.mCheckedItems = null;
        list.performItemClick(null, 1, 1);
        assertEquals("true1true true1false ", calls.toString());
    }
}
