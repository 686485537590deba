// Stand-in for the host platform's ConnectorSession; derived from this project's calls.
package mellano.oms.connector;

import mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo;

public class ConnectorSession {
    public ConnectorSession(String arg0) {
    }

    public UnifiedResourceDetailsInfo invoke(int arg0, Object[] arg1, String arg2) {
        return null;
    }

    public Object invoke(Object arg0, Object[] arg1) {
        return null;
    }
}
