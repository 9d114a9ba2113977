/*
 * Callback that PayConfigRequest calls with the parsed configuration map.
 */
package unnamed;

import java.util.HashMap;

/**
 * Receives a premium pane's pay configuration.
 */
public interface PayConfigListener {
    void receiveSMSPayConfigData(HashMap data);
}
