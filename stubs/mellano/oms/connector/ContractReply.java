// Stand-in for the host platform's ContractReply; derived from this project's calls.
package mellano.oms.connector;

public class ContractReply {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
