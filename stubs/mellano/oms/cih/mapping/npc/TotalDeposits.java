// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.CreateOrderSummary.totalDeposits; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

public class TotalDeposits {
    private double taxTotalAmountX9;

    private double originalTotalAmount;

    public double getOriginalTotalAmount() {
        return originalTotalAmount;
    }

    public double getTaxTotalAmountX9() {
        return taxTotalAmountX9;
    }

    public void setTaxTotalAmountX9(double arg0) {
        taxTotalAmountX9 = arg0;
    }

    private double totalAndTaxAmountX9;

    public double getTotalAndTaxAmountX9() {
        return totalAndTaxAmountX9;
    }

    public void setTotalAndTaxAmountX9(double arg0) {
        totalAndTaxAmountX9 = arg0;
    }
}
