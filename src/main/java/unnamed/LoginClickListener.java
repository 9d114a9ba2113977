/*
 * Click handler for the login dialog. When both the account and password fields are non-empty, it
 * saves the account, sends a two-control request and closes the dialog. Otherwise it shows a toast
 * saying that the account or password is empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class LoginClickListener implements View.OnClickListener {
   final RzrqFirstPage page;
   final EditText accountField;
   final EditText passwordField;
   
   public LoginClickListener(final RzrqFirstPage page,
         final EditText accountField, final EditText passwordField) {
      this.page = page;
      this.accountField = accountField;
      this.passwordField = passwordField;
   }
   
   public void onClick(View v) {
      StringBuffer buf = new StringBuffer("");
      String account = accountField.getText().toString();
      String password = passwordField.getText().toString();
      if ((account != null && !"".equals(account))
            && (password != null && !"".equals(password))) {
         RzrqFirstPage.saveAccount(page, account);
         // Control 36611 carries the account and 36612 the password, one key=value per line.
         // Account 1234 and password abcd give
         // ctrlcount=2\nctrlid_0=36611\nctrlvalue_0=1234\nctrlid_1=36612\nctrlvalue_1=abcd.
         buf.append("ctrlcount=2\nctrlid_0=36611\nctrlvalue_0=")
               .append(account).append(
                     "\nctrlid_1=36612\nctrlvalue_1=").append(password);
         AppManager.sendRequest(2647, 21430,
                  RzrqFirstPage.getPageInstanceId(page), buf.toString());
         // The dialog closes as soon as the send call returns.
         RzrqFirstPage.getDialog(page).dismiss();
      } else {
         Toast.makeText(page.getContext(), "账号或密码为空！", 2000).show();
      }
   }
}
