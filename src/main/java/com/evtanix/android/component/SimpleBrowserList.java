/*
 * Splits each resource row into a label and a URL in the constructor and lists the labels. A tap
 * hides the list, shows the Browser child and loads the URL at the same position.
 * handleButtonClick swaps them back. The contents and close buttons share one
 * SimpleBrowserClickListener, and back gets a SimpleBrowserOpenListener.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.SimpleBrowserClickListener;
import unnamed.SimpleBrowserOpenListener;

/**
 * A list of links (frame 2729, rows "label|path" of simple_browser_links): a row opens its page in
 * the browser below the list's place, the contents button brings the list back, and back or close
 * leave the page.
 */
public class SimpleBrowserList extends LinearLayout implements AdapterView.OnItemClickListener {

    private ListView list;
    private Browser browser;
    /**
     * Indexed in step with labels and with the list positions that onItemClick receives.
     */
    private final String[] urls;
    private final String[] labels;

    public SimpleBrowserList(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] rows = getResources().getStringArray(R.array.simple_browser_links);
        urls = new String[rows.length];
        labels = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Every row must hold a "|" with text after it, or reading index 1 throws. For
            // example, "A|b" gives label A and URL b, and anything after a second bar is dropped.
            labels[i] = rows[i].split("\\|")[0];
            urls[i] = rows[i].split("\\|")[1];
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = (ListView) findViewById(R.id.simple_browser_links);
        browser = (Browser) findViewById(R.id.browser);
        // The labels use the platform's one-line row layout.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        SimpleBrowserClickListener listener = new SimpleBrowserClickListener(this);
        findViewById(R.id.simple_browser_button).setOnClickListener(listener);
        findViewById(R.id.simple_browser_close).setOnClickListener(listener);
        findViewById(R.id.simple_browser_back).setOnClickListener(new SimpleBrowserOpenListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is hidden first, so the browser takes its place before the page starts loading.
        list.setVisibility(View.GONE);
        browser.setVisibility(View.VISIBLE);
        browser.loadUrl(urls[position]);
    }

    /** The contents button: the list again in the browser's place. */
    public static void handleButtonClick(SimpleBrowserList page) {
        page.browser.setVisibility(View.GONE);
        page.list.setVisibility(View.VISIBLE);
    }
}
