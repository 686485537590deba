// Stand-in for the host platform's TotalCharges; derived from this project's calls.
package mellano.oms.omsinterface;

public class TotalCharges {
    private double overridenTotalICAsDouble;
    private double taxTotalICAsDouble;
    private double totalICAsDouble;
    private double totalOverridedRCAsDouble;

    public TotalCharges() {
    }

    public int getdiscountTotalICAsDouble() {
        return 0;
    }

    public double getoverridenTotalICAsDouble() {
        return overridenTotalICAsDouble;
    }

    public double gettaxTotalICAsDouble() {
        return taxTotalICAsDouble;
    }

    public double gettaxTotalOCAsDouble() {
        return 0;
    }

    public double gettotalICAsDouble() {
        return totalICAsDouble;
    }

    public double gettotalOCAsDouble() {
        return 0;
    }

    public double gettotalOverridedRCAsDouble() {
        return totalOverridedRCAsDouble;
    }

    public double gettotalRCAsDouble() {
        return 0;
    }

    public void setdiscountTotalICAsDouble(double arg0) {
    }

    public void setoverridenTotalICAsDouble(double arg0) {
        overridenTotalICAsDouble = arg0;
    }

    public void settaxTotalICAsDouble(double arg0) {
        taxTotalICAsDouble = arg0;
    }

    public void settotalICAsDouble(double arg0) {
        totalICAsDouble = arg0;
    }

    public void settotalOverridedRCAsDouble(double arg0) {
        totalOverridedRCAsDouble = arg0;
    }
}
