// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.mass.MassCSVParser.objMap; derived from this project's calls.
package mellano.oms.mass;

public class ObjMap {
    public Class get(String arg0) {
        return null;
    }

    public void put(String arg0, Class arg1) {
    }
}
