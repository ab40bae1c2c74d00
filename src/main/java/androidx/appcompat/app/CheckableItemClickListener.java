/*
 * Keeps a multi-choice dialog's checked-state array in step with its list view, and passes each
 * tap to the dialog's checkbox listener with the item's new checked state.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

public class CheckableItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams builder;
    public final AlertController.RecycleListView listView;
    public final AlertController dialog;

    public CheckableItemClickListener(AlertController.AlertParams builder, AlertController.RecycleListView listView, AlertController dialog) {
        this.builder = builder;
        this.listView = listView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The array is optional, and position indexes it directly. It is written before the
        // listener runs, so the listener already sees the updated state.
        if (this.builder.mCheckedItems != null)
            this.builder.mCheckedItems[position] = this.listView.isItemChecked(position);
        this.builder.mOnCheckboxClickListener.onClick(this.dialog.mDialog, position,
                this.listView.isItemChecked(position));
    }
}
