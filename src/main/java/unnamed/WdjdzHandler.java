/*
 * Handles messages for the Wdjdz page; every message first hides the shared waiting dialog. Code 0
 * shows the page message, 1 rebuilds the list, and 2 empties the adapter and shows a no-products
 * text. Code 102 handles a tap on a joined item's modify or remove button. It picks a tip, a
 * confirmation or an AppManager dispatch from the customer info and the row's ProductState.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

/*接收handler消息的类*/
public class WdjdzHandler extends Handler {
    final JDZWdjdzXiNan page;

    public WdjdzHandler(JDZWdjdzXiNan page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so every message, even one with an unknown code, closes the
        // waiting dialog.
        ProductManager.getInstance().dismissWaitingDialog();
        switch (msg.what) {
            case 0:
                page.showMessage();
                break;
            case 1:
                page.initList();
                break;
            case 2:
                // The adapter may not exist yet; when it does, it is emptied so stale rows
                // disappear before the message shows.
                if (JDZWdjdzXiNan.getAdapter(page) != null) {
                    JDZWdjdzXiNan.getAdapter(page).clear();
                }
                JDZWdjdzXiNan.message = "您还没有申请或者签约任何产品！";
                page.showMessage();
                break;
            case 102:
                // arg2 carries the id of the button that was tapped, and obj carries the row's
                // ProductState.
                int productType = msg.arg2;
                ProductState state = null;
                if (msg.obj instanceof ProductState) {
                    state = (ProductState) msg.obj;
                }
                String status = state.getStatus();
                RequestMessage message = new RequestMessage(0, 5011);
                if (productType == R.id.wdjdz_dialog_button_joined_item_modify_btn) {
                    // 修改
                    CustomerInfo khxxvo = ProductManager.getInstance().getCustomerInfo();
                    int productId = 0;
                    double amount = 0;
                    // Parse failures are swallowed and leave zeros. If the product id does not
                    // parse, the assets are never read, so amount stays 0 as well.
                    try {
                        if (khxxvo != null) {
                            productId = Integer.parseInt(khxxvo.getProductId());
                            String ljzc = khxxvo.getTotalAssets();
                            amount = Double.valueOf(ljzc);
                        }
                    } catch (Exception e1) {
                    }
                    if (state != null) {
                        // Status "1" stops here with the under-review message.
                        if ("1".equals(state.getStatus())) {
                            page.showMsgDialog("您申请的套餐正在审核中，请等待审核完成！", false);
                        } else if (khxxvo != null || (state != null && status != null && !"".equals(status) && !"5".equals(status))) {
                            if ("1".equals(status)) {
                                JDZWdjdzXiNan.showReviewTip(page);
                            } else if (amount < ProductManager.minAssets) {
                                JDZWdjdzXiNan.showAssetsTip(page, state);
                            } else {
                                // 当用户已加入当前流程屏蔽事件
                                if (ProductKind.jinzun.id <= productId) {
                                    JDZWdjdzXiNan.showJoinedTip(page);
                                } else {
                                    message.setTargetId(5003);
                                    AppManager.dispatch(message);
                                }
                            }
                        } else {
                            JDZWdjdzXiNan.showOpenAccountTip(page);
                        }
                    }
                } else if (productType == R.id.wdjdz_dialog_button_joined_item_confirm_remove_btn) {
                    // Remove with a status asks the page to confirm; without one the message is
                    // dispatched with target 5010.
                    if (status != null) {
                        JDZWdjdzXiNan.confirmRemove(page, state);
                    } else {
                        message.setTargetId(5010);
                        AppManager.dispatch(message);
                    }
                }
                break;
        }
    }
}
