/*
 * When run, submits the page's application form. It builds form fields from the customer's branch
 * and id, the product id and today's date, and posts them to ServerConfig.applyUrl. It reads code
 * and message from the reply's "result" object and passes them to the page in a
 * TysqSubmitResultTask. Any exception along the way takes the error path instead: a fixed error
 * text is stored and message 0 goes to the page's UI handler.
 */
package unnamed;

import android.os.Message;

import com.evtanix.android.component.xinan.JDZTysqXinan;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TysqSubmitTask implements Runnable {
    final JDZTysqXinan page;

    public TysqSubmitTask(JDZTysqXinan tysqXinan) {
        page = tysqXinan;
    }

    public void run() {
        Message msg = new Message();
        ArrayList params = new ArrayList();
        int code;
        String message;
        JSONObject jsonObject;
        String response;
        try {
            params.add(new BasicNameValuePair("yyb", JDZTysqXinan.getCustomerInfo(page).getBranchId()));
            params.add(new BasicNameValuePair("ddly", "3"));
            params.add(new BasicNameValuePair("khh", JDZTysqXinan.getCustomerInfo(page).getCustomerId()));
            params.add(new BasicNameValuePair("fwcp", "" + JDZTysqXinan.getProductId(page)));
            params.add(new BasicNameValuePair("djr", "10"));
            params.add(new BasicNameValuePair("djrq", JDZTysqXinan.formatDate(page, "yyyyMMdd")));
            params.add(new BasicNameValuePair("wzdyid", "-1"));
            // A failing request, or a reply that is not a JSON object with a "result" object,
            // throws here and ends in the catch block.
            response = HttpUtils.post(ServerConfig.applyUrl, params, 1);
            JSONObject reply = new JSONObject(response);
            jsonObject = reply.getJSONObject("result");
            message = jsonObject.optString("message");
            // getInt throws when code is missing, sending the run to the error path, while a
            // missing message just becomes an empty string.
            code = jsonObject.getInt("code");
            // The result is not shown here; it is handed to page.post as a separate task.
            page.post(new TysqSubmitResultTask(this, code, message));
        } catch (Exception e) {
            msg.what = 0;
            // The error text is stored before sending, so whoever handles message 0 reads the new
            // text.
            JDZTysqXinan.setMessage("提交申请信息出错！");
            JDZTysqXinan.getUiHandler(page).sendMessage(msg);
            e.printStackTrace();
        }
    }
}
