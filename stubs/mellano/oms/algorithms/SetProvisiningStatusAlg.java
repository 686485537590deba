// Stand-in for the host platform's SetProvisiningStatusAlg; derived from this project's calls.
package mellano.oms.algorithms;

public class SetProvisiningStatusAlg {
    public SetProvisiningStatusAlg() {
    }

    private SetProvisiningStatusAlg_getDataObj dataObj;

    public SetProvisiningStatusAlg_getDataObj getDataObj() {
        return dataObj;
    }

    private Object refText;

    public Object getrefText() {
        return refText;
    }
}
