/*
 * Robolectric tests drive the stock-list sync against a StandInServer that serves a per-test copy
 * of stocks.csv. setUp copies the CSV into a fresh temp directory, starts the server and writes
 * its address into HttpTransport's preferences. It then initialises the runtime and stops the
 * singleton sync, so each test runs ticks by hand with StockListSyncTask. Results are read
 * straight from the hx_stocklist table. Replies arrive asynchronously, so checks go through await,
 * which polls for about five seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StockListSyncTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Path data;
    private StockListSyncManager sync;

    @Before
    public void setUp() throws IOException {
        // A new directory per test keeps rows appended to the CSV by one test out of the next
        // test's server.
        data = Files.createTempDirectory("standin");
        Files.copy(Path.of("stubs/server/data/stocks.csv"), data.resolve("stocks.csv"));
        // The server is built with port 0, and the port it reports through getPort is the one
        // written to the preferences.
        server = new StandInServer(0, data);
        pointAt(server.getPort());
        AppManager.getRuntime().init(context);
        sync = StockListSyncManager.getInstance();
        // Stopping here keeps the sync's own timer from racing the hand-run ticks; tests that need
        // the timer reset and request it again.
        sync.stop();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pointAt(int port) {
        // commit writes synchronously, unlike apply, so the address is stored before any request
        // reads it.
        context.getSharedPreferences(HttpTransport.PREFS, Context.MODE_PRIVATE).edit()
                .putString(HttpTransport.KEY_ADDRESS, "127.0.0.1:" + port).commit();
    }

    /** One pass over every market, as the sync's timer runs it, tick by tick, until the replies are in. */
    private void runPass(BooleanSupplier stored) throws InterruptedException {
        // reset starts the pass at the first market; one tick per market code sends every request
        // before waiting for the stored rows.
        sync.reset();
        StockListSyncTask tick = new StockListSyncTask(sync);
        for (int i = 0; i < sync.marketCodes.length; i++) {
            tick.run();
        }
        await(stored);
        // One more tick runs after the replies are stored, so the task sees the stored state
        // before the pass returns.
        tick.run();
    }

    private List<String> rows(String market) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = AppManager.getRuntime().getStockDatabase().getReadableDatabase().rawQuery(
                "SELECT _id, code, name, code_key FROM hx_stocklist WHERE market = ? ORDER BY code", new String[] {market})) {
            while (c.moveToNext()) {
                // Each row becomes "_id code name code_key". Because _id is in the string,
                // comparing lists tells rows left alone from rows written again.
                rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
            }
        }
        return rows;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is tried up to 200 times, 25 ms apart, so the wait is about five seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        // The condition is checked once more after the loop because the final sleep may be the one
        // that made it true.
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    @Test
    public void syncStoresEveryMarketAndRefetchesOnlyChangedOnes() throws Exception {
        // After the first pass, markets 32, 17, 33 and 16 must hold 2, 5, 5 and 2 rows.
        runPass(() -> rows("32").size() == 2 && rows("17").size() == 5 && rows("33").size() == 5 && rows("16").size() == 2);
        assertTrue(rows("33").toString().contains(" 000858 五粮液 000858"));
        assertTrue(AppManager.getStockListVersion("17") > 0);
        List<String> shanghai = rows("17");
        List<String> shenzhenIndex = rows("32");

        // Appending one row for market 32 changes only that market's data before the second pass.
        Files.write(data.resolve("stocks.csv"), "399005,中小100,32,ZX100\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        runPass(() -> rows("32").size() == 3);
        // Market 17 must match in full, including _id, to show it was not refetched, while market
        // 32's first row string must differ.
        assertEquals(shanghai, rows("17"));
        assertNotEquals(shenzhenIndex.get(0), rows("32").get(0));
        assertTrue(rows("32").toString().contains(" 399005 中小100 399005"));
    }

    @Test
    public void aFullSyncWhoseLastMarketsAreSyncedEndsThePass() {
        // Every market except index 0 is flagged as fully synced in the is_all_sync_stocklist
        // preferences.
        for (int i = 1; i < sync.marketCodes.length; i++) {
            Preferences.putBoolean(context, "is_all_sync_stocklist", "key_all_sync_stocklist_" + sync.marketCodes[i], true);
        }
        sync.setAllSync(false);
        sync.reset();
        StockListSyncTask tick = new StockListSyncTask(sync);
        tick.run();
        tick.run();
        tick.run();
        // Three ticks over a pass whose remaining markets are flagged must leave the sync stopped.
        assertTrue(sync.stopped);
        // The sync is a singleton, so allSynced stays set on it after this test.
        sync.allSynced = true;
    }

    @Test
    public void pollingStoppedAndRequestedAgainSyncsTheMarkets() throws Exception {
        sync.request(); // stopped since setUp, its ticks sync nothing
        sync.stop();
        // After stop, reset comes before the second request; the await then sees market 17's five
        // rows arrive through the sync's own ticks.
        sync.reset();
        sync.request();
        await(() -> rows("17").size() == 5);
        // Stopping again keeps the timer from running on after the test.
        sync.stop();
    }

    @Test
    public void syncWithoutServerFailsQuietly() throws Exception {
        int closedPort;
        // The socket is opened and closed only to learn a free port that nothing listens on
        // afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointAt(closedPort);
        int before = AppManager.getStockListVersion("17");
        sync.reset();
        new StockListSyncTask(sync).run();

        List<DataStruct> replies = new ArrayList<>();
        // The probe is registered with ComponentRegistry so that it receives the reply to the
        // direct request below.
        ComponentRequestable probe = new ComponentRequestable() {
            @Override
            public void request() {
            }

            @Override
            public void receive(DataStruct reply) {
                replies.add(reply);
            }
        };
        AppManager.sendRequest(9000, 8000, ComponentRegistry.register(probe), "market=17");
        await(() -> !replies.isEmpty());
        // A failed connection is reported to the receiver as an ErrorStruct with id -1.
        assertEquals(-1, ((ErrorStruct) replies.get(0)).getId());
        // The stored version is unchanged, and index 1 shows the tick moved past the first market
        // despite the failure.
        assertEquals(before, AppManager.getStockListVersion("17"));
        assertEquals(1, sync.index);
        ComponentRegistry.unregister(probe);
    }
}
