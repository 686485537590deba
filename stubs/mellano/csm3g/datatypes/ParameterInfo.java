// Stand-in for the host platform's ParameterInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ParameterInfo {
    public ParameterInfo() {
    }

    public void setName(String arg0) {
    }

    public void setOfferInstanceId(int arg0) {
    }

    public void setValues(String[] arg0) {
    }
}
