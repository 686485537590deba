// Stand-in for the host platform's TotalCharges; derived from this project's calls.
package mellano.oms.omsinterface;

public class TotalCharges {
    private double overridenTotalICAsDouble;
    private double taxTotalICAsDouble;
    private double totalICAsDouble;
    private double totalOverridedRCAsDouble;

    public TotalCharges() {
    }

    private double discountTotalICAsDouble;

    public double getdiscountTotalICAsDouble() {
        return discountTotalICAsDouble;
    }

    public double getoverridenTotalICAsDouble() {
        return overridenTotalICAsDouble;
    }

    public double gettaxTotalICAsDouble() {
        return taxTotalICAsDouble;
    }

    private double taxTotalOCAsDouble;

    public double gettaxTotalOCAsDouble() {
        return taxTotalOCAsDouble;
    }

    public double gettotalICAsDouble() {
        return totalICAsDouble;
    }

    private double totalOCAsDouble;

    public double gettotalOCAsDouble() {
        return totalOCAsDouble;
    }

    public double gettotalOverridedRCAsDouble() {
        return totalOverridedRCAsDouble;
    }

    private double totalRCAsDouble;

    public double gettotalRCAsDouble() {
        return totalRCAsDouble;
    }

    public void setdiscountTotalICAsDouble(double arg0) {
        discountTotalICAsDouble = arg0;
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

    private double taxTotalRC;

    public double gettaxTotalRCAsDouble() {
        return taxTotalRC;
    }
}
