// Stand-in for the host platform's PersonIdentificationDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class PersonIdentificationDetails {
    public PersonIdentificationDetails() {
    }

    private String documentNumber;

    public void setdocumentNumber(String arg0) {
        documentNumber = arg0;
    }

    private String serialNumberX2;

    public void setserialNumberX2(String arg0) {
        serialNumberX2 = arg0;
    }
}
