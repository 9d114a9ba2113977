/*
 * Tests the home tab, stock search, the self-selected stock list and the per-user column set that
 * is cached after sign-in. Pages are reached by dispatching RequestMessage with a frame id and
 * left with ActionMessage(1); frame() reads where the container stands. The self list is read
 * straight from the hx_selfcode table through AppManager.rawQuery, so tests check what was stored
 * rather than what is shown. The server's data gives the list three codes on startup, and several
 * tests wait for them before acting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HomeTest extends HostTestBase {

    private static int frame() {
        return AppManager.getContainer().getCurrentFrame().getFrameId();
    }

    private static List<String> selfCodes() {
        List<String> codes = new ArrayList<>();
        // Ordering by _id returns the codes in stored order; try-with-resources closes the cursor
        // even when a read throws.
        try (Cursor c = AppManager.rawQuery("SELECT code FROM hx_selfcode ORDER BY _id")) {
            while (c.moveToNext()) {
                codes.add(c.getString(0));
            }
        }
        return codes;
    }

    private ListView search(MainActivity host, String text) {
        // Frame 2301 is the search page. Typing into its input starts the search, and callers wait
        // on the returned list's count.
        AppManager.dispatch(new RequestMessage(1, 2301));
        ((EditText) host.findViewById(R.id.search_input)).setText(text);
        return host.findViewById(R.id.search_list);
    }

    @Test
    public void backOnTheHomePageAfterASignInTheBarShowsTheUsersName() {
        LoginAndRegisterActivity signIn = openSignIn();
        // openSignIn already started the host; the container's activity is that host, used to read
        // the bar after signing in.
        MainActivity host = (MainActivity) AppManager.getContainer().getActivity();
        // Moves off the home page first, so that ActionMessage(1) after sign-in comes back to home
        // before its bar is read.
        AppManager.dispatch(new RequestMessage(1, 2301));
        signIn(signIn, "zhangsan", "abc123");
        await(signIn::isFinishing);
        AppManager.dispatch(new ActionMessage(1));
        idle();
        assertEquals("zhangsan", ((TextView) host.findViewById(R.id.navi_bar_title)).getText().toString());
    }

    @Test
    public void homeTabShowsItsButtonsAndEachOpensItsPage() {
        MainActivity host = startHost();
        assertEquals(2300, frame());
        GridView grid = host.findViewById(R.id.first_page_qs_grid);
        // The quick-start grid has seven buttons, and the second (index 1) opens frame 2298.
        assertEquals(7, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("自选股设置", ((TextView) row.findViewById(R.id.first_page_qs_item_label)).getText().toString());

        grid.performItemClick(row, 1, 1);
        assertEquals(2298, frame());
        // Goes back to home, then the bar's search button opens frame 2301.
        AppManager.dispatch(new ActionMessage(1));
        host.findViewById(R.id.navi_bar_search).performClick();
        assertEquals(2301, frame());
    }

    @Test
    public void searchListsStocksByCodePinyinAndName() {
        MainActivity host = startHost();
        // Search reads the locally synced stock lists, so markets 17 and 33 are stored first.
        syncStockLists("17", "33");
        ListView list = search(host, "600");
        // "600" matches by code prefix, giving three rows with 600000 first.
        await(() -> list.getAdapter().getCount() == 3);
        // This adapter is read again after later queries, so the list keeps one adapter whose rows
        // change with each search.
        StockSearchAdapter adapter = (StockSearchAdapter) list.getAdapter();
        assertEquals("600000", adapter.getCodeAt(0) + "");

        ((EditText) host.findViewById(R.id.search_input)).setText("zs");
        // Pinyin initials such as "zs" find one row, a name finds one row, and text matching
        // nothing such as "XYZ" leaves the list empty.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("招商银行", adapter.getNameAt(0));
        ((EditText) host.findViewById(R.id.search_input)).setText("平安");
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("000001", adapter.getCodeAt(0));
        ((EditText) host.findViewById(R.id.search_input)).setText("XYZ");
        await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void stockAddedFromASearchRowStaysInTheSelfListAfterARestart() {
        MainActivity host = startHost();
        // The three startup codes come from the server; waiting for them keeps that first sync
        // from racing the add.
        await(() -> selfCodes().size() == 3);
        syncStockLists("17");
        ListView list = search(host, "601318");
        await(() -> list.getAdapter().getCount() == 1);
        StockSearchAdapter adapter = (StockSearchAdapter) list.getAdapter();
        // A one-element array, since the anonymous listener can change a captured array's element
        // but not a captured local int.
        int[] syncs = {0};
        AppManager.setSelfStockListener(new SelfStockListener() {
            @Override
            public void syncSelfStockSuccess() {
                syncs[0]++;
            }

            @Override
            public void selfStockChange(boolean isSuc, String data) {
            }
        });
        // Builds a row for 601318. Clicking its add button swaps the icon to addedIcon at once and
        // syncs the list with the server once.
        View row = adapter.getView(0, null, list);
        ImageView add = row.findViewById(R.id.bt_add_self_stock);
        add.performClick();
        assertSame(adapter.addedIcon, add.getDrawable());
        await(() -> syncs[0] == 1);

        // Starting the host again syncs a second time, and the new code stays in the list,
        // appended after the three.
        startHost();
        await(() -> syncs[0] == 2);
        assertEquals(List.of("600036", "000858", "600519", "601318"), selfCodes());
    }

    @Test
    public void aRowRecycledForASelfStockAddsNotThePreviousRowsStock() {
        MainActivity host = startHost();
        await(() -> selfCodes().size() == 3);
        syncStockLists("17");
        ListView list = search(host, "600");
        await(() -> list.getAdapter().getCount() == 3);
        StockSearchAdapter adapter = (StockSearchAdapter) list.getAdapter();
        assertEquals("600000 600036", adapter.getCodeAt(0) + " " + adapter.getCodeAt(1));
        // Builds row 0 (600000) and passes it to getView as the recycled view for row 1 (600036).
        // The add button must then act on 600036, which is already listed, so the stored list
        // keeps the same three codes; finding 600000 there would mean the button kept the old
        // row's stock.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        row.findViewById(R.id.bt_add_self_stock).performClick();
        idle();
        assertEquals(List.of("600036", "000858", "600519"), selfCodes());
    }

    @Test
    public void selfListComesFromTheServerAndASignedInUsersNewerPcColumnsAreCached() throws Exception {
        startHost();
        // Before sign-in the list holds exactly the server's three codes, in this order.
        await(() -> selfCodes().equals(List.of("600036", "000858", "600519")));

        // Newer than any set an earlier sign-in in this process may have kept.
        Files.write(data.resolve("pcsync.csv"), "u1001,1.3,name|price|rate|change|volume|high|low|code\n".getBytes(StandardCharsets.UTF_8));
        signIn(openSignIn(), "zhangsan", "abc123");
        // After sign-in, the user's column set (version 1.3, eight names) is written to a per-user
        // file in the app's files directory, encoded as GBK, and its fifth active id is 13.
        PcSyncManager pc = PcSyncManager.getInstance(context);
        File cache = new File(context.getFilesDir(), "u1001_pc_sync.xml");
        await(cache::exists);
        await(() -> pc.getActiveIds().length == 8);
        assertTrue(new String(Files.readAllBytes(cache.toPath()), "GBK").contains("version=\"1.3\""));
        assertEquals(13, pc.getActiveIds()[4]);

        // The server now serves a lower version, 1.1, with three columns. After request, the ids
        // and the cached file still hold version 1.3 and eight ids, so an older set does not
        // replace a newer one.
        Files.write(data.resolve("pcsync.csv"), "u1001,1.1,name|price|code\n".getBytes(StandardCharsets.UTF_8));
        pc.request();
        // Dropping the older set changes nothing visible, so there is no condition to await; the
        // sleep gives the request time to finish before checking.
        Thread.sleep(300);
        assertEquals(8, pc.getActiveIds().length);
        assertTrue(new String(Files.readAllBytes(cache.toPath()), "GBK").contains("version=\"1.3\""));
        // Clears the user id that sign-in left in the user info AppManager keeps, so later tests
        // in the process do not see a signed-in user.
        AppManager.getUserInfo().userId = null;
    }

    @Test
    public void movingAStockToTheTopChangesTheStoredOrder() {
        MainActivity host = startHost();
        await(() -> selfCodes().size() == 3);
        // Frame 2298 is the self list page; row 2 there is the third code, 600519.
        AppManager.dispatch(new RequestMessage(1, 2298));
        ListView list = host.findViewById(R.id.selfcode_list);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("600519", ((TextView) row.findViewById(R.id.selfcode_code)).getText().toString());
        row.findViewById(R.id.selfcode_move_to_top).performClick();

        // Leaving the page comes before the table is read, and the moved code then comes first.
        AppManager.dispatch(new ActionMessage(1));
        assertEquals(List.of("600519", "600036", "000858"), selfCodes());
    }
}
