/*
 * Runnable that performs one SessionManager exchange and reports the outcome to a Handler. A
 * non-zero reply code is forwarded as the message's what. A zero code builds NewsItems from
 * numbered title and date keys and posts them together with the group.
 */
package unnamed;

import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a page of a news group's items from the service (5020/5). Its handler gets what 0 with
 * the group (arg1) and the items, or, for a user the service does not serve, what 6 (not signed in
 * to trading), 7 (no tier) or 8 (not signed in to the service).
 */
public class DataRequestTask implements Runnable {

    private final int group;
    private final String code;
    private final int pageSize;
    private final int page;
    private final int startIndex;
    private final Handler handler;

    public DataRequestTask(int group, String code, int pageSize, int page, int startIndex, Handler handler) {
        this.group = group;
        this.code = code;
        this.pageSize = pageSize;
        this.page = page;
        this.startIndex = startIndex;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> answer = SessionManager.exchange(5,
                "group=" + code + "\npage=" + page + "\nsize=" + pageSize + "\nstart=" + startIndex);
        // A null reply ends the task without sending any message to the handler.
        if (answer == null) {
            return;
        }
        if (!"0".equals(answer.get("code"))) {
            // The reply's code becomes the message's what unchanged; a missing or non-numeric code
            // throws.
            handler.sendEmptyMessage(Integer.parseInt(answer.get("code")));
            return;
        }
        List<NewsItem> items = new ArrayList<>();
        // Items are read as title0, title1 and so on, stopping at the first missing index, so a
        // gap in the numbering ends the list.
        for (int i = 0; answer.containsKey("title" + i); i++) {
            NewsItem item = new NewsItem();
            item.setTitle(answer.get("title" + i));
            try {
                // The date is parsed as yyyyMMdd into epoch milliseconds; an unparsable date is
                // logged and the item is still added without a timestamp.
                item.setTimestamp(new SimpleDateFormat("yyyyMMdd").parse(answer.get("date" + i)).getTime());
            } catch (java.text.ParseException e) {
                Logger.error("DataRequestTask", e.toString());
            }
            items.add(item);
        }
        // what 0, arg1 the group, obj the item list, which may be empty.
        handler.obtainMessage(0, group, 0, items).sendToTarget();
    }
}
