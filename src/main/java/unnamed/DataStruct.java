/*
 * Reply base; its instance id picks the registered component that receives it.
 */
package unnamed;

/**
 * Base of the server's replies, delivered to the component whose instance id they carry.
 */
public class DataStruct {

    int instanceId;
    int frameId;
    int pageId;

    public int getInstanceId() {
        return instanceId;
    }
}
