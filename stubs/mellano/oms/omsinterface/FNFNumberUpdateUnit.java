// Stand-in for the host platform's FNFNumberUpdateUnit; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;
import mellano.epi.util.TypedCollection;

public class FNFNumberUpdateUnit {
    private Object fnfNumberToAdd;
    private String fNFType;
    private String fnfNumberToRemove;

    public FNFNumberUpdateUnit() {
    }

    public String getFNFType() {
        return fNFType;
    }

    public String getfnfNumberToAdd() {
        return (String) fnfNumberToAdd;
    }

    public String getfnfNumberToRemove() {
        return fnfNumberToRemove;
    }

    public Iterator iterator() {
        return null;
    }

    public void setFNFType(String arg0) {
        fNFType = arg0;
    }

    public void setfnfNumberToAdd(Object arg0) {
        fnfNumberToAdd = arg0;
    }

    public void setfnfNumberToRemove(String arg0) {
        fnfNumberToRemove = arg0;
    }

    /** The unit's attribute details (none unless given). */
    private TypedCollection attributeDetails = new TypedCollection();

    public TypedCollection getAttributeDetails() {
        return attributeDetails;
    }

    public int size() {
        return 0;
    }
}
