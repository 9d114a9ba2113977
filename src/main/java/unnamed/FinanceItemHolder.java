package unnamed;

import android.widget.TextView;

/**
 * View Holder pattern
 * 
 * 
 */
final class FinanceItemHolder {
	/**
	 * 产品状态
	 */
	TextView statusView;
	/**
	 * 产品名称
	 */
	TextView nameView;
	/**
	 * 预期收益率
	 */
	TextView rateView;
	/**
	 * 认购起点
	 */
	TextView startView;
	/**
	 * 投资期限
	 */
	TextView endView;
	/**
	 * 风险评级
	 */
	TextView riskView;
}
