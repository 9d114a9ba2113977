/*
 * Lists the NEEQ intent orders of one code. The code watcher uses canQuery, isDigital and
 * isXinSBStockCode to decide when to look a code up, and queryStock posts the lookup to
 * SbyxMessageHandler. requestList asks for a window of rows, and each reply table replaces the
 * model through showRows. request sends nothing, so the list stays empty until a code is looked
 * up; onForeground asks again for the last code.
 */
package com.evtanix.android.weituo.component.xsb;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.BackKeyListener;
import unnamed.CodeChecker;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.ErrorStruct;
import unnamed.FundDataMessage;
import unnamed.HeaderRefresher;
import unnamed.HeaderUpdater;
import unnamed.ItemData;
import unnamed.MessageToast;
import unnamed.NoResultToast;
import unnamed.ResourceToast;
import unnamed.SbyxListener;
import unnamed.SbyxMessageHandler;
import unnamed.SbyxModel;
import unnamed.StockCodeWatcher;
import unnamed.TablePage;
import unnamed.ViewHolder;

/**
 * The NEEQ intent orders of a code (frame 2959, 意向单查询): typing a whole code lists them
 * (2959/20108), twenty at a time; a tapped order is taken up on the deal-confirm page.
 */
public class XinSBYXDCX extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Pairs by index with COLUMN_NAMES for fill and for the header.
     */
    private static final int[] COLUMN_IDS = {2102, 2103, 2109, 2128, 2129, 36720, 36721};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "方向", "价格", "数量", "约定序号", "席位"};

    private final SbyxMessageHandler handler = new SbyxMessageHandler(this);
    private EditText codeInput;
    private ItemData keyboard;
    /**
     * Starts true, so canQuery allows the first whole code regardless of stockCode.
     */
    private boolean editing = true;
    private String lastText;
    /**
     * The code last listed. onForeground asks again for it, and canQuery compares the field
     * against it.
     */
    private String stockCode;
    /**
     * Set from a notice and read by MessageToast through getTipMessage.
     */
    private String tipMessage;

    public XinSBYXDCX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An empty model is set before any reply arrives, so the table always has one.
        model = new SbyxModel(this);
        codeInput = (EditText) findViewById(R.id.sbyx_code_input);
        codeInput.addTextChangedListener(new StockCodeWatcher(this));
        codeInput.setOnKeyListener(new BackKeyListener(this));
        keyboard = new ItemData(getContext(), 0);
        keyboard.setView(codeInput);
    }

    /** A row is tapped to take its order up. */
    @Override
    protected void bindRow(View row, int position) {
        // The holder and listener are created once per row view; recycled views only get their
        // position updated.
        if (row.getTag() == null) {
            SbyxListener listener = new SbyxListener(this);
            ViewHolder holder = new ViewHolder(this);
            holder.itemView = row;
            row.setTag(holder);
            row.setOnClickListener(listener);
        }
        ((ViewHolder) row.getTag()).position = position;
    }

    /** Back on the page, the list shows again, and the code's orders are asked for anew. */
    @Override
    public void onForeground() {
        post(new HeaderRefresher(this));
        if (stockCode != null) {
            requestList(this, stockCode, 0, 20);
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            FundDataMessage table = (FundDataMessage) data;
            // An empty table posts the toast, yet still replaces the old rows below, leaving the
            // list empty.
            if (table.getRowCount() == 0) {
                post(new NoResultToast(this));
            }
            SbyxModel rows = new SbyxModel(this);
            fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
            showRows(rows, new HeaderUpdater(this, rows, COLUMN_NAMES));
        } else if (data instanceof AppointNoticeResult) {
            tipMessage = ((AppointNoticeResult) data).getContent();
            post(new MessageToast(this));
        } else if (data instanceof ErrorStruct) {
            post(new ResourceToast(this));
        }
    }

    public boolean isDigital(String text) {
        // Needs at least one digit and nothing else: "" and "00a1" give false, "430001" gives
        // true.
        return text.matches("[0-9]+");
    }

    public boolean isXinSBStockCode(String code) {
        return CodeChecker.isStockCode(code);
    }

    /** Back closes the keyboard first; true when it did. */
    public static boolean handleBackKey(XinSBYXDCX owner) {
        // Back is consumed only to close an active keyboard; false leaves the key to its usual
        // handling.
        if (owner.keyboard.isActive()) {
            setPopupVisible(owner, false, null);
            return true;
        }
        return false;
    }

    public static int[] getHeaderIds(XinSBYXDCX owner) {
        return COLUMN_IDS;
    }

    /** Opens or closes the code keyboard. */
    public static void setPopupVisible(XinSBYXDCX owner, boolean visible, Object anchor) {
        if (visible) {
            owner.keyboard.activate(true, owner.getContext());
        } else {
            owner.keyboard.deactivate();
        }
    }

    /** Asks for a code's intent orders, count of them from start. */
    public static void requestList(XinSBYXDCX owner, String code, int start, int count) {
        // Lines are separated by \r\n here. For example, code 430001, start 0 and count 20 send
        // startrow=0 and rowcount=20.
        owner.send(2959, 20108, "ctrlcount=1\r\nctrlid_0=36714\r\nctrlvalue_0=" + code + "\r\nstartrow=" + start + "\r\nrowcount=" + count);
    }

    public static EditText getCodeInput(XinSBYXDCX owner) {
        return owner.codeInput;
    }

    public static void setEditing(XinSBYXDCX owner, boolean editing) {
        owner.editing = editing;
    }

    /** A whole code is looked up when the user has been typing it, or when it is not the one listed. */
    public static boolean canQuery(XinSBYXDCX owner) {
        // With editing false, the field showing 430001 and stockCode 430001, the result is false.
        // Any other text, or a null stockCode, gives true.
        return owner.editing || !owner.codeInput.getText().toString().equals(owner.stockCode);
    }

    public static String getTipMessage(XinSBYXDCX owner) {
        return owner.tipMessage;
    }

    public static void setLastText(XinSBYXDCX owner, String text) {
        owner.lastText = text;
    }

    /** Says that nothing matches, and empties the list. */
    public static void showNoResult(XinSBYXDCX owner) {
        owner.post(new NoResultToast(owner));
        SbyxModel empty = new SbyxModel(owner);
        owner.model = empty;
        new HeaderUpdater(owner, empty, COLUMN_NAMES).run();
    }

    public static void setStockCode(XinSBYXDCX owner, String code) {
        owner.stockCode = code;
    }

    /** Looks a code up through the page's handler: 1 as typed, 2 also putting it in the field. */
    public static void queryStock(XinSBYXDCX owner, String code, int type) {
        // The type becomes the message's "what" and the code its object, queued on the page's
        // handler.
        Message message = Message.obtain(owner.handler, type, code);
        owner.handler.sendMessage(message);
    }
}
