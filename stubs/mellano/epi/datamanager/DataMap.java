// Stand-in for the host platform's DataMap; derived from this project's calls.
package mellano.epi.datamanager;

import mellano.oms.pc.DdsDynamicDomain;

public class DataMap {
    /** The named map; no maps are configured in this host, so it maps like-named properties ({@code DataMapper.map}). */
    public static DataMap find(String arg0) {
        return new DataMap();
    }

    public static DdsDynamicDomain findOrLoad(Class arg0, String arg1) throws DataMapException {
        return null;
    }

    /** Maps the first object onto the second: like-named properties ({@code DataMapper.map}). */
    public void mapAll(mellano.oms.osmediation.Contact arg0, mellano.oms.omsinterface.Contact arg1, Direction arg2) {
        mellano.epi.mapping.DataMapper.map(this, arg0, arg1);
    }

    /** Maps the first object onto the second: like-named properties ({@code DataMapper.map}). */
    public void mapAllNoChecks(Object arg0, Object arg1, Direction arg2) throws DataMapException {
        mellano.epi.mapping.DataMapper.map(this, arg0, arg1);
    }
}
