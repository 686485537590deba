// Stand-in for the host platform's PersonIdentificationDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class PersonIdentificationDetails {
    public PersonIdentificationDetails() {
    }

    public void setdocumentNumber(String arg0) {
    }

    public void setserialNumberX2(String arg0) {
    }
}
