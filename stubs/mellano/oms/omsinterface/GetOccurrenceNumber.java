// Stand-in for the host platform's GetOccurrenceNumber; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOccurrenceNumber {
    public GetOccurrenceNumber() {
    }

    public GetOccurrenceNumberRequest getGetOccurrenceNumberRequest() {
        return null;
    }

    public void setGetOccurrenceNumberResponse(GetOccurrenceNumberResponse arg0) {
    }
}
