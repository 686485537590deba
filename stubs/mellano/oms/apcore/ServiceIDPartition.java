// Stand-in for the host platform's ServiceIDPartition; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import java.util.Map;

public class ServiceIDPartition {
    public static Map retrievePartitionsForServiceIDs(List arg0) {
        return null;
    }
}
