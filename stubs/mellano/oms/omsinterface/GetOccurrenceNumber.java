// Stand-in for the host platform's GetOccurrenceNumber; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOccurrenceNumber {
    public GetOccurrenceNumber() {
    }

    private GetOccurrenceNumberRequest getOccurrenceNumberRequest;

    public GetOccurrenceNumberRequest getGetOccurrenceNumberRequest() {
        return getOccurrenceNumberRequest;
    }

    private GetOccurrenceNumberResponse getOccurrenceNumberResponse;

    public void setGetOccurrenceNumberResponse(GetOccurrenceNumberResponse arg0) {
        getOccurrenceNumberResponse = arg0;
    }
}
