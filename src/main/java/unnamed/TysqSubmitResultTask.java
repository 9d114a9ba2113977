/*
 * Delivers a submission result after closing the waiting dialog. A positive code shows the fixed
 * confirmation text with true. A zero or negative code shows the server's message with false.
 */
package unnamed;

class TysqSubmitResultTask implements Runnable {

    final TysqSubmitTask owner;
    final int code;
    final String message;

    TysqSubmitResultTask(TysqSubmitTask owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    public void run() {
        ProductManager.getInstance().dismissWaitingDialog();
        if (code > 0) {
            owner.page.showMsgDialog("您的申请书已提交审核，审核无误将于2个工作日内生效。", true);
        } else {
            owner.page.showMsgDialog(message, false);
        }
    }
}
