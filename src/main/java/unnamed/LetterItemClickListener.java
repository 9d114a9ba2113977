/*
 * When a letter is tapped, marks it read, refreshes the list and dispatches request 1/2727
 * carrying event 35 whose value is the letter's URL.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.InnerLetterListView;

public class LetterItemClickListener implements AdapterView.OnItemClickListener {
	final InnerLetterListView letterView;

	public LetterItemClickListener(InnerLetterListView letterView) {
		this.letterView = letterView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RequestMessage requestMessage = new RequestMessage(1, 2727);

		EventData eventData = new EventData(35, null);
		// The read flag is set and redrawn before the dispatch, so the row turns read even if the
		// dispatch fails.
		InnerLetterListView.getAdapter(letterView).getLetterItem(position).setRead(true);
		InnerLetterListView.getAdapter(letterView).notifyDataSetChanged();
		eventData.setValue(InnerLetterListView.getAdapter(letterView).getLetterItem(position).getUrl());
		requestMessage.setParam(eventData);
		AppManager.dispatch(requestMessage);
	}
}
