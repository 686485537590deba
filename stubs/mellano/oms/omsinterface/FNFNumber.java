// Stand-in for the host platform's FNFNumber; derived from this project's calls.
package mellano.oms.omsinterface;

public class FNFNumber {
    private String number;

    public FNFNumber() {
    }

    public String getnumber() {
        return number;
    }

    public void setnumber(String arg0) {
        number = arg0;
    }
}
