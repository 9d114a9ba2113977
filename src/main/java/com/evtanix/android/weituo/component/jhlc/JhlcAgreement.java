/*
 * Requests the agreement text when the container calls request, and sends the signing when the
 * sign button is tapped. Both use the same frame with page 1 or 2 and this view's registered
 * instance id. Replies come back as notices and are handled on the UI thread. A missing instance
 * id is logged instead of sent, so nothing reaches the server and the page stays as it is.
 */
package com.evtanix.android.weituo.component.jhlc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.RequestMessage;
import unnamed.ToastMaker;

/**
 * The collective wealth agreement (理财协议, frame 2642): the server's text (2642/1) and its
 * signing (2642/2), after which the wealth menu (3042) opens for the account.
 */
public class JhlcAgreement extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    public JhlcAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.jhlc_agreement_sign).setOnClickListener(v -> send(2));
    }

    private void send(int page) {
        try {
            // The body is empty both for the text request and for the signing.
            AppManager.sendRequest(2642, page, ComponentRegistry.getInstanceId(this), "");
        } catch (NetworkException e) {
            Logger.error("JhlcAgreement", "no instance id: " + e);
        }
    }

    @Override
    public void request() {
        send(1);
    }

    /** The text (3067); a signing done (3000) opens the menu, a refusal shows the server's message. */
    @Override
    public void receive(DataStruct data) {
        if (data instanceof AppointNoticeResult) {
            AppointNoticeResult notice = (AppointNoticeResult) data;
            // Posted so the text view, the dispatch and the toast run on the UI thread, whatever
            // thread delivered the reply. Any other notice id, a refusal included, becomes a
            // toast.
            post(() -> {
                if (notice.getId() == 3067) {
                    ((TextView) findViewById(R.id.jhlc_agreement_text)).setText(notice.getContent());
                } else if (notice.getId() == 3000) {
                    AppManager.dispatch(new RequestMessage(0, 3042));
                } else {
                    ToastMaker.makeText(getContext(), notice.getContent(), 2000, 0).show();
                }
            });
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}
