// Stand-in for the host platform's BasicParameterInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BasicParameterInfo {
    public Object getName() {
        return null;
    }

    public int getOfferInstanceId() {
        return 0;
    }

    public String[] getValues() {
        return null;
    }
}
