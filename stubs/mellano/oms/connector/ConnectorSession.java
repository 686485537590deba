// Stand-in for the host platform's ConnectorSession; derived from this project's calls.
package mellano.oms.connector;

import java.io.Serializable;

public class ConnectorSession {
    public ConnectorSession(String arg0) {
    }

    public Serializable invoke(int arg0, Object[] arg1, String arg2) {
        return null;
    }

    public Serializable invoke(Object arg0, Object[] arg1) {
        return null;
    }
}
