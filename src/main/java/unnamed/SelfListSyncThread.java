/*
 * Worker thread that saves the reply columns for ids 4 and 55 as self-selected codes, then
 * unregisters the owning manager.
 */
package unnamed;

class SelfListSyncThread extends Thread {

    final DataStruct message;
    final SelfListSyncManager owner;

    SelfListSyncThread(SelfListSyncManager owner, String threadName, DataStruct message) {
        super(threadName);
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        FundDataMessage msg = (FundDataMessage) message;
        String[] columns = msg.getData(4);
        String[] names = msg.getData(55);
        
        try {
            // Any exception is ignored, and the owner then stays registered.
            AppManager.saveSelfCodes(columns, names);
            ComponentRegistry.unregister(owner.self);
        } catch (Exception e) {

        }
    }

}
