/*
 * Handles the letter-list response on this handler's thread. With several rows it fills and shows
 * the list; with exactly one it opens that letter directly and hides the list; with none the list
 * stays empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.InnerLetterListView;

public class LetterListHandler extends Handler {
	final InnerLetterListView letterView;

	public LetterListHandler(InnerLetterListView letterView) {
		this.letterView = letterView;
	}

	/**
	 * The list is cleared, and its view told, before the response is checked. A response that is
	 * not a TableStruct therefore leaves the list empty.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			InnerLetterListView.getLetterItems(letterView).clear();
			InnerLetterListView.getAdapter(letterView).notifyDataSetChanged();
			ResponseStruct response = (ResponseStruct) msg.obj;
			if (response instanceof TableStruct) {
				InnerLetterListView.setTableStruct(letterView, (TableStruct) response);
				// fillLetterItems gets the response, and the adapter then receives the view's own
				// item list.
				if (InnerLetterListView.getTableStruct(letterView).getRowCount() > 1) {
					InnerLetterListView.fillLetterItems(letterView, response);
					InnerLetterListView.getAdapter(letterView).setItems(InnerLetterListView.getLetterItems(letterView));
					InnerLetterListView.setListShown(letterView, true);
				} else if (InnerLetterListView.getTableStruct(letterView).getRowCount() == 1) {
					// A single letter is opened at once: its id is stored per user as letter_maxid
					// and on the view, then request 1/2727 with event 35 carries its URL.
					RequestMessage requestMessage = new RequestMessage(1, 2727);

					EventData eventData = new EventData(35, null);
					String[] urls = InnerLetterListView.getTableStruct(letterView).getColumnValues("url");
					String[] ids = InnerLetterListView.getTableStruct(letterView).getColumnValues("id");
					// parseInt throws on a non-numeric id, and that stops the handler before
					// anything is dispatched.
					SpUtil.putInt(letterView.getContext(), InnerLetterListView.getUserInfo(letterView).getUserName(), "letter_maxid", Integer.parseInt(ids[0]));
					InnerLetterListView.setMaxLetterId(Integer.parseInt(ids[0]));
					eventData.setValue(urls[0]);
					requestMessage.setParam(eventData);
					AppManager.dispatch(requestMessage);
					InnerLetterListView.setListShown(letterView, false);
				}
			}
		}
	}
}
