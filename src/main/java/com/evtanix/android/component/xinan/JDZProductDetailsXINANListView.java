/*
 * Reads the product details from a session exchange on a background thread and posts them to the
 * adapter as a new list of items.
 */
package com.evtanix.android.component.xinan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ComponentLifecycle;
import unnamed.ItemType;
import unnamed.ProductDetailsAdapter;
import unnamed.ProductItem;
import unnamed.SessionManager;
import unnamed.TimerUtils;

/**
 * The products' details (frame 5002, from the service's 5020/8): title rows and info rows, each
 * with its rating, that expand to their text.
 */
public class JDZProductDetailsXINANListView extends ListView implements ComponentLifecycle {

    private final ProductDetailsAdapter adapter;

    public JDZProductDetailsXINANListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ProductDetailsAdapter(this, context);
        setAdapter(adapter);
    }

    @Override
    public void onForeground() {
        TimerUtils.getExecutor().execute(() -> {
            Map<String, String> answer = SessionManager.exchange(8, "");
            // With no answer, the list stays as it was.
            if (answer == null) {
                return;
            }
            List<ProductItem> items = new ArrayList<>();
            // Reads title0, title1 and so on until one is missing, so numbering must start at 0
            // with no gaps; items past a gap are never shown.
            for (int i = 0; answer.containsKey("title" + i); i++) {
                ProductItem item = new ProductItem();
                // The type must name an ItemType constant, or valueOf throws and nothing is
                // posted; missing stars, rating and content default to 0, "0" and an empty string.
                item.type = ItemType.valueOf(answer.get("type" + i));
                item.title = answer.get("title" + i);
                item.starCount = Integer.parseInt(answer.getOrDefault("stars" + i, "0"));
                item.rating = answer.getOrDefault("rating" + i, "0");
                item.content = answer.getOrDefault("content" + i, "");
                items.add(item);
            }
            post(() -> adapter.setItems(items));
        });
    }
}
