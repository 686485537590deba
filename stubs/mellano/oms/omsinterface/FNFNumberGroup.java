// Stand-in for the host platform's FNFNumberGroup; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;

public class FNFNumberGroup {
    private TypedList fNFNumber;
    private String fNFType;

    public FNFNumberGroup() {
    }

    private TypedCollection attributeDetails;

    public TypedCollection getAttributeDetails() {
        return attributeDetails;
    }

    public TypedCollection getFNFNumber() {
        return (TypedCollection) (Object) fNFNumber;
    }

    public String getFNFType() {
        return fNFType;
    }

    public void setFNFNumber(TypedList arg0) {
        fNFNumber = arg0;
    }

    public void setFNFType(String arg0) {
        fNFType = arg0;
    }
}
