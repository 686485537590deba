// Stand-in for the host platform's SetProvisiningStatusAlg; derived from this project's calls.
package mellano.oms.algorithms;

public class SetProvisiningStatusAlg {
    public SetProvisiningStatusAlg() {
    }

    public SetProvisiningStatusAlg_getDataObj getDataObj() {
        return null;
    }

    public Object getrefText() {
        return null;
    }
}
