/*
 * Maps frame ids to the layout to inflate and the title to show, in one static SparseArray filled
 * when the class loads. PageFrame.create reads an entry through get to inflate a page, and
 * isDefined tells whether an id has an entry. getMappedPageId gives the frame to switch to when
 * the screen turns. An unknown id gives null from get, false from isDefined and 0 from
 * getMappedPageId.
 */
package unnamed;

import android.content.res.Configuration;
import android.util.SparseArray;

import com.evtanix.plat.android.R;

/**
 * The frame table: each frame id's layout and title, and its twin in the other orientation.
 */
public class PageDefinitions {

    /**
     * One table entry. A Def may be shared by several ids, and those ids then get the same layout,
     * title and twins.
     */
    static final class Def {
        /**
         * Layout resource that PageFrame.create inflates for the frame.
         */
        final int layout;
        /**
         * String resource for the frame's default title.
         */
        final int title;
        /**
         * Frame to switch to in landscape, or 0 when the frame has none.
         */
        final int landscapeId;
        /**
         * Frame to switch to in portrait, or 0 when the frame has none.
         */
        final int portraitId;

        Def(int layout, int title, int landscapeId, int portraitId) {
            this.layout = layout;
            this.title = title;
            this.landscapeId = landscapeId;
            this.portraitId = portraitId;
        }
    }

    /**
     * Keyed by frame id. SparseArray keeps its keys sorted whatever order they are put in, so get
     * is a binary search and the put order below matters only where an entry is read back.
     */
    private static final SparseArray<Def> defs = new SparseArray<>();

    static {
        // Most frames have no twin in either orientation and pass 0 for both, so getMappedPageId
        // answers 0 for them.
        defs.put(1724, new Def(R.layout.page_index_setting, R.string.frame_index_setting, 0, 0));
        defs.put(1725, new Def(R.layout.page_tech_setting, R.string.frame_tech_setting, 0, 0));
        defs.put(2060, new Def(R.layout.page_system_config, R.string.frame_more, 0, 0));
        defs.put(2066, new Def(R.layout.page_exchange_setting, R.string.frame_more_settings, 0, 0));
        defs.put(2284, new Def(R.layout.page_power_saving, R.string.frame_power_saving, 0, 0));
        defs.put(2287, new Def(R.layout.page_change_server, R.string.frame_change_server, 0, 0));
        defs.put(2900, new Def(R.layout.page_push_setting, R.string.frame_push_setting, 0, 0));
        // The only frame with a landscape twin: in landscape, 2204 maps to 2214.
        defs.put(2204, new Def(R.layout.page_stock, R.string.frame_stock, 2214, 0));
        defs.put(2208, new Def(R.layout.page_index, R.string.frame_index, 0, 0));
        defs.put(2210, new Def(R.layout.page_f10, R.string.frame_f10, 0, 0));
        defs.put(2211, new Def(R.layout.page_prewarning, R.string.frame_prewarning, 0, 0));
        defs.put(2212, new Def(R.layout.page_prewarning_list, R.string.frame_prewarning_list, 0, 0));
        defs.put(2213, new Def(R.layout.page_message_center, R.string.frame_message_center, 0, 0));
        // 2214 points back to 2204 for portrait, so turning the screen twice returns to the start:
        // 2204 to 2214 to 2204.
        defs.put(2214, new Def(R.layout.page_kline_land, R.string.frame_kline_land, 0, 2204));
        // 2215 also maps to 2204 in portrait. But 2204's landscape twin is 2214, so turning back
        // from 2204 never reaches 2215.
        defs.put(2215, new Def(R.layout.page_fenshi_land, R.string.frame_fenshi_land, 0, 2204));
        defs.put(2216, new Def(R.layout.page_premium_sdmm, R.string.frame_premium_sdmm, 0, 0));
        defs.put(2217, new Def(R.layout.page_premium_cjtj, R.string.frame_premium_cjtj, 0, 0));
        defs.put(2298, new Def(R.layout.page_selfcode_setting, R.string.frame_selfcode, 0, 0));
        defs.put(2300, new Def(R.layout.page_first_page, R.string.frame_home, 0, 0));
        defs.put(2301, new Def(R.layout.page_stock_search, R.string.frame_search, 0, 0));
        defs.put(2400, new Def(R.layout.page_market, R.string.frame_market, 0, 0));
        defs.put(2401, new Def(R.layout.page_dde, R.string.frame_dde, 0, 0));
        defs.put(2402, new Def(R.layout.page_futures, R.string.frame_futures, 0, 0));
        defs.put(2403, new Def(R.layout.page_sector, R.string.frame_sector, 0, 0));
        defs.put(2602, new Def(R.layout.page_weituo_login, R.string.frame_weituo_login, 0, 0));
        defs.put(3060, new Def(R.layout.page_verify_phone, R.string.frame_verify_phone, 0, 0));
        // One Def object serves three frame ids, so 2607, 2075 and 2702 inflate the same layout
        // with the same title.
        Def tradeHome = new Def(R.layout.page_weituo_first_page, R.string.frame_weituo_home, 0, 0);
        defs.put(2607, tradeHome);
        defs.put(2075, tradeHome);
        defs.put(2702, tradeHome);
        defs.put(2611, new Def(R.layout.page_weituo_history, R.string.frame_weituo_history, 0, 0));
        defs.put(2621, new Def(R.layout.page_weituo_transfer_result, R.string.frame_weituo_transfer_result, 0, 0));
        defs.put(2952, new Def(R.layout.page_xinsb_transaction_1, R.string.frame_xsb_intent_buy, 0, 0));
        defs.put(2953, new Def(R.layout.page_xinsb_transaction_2, R.string.frame_xsb_intent_sell, 0, 0));
        defs.put(2954, new Def(R.layout.page_xinsb_transaction_3, R.string.frame_xsb_fixed_buy, 0, 0));
        defs.put(2955, new Def(R.layout.page_xinsb_transaction_4, R.string.frame_xsb_fixed_sell, 0, 0));
        defs.put(2956, new Def(R.layout.page_xinsb_transaction_5, R.string.frame_xsb_confirm_buy, 0, 0));
        defs.put(2957, new Def(R.layout.page_xinsb_transaction_6, R.string.frame_xsb_confirm_sell, 0, 0));
        // An id with no entry, such as 2958, gives null from get, and PageFrame.create then
        // returns null for it.
        defs.put(2959, new Def(R.layout.page_xinsb_yxdcx, R.string.frame_xsb_intents, 0, 0));
        defs.put(2647, new Def(R.layout.page_rzrq_first_page, R.string.frame_rzrq_home, 0, 0));
        defs.put(2672, new Def(R.layout.page_rzrq_menu, R.string.frame_rzrq_menu, 0, 0));
        defs.put(2673, new Def(R.layout.page_rzrq_zrt_menu, R.string.frame_rzrq_zrt_menu, 0, 0));
        defs.put(3140, new Def(R.layout.page_rzrq_chicang, R.string.frame_rzrq_chicang, 0, 0));
        defs.put(3141, new Def(R.layout.page_rzrq_mqhq, R.string.frame_rzrq_mqhq, 0, 0));
        defs.put(3142, new Def(R.layout.page_rzrq_sold, R.string.frame_rzrq_sold, 0, 0));
        defs.put(3143, new Def(R.layout.page_rzrq_zjhq, R.string.frame_rzrq_zjhq, 0, 0));
        defs.put(3130, new Def(R.layout.page_rzrq_appoint, R.string.frame_rzrq_appoint, 0, 0));
        defs.put(3131, new Def(R.layout.page_rzrq_bookable, R.string.frame_rzrq_bookable, 0, 0));
        defs.put(3122, new Def(R.layout.page_rzrq_list_query, R.string.frame_rzrq_list_query, 0, 0));
        defs.put(3123, new Def(R.layout.page_rzrq_return_apply, R.string.frame_rzrq_return_apply, 0, 0));
        defs.put(3125, new Def(R.layout.page_rzrq_settled, R.string.frame_rzrq_settled, 0, 0));
        // These three take their titles from rzrq_mark strings rather than frame_ strings, while
        // keeping their own layouts.
        defs.put(3144, new Def(R.layout.page_rzrq_mark_1, R.string.rzrq_mark_flow, 0, 0));
        defs.put(3145, new Def(R.layout.page_rzrq_mark_2, R.string.rzrq_mark_contract, 0, 0));
        defs.put(3146, new Def(R.layout.page_rzrq_mark_3, R.string.rzrq_mark_source, 0, 0));
        defs.put(3150, new Def(R.layout.page_rzrq_jc_yx, R.string.frame_rzrq_jc_yx, 0, 0));
        defs.put(3151, new Def(R.layout.page_rzrq_jc_bdq, R.string.frame_rzrq_jc_bdq, 0, 0));
        defs.put(3152, new Def(R.layout.page_rzrq_jc_tyzq, R.string.frame_rzrq_jc_tyzq, 0, 0));
        defs.put(3153, new Def(R.layout.page_rzrq_jc_cd, R.string.frame_rzrq_jc_cd, 0, 0));
        defs.put(2660, new Def(R.layout.page_guojin_transaction_1, R.string.frame_guojin_buy, 0, 0));
        defs.put(2661, new Def(R.layout.page_guojin_transaction_2, R.string.frame_guojin_sell, 0, 0));
        defs.put(2663, new Def(R.layout.page_guojin_record, R.string.frame_guojin_record, 0, 0));
        defs.put(2664, new Def(R.layout.page_guojin_zjhk, R.string.frame_guojin_zjhk, 0, 0));
        defs.put(2650, new Def(R.layout.page_kfsjj_menu, R.string.frame_kfsjj_menu, 0, 0));
        defs.put(2651, new Def(R.layout.page_kfsjj_kh, R.string.frame_kfsjj_kh, 0, 0));
        defs.put(2652, new Def(R.layout.page_kfsjj_lscj, R.string.frame_kfsjj_lscj, 0, 0));
        defs.put(2653, new Def(R.layout.page_kfsjj_lswt, R.string.frame_kfsjj_lswt, 0, 0));
        defs.put(2654, new Def(R.layout.page_kfsjj_mx, R.string.frame_kfsjj_mx, 0, 0));
        defs.put(2655, new Def(R.layout.page_kfsjj_jjzh, R.string.frame_kfsjj_jjzh, 0, 0));
        defs.put(3067, new Def(R.layout.page_kfsjj_web, R.string.frame_kfsjj_web, 0, 0));
        defs.put(2678, new Def(R.layout.page_hbjj_menu, R.string.frame_hbjj_menu, 0, 0));
        defs.put(2679, new Def(R.layout.page_hbjj_jjsh, R.string.frame_hbjj_jjsh, 0, 0));
        defs.put(3042, new Def(R.layout.page_jhlc_menu, R.string.frame_jhlc_menu, 0, 0));
        // 2642 sits among the 30xx entries here. SparseArray sorts its keys, so its place in this
        // block changes nothing.
        defs.put(2642, new Def(R.layout.page_jhlc_agreement, R.string.frame_jhlc_agreement, 0, 0));
        defs.put(3043, new Def(R.layout.page_jhlc_withdraw, R.string.frame_jhlc_withdraw, 0, 0));
        defs.put(3044, new Def(R.layout.page_jhlc_contract, R.string.frame_jhlc_contract, 0, 0));
        defs.put(3064, new Def(R.layout.page_zjdb, R.string.frame_zjdb, 0, 0));
        defs.put(3065, new Def(R.layout.page_gfdb, R.string.frame_gfdb, 0, 0));
        defs.put(2605, new Def(R.layout.page_capital, R.string.frame_capital, 0, 0));
        defs.put(2252, new Def(R.layout.page_capital_positions, R.string.frame_capital_positions, 0, 0));
        defs.put(1719, new Def(R.layout.page_sms_pay2, R.string.frame_sms_pay2, 0, 0));
        defs.put(1720, new Def(R.layout.page_sms_pay3, R.string.frame_sms_pay3, 0, 0));
        defs.put(1722, new Def(R.layout.page_feedback, R.string.frame_feedback, 0, 0));
        defs.put(2631, new Def(R.layout.page_feedback_form, R.string.frame_feedback_form, 0, 0));
        defs.put(2726, new Def(R.layout.page_letters, R.string.frame_letters, 0, 0));
        // 2727 pairs the page_browser layout with the frame_letter title; layout and title names
        // need not match.
        defs.put(2727, new Def(R.layout.page_browser, R.string.frame_letter, 0, 0));
        defs.put(2728, new Def(R.layout.page_juece, R.string.frame_juece, 0, 0));
        defs.put(2729, new Def(R.layout.page_simple_browser_list, R.string.frame_simple_browser, 0, 0));
        defs.put(5001, new Def(R.layout.page_jdz_trial, R.string.frame_jdz_trial, 0, 0));
        defs.put(5002, new Def(R.layout.page_jdz_product_details, R.string.frame_jdz_details, 0, 0));
        defs.put(5011, new Def(R.layout.page_jdz_products, R.string.frame_jdz_products, 0, 0));
        defs.put(5012, new Def(R.layout.page_finance_list, R.string.frame_finance_list, 0, 0));
        defs.put(5025, new Def(R.layout.page_jdz_upgrade, R.string.frame_jdz_upgrade, 0, 0));
        // 5003 reuses the Def already stored for 5025, so this line must stay after 5025 is put.
        // Placed earlier, get would return null and 5003 would map to null, making isDefined(5003)
        // false.
        defs.put(5003, defs.get(5025));
        defs.put(5026, new Def(R.layout.page_jdz_news, R.string.frame_jdz_news, 0, 0));
        defs.put(5027, new Def(R.layout.page_jdz_service, R.string.frame_jdz_service, 0, 0));
        defs.put(5029, new Def(R.layout.page_jdz_join, R.string.frame_jdz_join, 0, 0));
        // The table is never written after this block, so every method below only reads it.
        defs.put(2806, new Def(R.layout.page_about, R.string.frame_about, 0, 0));
    }

    /**
     * Package-private lookup used by PageFrame.create; null for an id not in the table.
     */
    static Def get(int frameId) {
        return defs.get(frameId);
    }

    /**
     * True exactly when get would return a Def: 2204 gives true, 2958 gives false. Callers need an
     * instance, though only the static table is read.
     */
    public boolean isDefined(int frameId) {
        return defs.get(frameId) != null;
    }

    /** The twin of a frame for an orientation (Configuration.ORIENTATION_*), or 0 for none. */
    public static int getMappedPageId(int frameId, int orientation) {
        // An unknown id returns 0 before the orientation is looked at.
        Def def = defs.get(frameId);
        if (def == null) {
            return 0;
        }
        // Only ORIENTATION_PORTRAIT picks portraitId; landscape and any other value pick
        // landscapeId. Examples: (2214, portrait) gives 2204, (2204, landscape) gives 2214, and
        // (2204, portrait) gives 0.
        return orientation == Configuration.ORIENTATION_PORTRAIT ? def.portraitId : def.landscapeId;
    }
}
