/*
 * Requests the user's self-selected codes and saves them off the calling thread. request() sends a
 * code-only query, and receive() starts a SelfListSyncThread for each FundDataMessage reply; that
 * thread stores the data and unregisters this component. stop() unregisters it directly.
 */
package unnamed;

public class SelfListSyncManager implements ComponentRequestable,
        Stoppable {

    /**
     * Reference to this instance, used by the worker thread and stop() to unregister it.
     */
    SelfListSyncManager self = this;

    
    @Override
    public void receive(DataStruct message) {
        if (message instanceof FundDataMessage) {
            SelfListSyncThread thread = new SelfListSyncThread(this,
                    "selfListSynvManager", message);
            thread.start();
        }
       
    }

    @Override
    public void request() {
       sendOnlyCodeRequest();    
    }

    /**
     * 请求自选股代码列表
     */
    private void sendOnlyCodeRequest() {
        AppManager.sendRequest(2228, 
        		1254, register(), "onlycode=1", true, true);
    }

    public void sendControlRequest(String value) {
        StringBuilder builder = new StringBuilder();
        // Lines are CRLF-separated; a null value is sent as an empty ctrlvalue_0.
        builder.append("\r\n").append("pageList=1254").append("\r\n")
                .append("reqPage=1254").append("\r\n")
                .append("reqPageCount=1").append("\r\n").append("ctrlcount=1")
                .append("\r\n").append("ctrlvalue_0=")
                .append(value == null ? "" : value).append("\r\n")
                .append("reqctrl=4555");
        String request = builder.toString();
        AppManager.sendRequest(2228,
        		1254, register(), request);
    }

    
    public int register() {
        // Returns -1 when registration throws NetworkException; every send calls this again.
        int id = -1;
        try {
            id = ComponentRegistry.register(this);
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public void stop() {
    	ComponentRegistry.unregister(self);
    }

}
