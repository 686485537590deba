// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.Customer.getDocumentInfo(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class DocumentInfo {
    private String identificationNumber;

    public void setidentificationNumber(String arg0) {
        identificationNumber = arg0;
    }

    private String typeofID;

    public void settypeofID(String arg0) {
        typeofID = arg0;
    }
}
