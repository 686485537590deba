// Stand-in for the host platform's ApService_Indicators; derived from this project's calls.
package mellano.oms.apcore;

public class ApService_Indicators {
    public ApService_Indicators() {
    }
}
