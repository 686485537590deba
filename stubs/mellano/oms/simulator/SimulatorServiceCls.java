// Stand-in for the host platform's SimulatorServiceCls; derived from this project's calls.
package mellano.oms.simulator;

public class SimulatorServiceCls {
    public static String getdataSourceName() {
        return null;
    }
}
