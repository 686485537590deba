// Stand-in for the host platform's ContractReply; derived from this project's calls.
package mellano.oms.connector;

public class ContractReply {
    public String getErrorCode() {
        return null;
    }

    public String getErrorDescription() {
        return null;
    }
}
