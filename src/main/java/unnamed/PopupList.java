/*
 * Builds a PopupWindow around a ListView of strings and shows it anchored below a view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that drops down under a view; a tapped row goes to its listener and closes the list.
 */
public class PopupList extends PopupWindow {

    private final ArrayAdapter<String> adapter;

    public PopupList(Context context, List<String> rows, ListView.OnItemClickListener listener) {
        super(context);
        // The rows are copied. Later changes to the caller's list do not reach the popup, and
        // clearData leaves that list alone.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(rows));
        ListView list = new ListView(context);
        list.setId(com.evtanix.plat.android.R.id.popup_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The caller's listener runs before the popup closes, so it can still read the row and
            // its views.
            listener.onItemClick(parent, view, position, id);
            dismiss();
        });
        setContentView(list);
        // Full width; the height follows the rows.
        setWidth(ListView.LayoutParams.MATCH_PARENT);
        setHeight(ListView.LayoutParams.WRAP_CONTENT);
        // Focusable, so the list takes key input and the back key closes the popup.
        setFocusable(true);
    }

    public void clearData() {
        // ArrayAdapter refreshes its list on clear by default, so an open popup then shows empty.
        adapter.clear();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
