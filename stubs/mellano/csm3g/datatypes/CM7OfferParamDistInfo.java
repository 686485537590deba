// Stand-in for the host platform's CM7OfferParamDistInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7OfferParamDistInfo {
    private ParameterInfo[] parameters;

    public ParameterInfo[] getParameters() {
        return parameters;
    }
}
