// Stand-in for the host platform's TBADDRESS; derived from this project's calls.
package mellano.oms.osmediation.db;

public class TBADDRESS {
    public TBADDRESS() {
    }
}
