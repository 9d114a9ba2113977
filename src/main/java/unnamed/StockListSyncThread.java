/*
 * Worker thread that turns one stock-list reply into a table of rows and saves it for its market.
 * The reply's ext data supplies the new version, the market type and a first-screen version, which
 * are passed with keys and values to AppManager.saveStockList.
 */
package unnamed;

class StockListSyncThread extends Thread {

    final DataStruct message;
    final StockListSyncManager owner;

    StockListSyncThread(StockListSyncManager owner, String threadName,
            DataStruct message) {
        super(threadName);
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        FundDataMessage msg = (FundDataMessage) message;
        Integer newVersion = (Integer) msg.getExtData(34066);
        Integer marketType = (Integer) msg.getExtData(34067);
        Long firstScreenVer = (Long) msg.getExtData(34068);
        int row = msg.getRowCount();
        // Three extra columns at the end hold values derived from the data of ids 2, 34064 and 4.
        int column = msg.getColumnCount() + 3;

        Logger.debug("StockListSyncManager", "row=" + row + "|marketType="
                + marketType + "|newVersion = " + newVersion);

        String[][] values = new String[row][column];
        String[] keys = new String[] { "", "code", "name", "pinyin", "market",
                "market_order", "pinyin_key", "code_key" };

        // Column i of each row holds the data of ids[i], lined up with keys[i]; with five reply
        // columns, the three derived cells fall under the last three keys.
        int[] ids = new int[] { 34065, 4, 55, 34064, 2 };
        for (int i = 0; i < ids.length; i++) {
            String[] data = msg.getData(ids[i]);
            // An id absent from the reply leaves its column null in every row.
            if (data != null) {
                for (int j = 0; j < row; j++) {
                    values[j][i] = data[j];
                    switch (ids[i]) {
                        case 2:
                            values[j][column - 3] = owner.mapMarketType(data[j]);
                            break;
                        case 34064:
                            values[j][column - 2] = owner.toDigitKey(data[j]);
                            break;
                        case 4:
                            values[j][column - 1] = owner.toDigitKey(data[j]);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        try {
            if (!owner.stopped) {
                // Saving is skipped once the manager is stopped, and saves from parallel threads
                // run one at a time under the shared lock before the component is notified.
                synchronized (owner.lock) {
                    String marketTypeStr = "" + marketType;
                    AppManager.saveStockList(firstScreenVer, marketTypeStr,
                            keys, values, newVersion);
                    Logger.notifyComponent(9000, 8000, 
                    		this.message.getInstanceId(), 10, "COMPONENT_SHOW_ENTILY");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
