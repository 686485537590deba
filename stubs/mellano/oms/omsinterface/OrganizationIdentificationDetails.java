// Stand-in for the host platform's OrganizationIdentificationDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class OrganizationIdentificationDetails {
    public OrganizationIdentificationDetails() {
    }

    private Object serialNumberX2;

    public void setserialNumberX2(Object arg0) {
        serialNumberX2 = arg0;
    }
}
