/*
 * Handler that turns numbered messages into updates of a transaction screen: query and notice
 * results, tip text, selection state, fund list visibility and the credit buy or credit sell
 * layout. The no-argument Handler constructor binds it to the Looper of the thread that creates
 * it, so every case runs on that thread and may touch views. Each case casts msg.obj to the type
 * it expects, so a sender must pair every code with the matching object. Codes outside 1 to 12 are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.GuoJinRzrqTransaction;

public class TransactionHandler extends Handler
{
    final GuoJinRzrqTransaction transaction;

    public TransactionHandler(GuoJinRzrqTransaction transaction)
    {
        super();
        this.transaction = transaction;
    }

    @Override
    public void handleMessage(Message msg)
    {
        LinearLayout fundContainer;

        switch (msg.what)
        {
            case 1:
                // Code 1 expects an AppointQueryResult and code 2 an AppointNoticeResult; each
                // result is passed on unchanged.
                GuoJinRzrqTransaction.handleQueryResult(this.transaction, (AppointQueryResult) msg.obj);
                break;
            case 2:
                GuoJinRzrqTransaction.handleNoticeResult(this.transaction, (AppointNoticeResult) msg.obj);
                break;
            case 3:
                // Code 3 clears with true and shows msg.obj in the tip view with the tip flag off.
                // It then passes the same text to handleTipMessage, even when no tip view exists.
                transaction.clear(true);

                if (GuoJinRzrqTransaction.getTipView(this.transaction) != null)
                {
                    GuoJinRzrqTransaction.setTipFlag(this.transaction, false);
                    GuoJinRzrqTransaction.getTipView(this.transaction).setText(
                            (String) msg.obj);
                }

                GuoJinRzrqTransaction.handleTipMessage(this.transaction, (String) msg.obj);
                break;
            case 4:
                GuoJinRzrqTransaction.applySelectionState(this.transaction, (SelectionState) msg.obj);
                break;
            case 5:
                // Code 5 shows the request_failed toast and does not read msg.obj.
                ToastMaker.makeText(transaction.getContext(),
                        transaction.getContext().getResources().getString(R.string.request_failed),
                        4000, 1).show();
                break;
            case 6:
                // Code 6 sets the reset flag before clearing, removes focus and shows msg.obj in
                // the tip view with the flag on. Unlike code 3, it does not call handleTipMessage.
                GuoJinRzrqTransaction.setResetFlag(this.transaction, true);
                transaction.clear(true);
                transaction.clearFocus();

                if(GuoJinRzrqTransaction.getTipView(this.transaction) != null)
                {
                    GuoJinRzrqTransaction.setTipFlag(this.transaction, true);
                    GuoJinRzrqTransaction.getTipView(this.transaction).setText((String)msg.obj);
                }

                break;
            case 7:
                // Code 7 accepts a message without fund data, and the container visibility is
                // still recomputed.
                if (msg.obj instanceof FundDataMessage)
                {
                    GuoJinRzrqTransaction.handleFundData(this.transaction, (FundDataMessage) msg.obj);
                }

                fundContainer = (LinearLayout) transaction.findViewById(R.id.fund_container);

                // On page type 4 the container keeps its current visibility. Otherwise an adapter
                // count of 0 hides it with GONE and any row shows it.
                if (GuoJinRzrqTransaction.getPageType(this.transaction) != 4)
                {
                    if (GuoJinRzrqTransaction.getListAdapter(this.transaction).getCount() <= 0)
                    {
                        fundContainer.setVisibility(View.GONE);
                    }
                    else
                    {
                        fundContainer.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 8:
                // Code 8 reverses code 6's flag: reset off, clear(false), and the text goes only
                // to handleTipMessage.
                GuoJinRzrqTransaction.setResetFlag(this.transaction, false);
                transaction.clear(false);
                GuoJinRzrqTransaction.handleTipMessage(this.transaction, (String) msg.obj);
                break;
            case 9:
                // Code 9 shows the stored pending tip, if there is one, instead of msg.obj.
                if (GuoJinRzrqTransaction.getPendingTip(this.transaction) != null)
                {
                    GuoJinRzrqTransaction.setTipFlag(this.transaction, true);
                    GuoJinRzrqTransaction.getTipView(this.transaction).setText(
                            GuoJinRzrqTransaction.getPendingTip(this.transaction));
                }
                break;
            case 10:
                // Code 10 checks credit buy first, so when both flags are set only the buy layout
                // applies; when neither is set nothing changes.
                if (GuoJinRzrqTransaction.isCreditBuy(this.transaction))
                {
                    LinearLayout levelOne = (LinearLayout) transaction.findViewById(R.id.transaction_level_one);
                    levelOne.setVisibility(View.GONE);

                    // The item container is looked up and stored on the transaction before it is
                    // hidden, so later getItemContainer calls return this view.
                    TextView textKuyongEdu = (TextView) transaction.findViewById(R.id.transaction_available_label);
                    GuoJinRzrqTransaction.setItemContainer(this.transaction,
                            (LinearLayout) transaction.findViewById(R.id.transaction_item_container));
                    GuoJinRzrqTransaction.getItemContainer(this.transaction).setVisibility(View.GONE);
                    textKuyongEdu.setText("可用余额 ");

                    GuoJinRzrqTransaction.setRequestCode(this.transaction, 1992);
                    GuoJinRzrqTransaction.setTitleLabel(this.transaction,
                            (TextView) transaction.findViewById(R.id.transaction_title));
                    GuoJinRzrqTransaction.getTitleLabel(this.transaction).setText("信用买入");
                    GuoJinRzrqTransaction.getTypeLabel(this.transaction).setText("信用");
                    // The type label gets its text but stays INVISIBLE, so it still takes its
                    // space in the layout.
                    GuoJinRzrqTransaction.getTypeLabel(this.transaction).setVisibility(View.INVISIBLE);
                    GuoJinRzrqTransaction.getActionButton(this.transaction).setText("信用买入");
                }
                else
                {
                    if (GuoJinRzrqTransaction.isCreditSell(this.transaction))
                    {
                        // Credit sell stores 1994 and, unlike credit buy, leaves the available
                        // label alone and renames the price label.
                        GuoJinRzrqTransaction.setRequestCode(this.transaction, 1994);

                        LinearLayout levelOne = (LinearLayout) transaction.findViewById(R.id.transaction_level_one);
                        levelOne.setVisibility(View.GONE);
                        GuoJinRzrqTransaction.setItemContainer(this.transaction,
                                (LinearLayout) transaction.findViewById(R.id.transaction_item_container));
                        GuoJinRzrqTransaction.getItemContainer(this.transaction).setVisibility(View.GONE);
                        GuoJinRzrqTransaction.setTitleLabel(this.transaction,
                                (TextView) transaction.findViewById(R.id.transaction_title));
                        GuoJinRzrqTransaction.getTitleLabel(this.transaction).setText("信用卖出");
                        GuoJinRzrqTransaction.getTypeLabel(this.transaction).setText("信用");
                        GuoJinRzrqTransaction.getTypeLabel(this.transaction).setVisibility(View.INVISIBLE);
                        GuoJinRzrqTransaction.getActionButton(this.transaction).setText("信用卖出");
                        GuoJinRzrqTransaction.getPriceLabel(this.transaction).setText("跌停价");

                    }
                }

                break;
            case 11:
                // Code 11 hides the hint with GONE, which also frees its layout space.
                GuoJinRzrqTransaction.getHintView(transaction).setVisibility(View.GONE);
                break;
            case 12:
                // Code 12 passes an AppointNoticeResult to updateNoticeResult, not to
                // handleNoticeResult as code 2 does.
                GuoJinRzrqTransaction.updateNoticeResult(this.transaction, (AppointNoticeResult) msg.obj);
        }
    }
}
