// Stand-in for the host platform's ChangeSubscriberStatusRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeSubscriberStatusRequest {
    private String ceaseServiceCode;
    private String changeStatusAction;
    private String outgoingOperatorType;
    private String reasonCode;
    private String subscriberIdentifier;

    public ChangeSubscriberStatusRequest() {
    }

    private Object resumeDateAsDate;

    public Object getResumeDateAsDate() {
        return resumeDateAsDate;
    }

    public String getceaseServiceCode() {
        return ceaseServiceCode;
    }

    public String getchangeStatusAction() {
        return changeStatusAction;
    }

    private String isReduceRC;

    public String getisReduceRC() {
        return isReduceRC;
    }

    public String getoutgoingOperatorType() {
        return outgoingOperatorType;
    }

    public String getreasonCode() {
        return reasonCode;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setceaseServiceCode(String arg0) {
        ceaseServiceCode = arg0;
    }

    public void setchangeStatusAction(String arg0) {
        changeStatusAction = arg0;
    }

    private String externalReferenceID;

    public void setexternalReferenceID(String arg0) {
        externalReferenceID = arg0;
    }

    public void setoutgoingOperatorType(String arg0) {
        outgoingOperatorType = arg0;
    }

    public void setreasonCode(String arg0) {
        reasonCode = arg0;
    }

    public void setsubscriberIdentifier(String arg0) {
        subscriberIdentifier = arg0;
    }
}
