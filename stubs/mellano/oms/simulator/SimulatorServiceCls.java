// Stand-in for the host platform's SimulatorServiceCls; derived from this project's calls.
package mellano.oms.simulator;

public class SimulatorServiceCls {
    /** The simulators' data source: the name under which the host's naming context hands out its database. */
    public static String getdataSourceName() {
        return mellano.epi.host.Db.dataSourceName();
    }
}
