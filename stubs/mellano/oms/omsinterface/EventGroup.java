// Stand-in for the host platform's EventGroup; derived from this project's calls.
package mellano.oms.omsinterface;

public class EventGroup {

    private PayerInfo payerInfo;

    public PayerInfo getPayerInfo() {
        return payerInfo;
    }
}
