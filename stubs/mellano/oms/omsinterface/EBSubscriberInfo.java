// Stand-in for the host platform's EBSubscriberInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class EBSubscriberInfo {
    private String entityId;

    private ReadQuotationInfoRequest readQuotationInfoRequest;
    private String entityType;

    public EBSubscriberInfo() {
    }

    public String getentityId() {
        return entityId;
    }

    public void setReadQuotationInfoRequest(ReadQuotationInfoRequest arg0) {
        this.readQuotationInfoRequest = arg0;
    }

    public void setentityId(String arg0) {
        entityId = arg0;
    }

    public void setentityType(String arg0) {
        this.entityType = arg0;
    }

    public ReadQuotationInfoRequest getReadQuotationInfoRequest() {
        return readQuotationInfoRequest;
    }

    public String getentityType() {
        return entityType;
    }
}
