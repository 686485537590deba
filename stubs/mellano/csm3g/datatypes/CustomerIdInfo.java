// Stand-in for the host platform's CustomerIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CustomerIdInfo {

    private int customerNo;

    public void setCustomerNo(int arg0) {
        customerNo = arg0;
    }
}
