/*
 * A view whose send button reads the typed feedback and turns a blank one away with a toast.
 * Otherwise it posts the text to the server and toasts the server's message whatever the outcome,
 * and only a success dispatches the closing action.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.ActionMessage;
import unnamed.AppManager;
import unnamed.NetworkTask;
import unnamed.ToastMaker;

/**
 * The feedback form (frame 2631): its text goes to the server (2631/1), whose answer shows; after
 * it is taken the page closes.
 */
public class FeedbackForm extends LinearLayout implements View.OnClickListener {

    public FeedbackForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimming and turning line breaks into spaces makes the text a single line, so input made
        // only of spaces and line breaks counts as empty.
        String text = ((EditText) findViewById(R.id.feedback_content)).getText().toString().trim().replace('\n', ' ');
        if (text.isEmpty()) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.feedback_empty), 2000, 0).show();
            return;
        }
        NetworkTask.send(2631, 1, "content=" + text, (ok, message) -> {
            ToastMaker.makeText(getContext(), message, 2000, 0).show();
            if (ok) {
                AppManager.dispatch(new ActionMessage(1));
            }
        });
    }
}
