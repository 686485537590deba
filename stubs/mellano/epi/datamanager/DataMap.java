// Stand-in for the host platform's DataMap; derived from this project's calls.
package mellano.epi.datamanager;

import mellano.oms.pc.DdsDynamicDomain;

public class DataMap {
    public static DataMap find(String arg0) {
        return null;
    }

    public static DdsDynamicDomain findOrLoad(Class arg0, String arg1) throws DataMapException {
        return null;
    }

    public void mapAll(mellano.oms.osmediation.Contact arg0, mellano.oms.omsinterface.Contact arg1, Direction arg2) {
    }

    public void mapAllNoChecks(Object arg0, Object arg1, Direction arg2) throws DataMapException {
    }
}
