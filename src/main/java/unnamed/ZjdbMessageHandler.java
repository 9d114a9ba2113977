/*
 * Dispatches messages for a zjZjdb view: 4 passes on a query result, 6 shows a failure toast, 7
 * resets the form and 8 starts a query.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbMessageHandler extends Handler {

	final zjZjdb host;

	public ZjdbMessageHandler(final zjZjdb host) {
		super();
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// Other payload types are ignored.
			if (msg.obj instanceof AppointQueryResult) {
				zjZjdb.handleQueryResult(host, (AppointQueryResult) msg.obj);
			}
			break;

		case 6:
			// 显示查询失败提示
			ToastMaker.makeText(
					host.getContext(),
					host.getContext().getResources()
							.getString(R.string.zjdb2_notice_query_fail),
					4000, 1).show();
			break;

		case 7:
			// 重置界面输入状态
			zjZjdb.resetSelector(host, zjZjdb.getSourceSelector(host), zjZjdb.getSourceOptions(host), 0);
			zjZjdb.resetSelector(host, zjZjdb.getTargetSelector(host), zjZjdb.getTargetOptions(host), 0);
			zjZjdb.getInputView(host).setText("");
			zjZjdb.setSourceIndex(host, 0);
			zjZjdb.setTargetIndex(host, 0);
			zjZjdb.setNeedRefresh(host, true);
			// 通知数据列表刷新
			post(new DelayedRefreshTask(this));
			break;

		case 8:
			// 向服务器发送查询请求
			post(new DelayedQueryTask(this));
			break;

		default:
			break;
		}
	};

}
