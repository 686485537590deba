// Stand-in for the host platform's BasicParameterInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BasicParameterInfo {
    private Object name;

    public Object getName() {
        return name;
    }

    private int offerInstanceId;

    public int getOfferInstanceId() {
        return offerInstanceId;
    }

    private String[] values;

    public String[] getValues() {
        return values;
    }
}
