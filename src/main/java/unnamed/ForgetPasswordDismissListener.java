package unnamed;

import android.content.DialogInterface;

//忘记密码-监听器
class ForgetPasswordDismissListener implements DialogInterface.OnDismissListener {
    final ForgetPasswordCheckTask owner;

    ForgetPasswordDismissListener(ForgetPasswordCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sends the fixed request through AppManager whenever the dialog goes away, however it
        // was closed.
        AppManager.getRuntime().sendRequest(2054, 2);
    }

}
