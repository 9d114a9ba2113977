/*
 * Runnable that acts on a status code. Unless the code is "0", it dispatches a request message
 * whose id, parameter and target are all the page's frame id. For "0" it shows the page's tip
 * dialog.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcFirstPage;

public class FirstPageLoadTask implements Runnable
{
    final JhlcFirstPage page;
    final String code;
    
    public FirstPageLoadTask(final JhlcFirstPage page, final String code) {
        this.page = page;
        this.code = code;
    }
    
    @Override
    public void run() {
        // The comparison is written as "0".equals, so a null code takes the dispatch branch
        // instead of throwing.
        if (!"0".equals(this.code)) {
            final RequestMessage requestMessage = new RequestMessage(0, JhlcFirstPage.getFrameId(this.page));
            requestMessage.setParam(new EventData(5, Integer.valueOf(JhlcFirstPage.getFrameId(this.page))));
            requestMessage.setTargetId(JhlcFirstPage.getFrameId(this.page));
            AppManager.dispatch(requestMessage);
        }
        else {
            JhlcFirstPage.showTipDialog(this.page);
        }
    }
}
