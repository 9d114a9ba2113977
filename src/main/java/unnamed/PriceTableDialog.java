/*
 * Shows a dialog that frames a caller-supplied price table layout with a themed title bar and
 * close button, then starts the table's data request. show builds a new Dialog only when none is
 * showing, applies the theme colors, calls the optional ShowListener just before displaying, and
 * attaches close and dismiss listeners that receive this object. dismiss and setGravity act on the
 * last dialog created, so they do nothing before the first show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.GGDetailPriceTable;
import com.evtanix.android.component.GZDetailPriceTable;

public class PriceTableDialog {
    /**
     * Most recent dialog; it stays set after dismissal, so show checks isShowing rather than null
     * alone.
     */
    Dialog dialog;

    ShowListener callback;

    public void show(Context context, int layoutId, StockInfo info) {
        // A second call while the dialog is up, a null context or a zero layout id returns without
        // doing anything.
        if ((dialog == null || !dialog.isShowing()) && context != null && layoutId != 0) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            ViewGroup priceTableLayout = (ViewGroup) mInflater.inflate(R.layout.pricetabledialog_layout, null);
            // The caller's layout must have a LinearLayout root, or this cast throws
            // ClassCastException.
            LinearLayout contentView = (LinearLayout) mInflater.inflate(layoutId, null);
            dialog = new Dialog(context, R.style.Dialog);
            dialog.setContentView(priceTableLayout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            RelativeLayout layout = (RelativeLayout) priceTableLayout.findViewById(R.id.content);
            // The supplied layout is inserted at its own wrapped size inside the frame's content
            // area.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(contentView, lp);
            Button closeButton = (Button) priceTableLayout.findViewById(R.id.buttonClose);
            closeButton.setOnClickListener(new PriceTableCloseListener(this));
            applyTheme(context, priceTableLayout);
            // context must be an Activity; for a finishing activity the dialog is not shown,
            // though the table request below still runs.
            if (!((Activity) context).isFinishing()) {
                if (callback != null) {
                    callback.onShow();
                }
                dialog.show();
            }

            // The GG table id is looked up first, and the GZ id is tried only when the layout has
            // no view with the GG id; either table gets the stock info and starts its request.
            RelativeLayout view = (RelativeLayout) contentView.findViewById(R.id.gg_price_table_layout);
            if (view != null) {
                if (view instanceof GGDetailPriceTable) {
                    GGDetailPriceTable ggPriceTable = (GGDetailPriceTable) view;
                    ggPriceTable.parseRuntimeParam(new RuntimeParam(1, info));
                    ggPriceTable.request();
                }
            } else {
                view = (RelativeLayout) contentView.findViewById(R.id.gz_price_table_layout);
                if (view instanceof GZDetailPriceTable) {
                    GZDetailPriceTable gzPriceTable = (GZDetailPriceTable) view;
                    gzPriceTable.parseRuntimeParam(new RuntimeParam(1, info));
                    gzPriceTable.request();
                }
            }

            // view is the table that was found, or null when neither id is in the layout.
            dialog.setOnDismissListener(new PriceTableDialogDismissListener(this, view));
        }
    }

    /**
     * 设置对话框的主题颜色
     */
    private void applyTheme(Context context, ViewGroup priceTableLayout) {
        if (priceTableLayout != null) {
            // Three colors are looked up once: title text, divider lines and background.
            int textColor = ThemeUtils.getColor(context, R.color.dialog_title_color_changzhu);
            int divideColor = ThemeUtils.getColor(context, R.color.divide_line_color);
            int dialogBackgroundColor = ThemeUtils.getColor(context, R.color.dialog_title_view_bg);
            priceTableLayout.setBackgroundColor(dialogBackgroundColor);
            View leftLine = priceTableLayout.findViewById(R.id.line_left);
            if (leftLine != null) {
                leftLine.setBackgroundColor(divideColor);
            }
            View rightLine = priceTableLayout.findViewById(R.id.line_right);
            if (rightLine != null) {
                rightLine.setBackgroundColor(divideColor);
            }
            View buttonClose = priceTableLayout.findViewById(R.id.buttonClose);
            if (buttonClose != null) {
                ((TextView) buttonClose).setTextColor(textColor);
            }
            ViewGroup titleLayout = (ViewGroup) priceTableLayout.findViewById(R.id.title_layout);
            if (titleLayout != null) {
                titleLayout.setBackgroundColor(dialogBackgroundColor);
                int num = titleLayout.getChildCount();
                // Only direct children of the title bar are styled: text views get the title
                // color, other non-group views are painted as divider lines, and nested groups are
                // left as they are.
                for (int i = 0; i < num; i++) {
                    View v = titleLayout.getChildAt(i);
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(textColor);
                    } else {
                        if (!(v instanceof ViewGroup)) {
                            v.setBackgroundColor(divideColor);
                        }
                    }
                }
            }
        }
    }

    public void setGravity(int gravity) {
        if (dialog != null) {
            // Only has an effect after show has created a dialog.
            Window window = dialog.getWindow();
            window.setGravity(gravity);
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The listener is called from show just before the dialog appears, and only when it is
     * actually shown.
     */
    public void setCallback(ShowListener callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

}
