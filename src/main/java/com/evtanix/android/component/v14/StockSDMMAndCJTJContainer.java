/*
 * A RelativeLayout container that, once inflated, sets up an action bar and two child views and
 * may fetch payment configuration for its navigation type. The attribute constructor computes user
 * flags; inflation then requests config only when the flag for this navigation type is absent. The
 * listener callback stores the returned map and pay type, then detaches itself, and posts a
 * PayActionTask when pendingLayout is set. The pay-type branch reads those stored fields, so it
 * depends on the callback having run first.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.component.CJTJList;
import com.evtanix.android.component.PageStockSDMM;
import com.evtanix.android.component.TejiBuyDescriptionDialog;

import java.util.HashMap;

import unnamed.ConfigManager;
import unnamed.EventData;
import unnamed.PayActionTask;
import unnamed.PayConfigListener;
import unnamed.PayConfigRequest;
import unnamed.PayDialog;
import unnamed.RequestBase;
import unnamed.RequestMessage;
import unnamed.RequestSender;
import unnamed.UserInfo;

public class StockSDMMAndCJTJContainer extends RelativeLayout implements View.OnClickListener, PayConfigListener {
    private GGActionbarInitialize actionBar = null;
    private CJTJList cjtjList;
    private PageStockSDMM stockSdmmPage;

    private boolean canPurchase;
    private int naviType = 0;
    private boolean prevDisabled;
    private String requestParam;
    private PayConfigRequest dataRequest;
    private HashMap payConfigData;
    private int payType;
    private String userAccount;

    private boolean pendingLayout = false;

    /**
     * Static entry to the pay-type branch for code outside the class; payType and payConfigData
     * must already be filled by receiveSMSPayConfigData.
     */
    public static void performPayAction(StockSDMMAndCJTJContainer container) {
        container.handlePayAction();
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression; it is
     * read only when config data arrives.
     */
    public static boolean setPendingLayout(StockSDMMAndCJTJContainer container, boolean pendingLayout) {
        container.pendingLayout = pendingLayout;
        return pendingLayout;
    }

    public StockSDMMAndCJTJContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StockSDMMAndCJTJContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only this constructor reads the navigation type (default 0) and sets
        // up the flags; the other constructors leave naviType at 0 and both flags false.
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.StockSDMMAndCJTJContainer);
        naviType = styled.getInt(R.styleable.StockSDMMAndCJTJContainer_naviType, 0);
        styled.recycle();
        // Must follow reading naviType, because hasPrevFlag uses naviType - 1 as the flag index.
        initContext();
    }

    public StockSDMMAndCJTJContainer(Context context) {
        super(context);
    }

    private Context mContext;

    private void initContext() {
        initFlags(mContext);
    }

    private void initFlags(Context context) {
        // prevDisabled ends up true for a signed-out user or a flag string too short to hold the
        // index, which makes initViews request pay config.
        prevDisabled = !hasPrevFlag();
        canPurchase = isPurchaseAllowed();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        actionBar = (GGActionbarInitialize) findViewById(R.id.ggactionbar);
        actionBar.initNaviBar(getContext(), 1);
        initViews();
    }

    private void initViews() {
        stockSdmmPage = (PageStockSDMM) findViewById(R.id.stock_dingshiding_zhuiji);
        cjtjList = (CJTJList) findViewById(R.id.cpfx_cjtj);
        // Config is requested only when the navigation flag is absent.
        if (prevDisabled) {
            requestPayConfig(true);
        }
    }

    private void requestPayConfig(boolean isInit) {
        String userName = RequestSender.getUserInfo().getMobile();
        // Without a mobile number no request is built and dataRequest stays null.
        if (userName == null || userName.equals("")) {
            return;
        }
        requestParam = ConfigManager.getInstance().getPayConfigParam(naviType);
        if (requestParam != null) {
            dataRequest = new PayConfigRequest();
            dataRequest.setParam(requestParam);
            dataRequest.setListener(this);
            // The only caller, initViews, passes true, so start() is the path taken; request() is
            // used for any other call.
            if (isInit) {
                dataRequest.start();
            }
            else {
                dataRequest.request();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void receiveSMSPayConfigData(HashMap data) {
        UserInfo serverVo = RequestSender.getUserInfo();
        if (serverVo != null) {
            // If user info is null, userAccount keeps its previous value.
            userAccount = serverVo.getAccountName().trim();
        }
        payConfigData = data;
        // The entry under the third dataIDS key must be an Integer; a missing entry makes the
        // unboxing throw.
        payType = (Integer) payConfigData.get(TejiBuyDescriptionDialog.dataIDS[2]);
        if (pendingLayout) {
            post(new PayActionTask(this));
        }
        // Removing the listener limits handling to one delivery per request.
        dataRequest.removeListener(this);
    }

    private void handlePayAction() {
        // Three types share the dialog; a pay type matching none of the five constants does
        // nothing.
        if (payType == TejiBuyDescriptionDialog.ONESENDSMS || payType == TejiBuyDescriptionDialog.GOTOJINGDOU || payType == TejiBuyDescriptionDialog.URLBUY) {

            new PayDialog(payConfigData).show(RequestSender.getContainer().getActivity().getFragmentManager(), "dialog");

        }
        else if (payType == TejiBuyDescriptionDialog.TWOSENDSMS) {
            // This branch and the next differ only in message id; both wrap the whole config map
            // in EventData.
            RequestBase request = new RequestMessage(1, 1719);
            request.setParam(new EventData(0, payConfigData));
            RequestSender.dispatch(request);

        }
        else if (payType == TejiBuyDescriptionDialog.THREESENDSMS) {
            RequestBase request = new RequestMessage(1, 1720);
            request.setParam(new EventData(0, payConfigData));
            RequestSender.dispatch(request);
        }
    }

    private boolean isPurchaseAllowed() {
        UserInfo info = RequestSender.getUserInfo();
        return info != null && !info.needsSignIn();
    }

    // True when the user's flag string has '1' at the given index.
    private boolean isFlagSetAt(int index) {
        if (index < 0) {
            return false;
        }
        UserInfo info = RequestSender.getUserInfo();
        String flagString = info != null ? info.getFlags() : null;
        // With flags "0101" and naviType 2 the index is 1, giving true; naviType 0 gives index -1
        // and returns false above.
        if ((flagString != null ? flagString.length() : 0) <= index) {
            return false;
        }
        return flagString.charAt(index) == '1';
    }

    private boolean hasPrevFlag() {
        UserInfo info = RequestSender.getUserInfo();
        // Navigation type 1 maps to the first flag character, since the index is naviType - 1.
        return info != null && !info.needsSignIn() && isFlagSetAt(naviType - 1);
    }

}
