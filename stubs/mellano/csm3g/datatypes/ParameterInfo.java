// Stand-in for the host platform's ParameterInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Each getter returns what its setter stored, or null or zero if nothing was set.
 */
public class ParameterInfo {

    private String name;
    private int offerInstanceId;
    private String[] values;
    public ParameterInfo() {
    }

    public void setName(String arg0) {
        name = arg0;
    }

    public void setOfferInstanceId(int arg0) {
        offerInstanceId = arg0;
    }

    public void setValues(String[] arg0) {
        values = arg0;
    }

    public String getName() {
        return name;
    }

    public int getOfferInstanceId() {
        return offerInstanceId;
    }

    public String[] getValues() {
        return values;
    }
}
