/*
 * Keeps a string key-to-value port map through add, remove and contains calls; the constructor and
 * both private methods are empty.
 */
package view;

import java.util.HashMap;

public class WebLoadController {
    /**
     * A put for an existing key replaces its value.
     */
    private HashMap<String, String> portMap = new HashMap<String, String>();

    public WebLoadController(IQuickFragment quickFragment) {

    }

    private void initWebView() {

    }

    public void addPort(String key, String value) {
        portMap.put(key, value);
    }

    public void removePort(String key) {
        portMap.remove(key);
    }

    public boolean containsPort(String key) {
        return portMap.containsKey(key);
    }

    private void registerFrmApi() {

    }
}
