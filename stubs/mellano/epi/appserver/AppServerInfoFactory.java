// Stand-in for the host platform's AppServerInfoFactory; derived from this project's calls.
package mellano.epi.appserver;

import java.sql.Connection;

public class AppServerInfoFactory {
    public void cleanupConnection(Connection arg0) {
    }

    public static AppServerInfoFactory get() {
        return mellano.epi.host.Instances.single(AppServerInfoFactory.class);
    }

    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }
}
