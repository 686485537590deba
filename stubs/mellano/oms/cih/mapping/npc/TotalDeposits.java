// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.CreateOrderSummary.totalDeposits; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

public class TotalDeposits {
    private int taxTotalAmountX9;

    private int originalTotalAmount;

    public int getOriginalTotalAmount() {
        return originalTotalAmount;
    }

    public int getTaxTotalAmountX9() {
        return taxTotalAmountX9;
    }

    public void setTaxTotalAmountX9(int arg0) {
        taxTotalAmountX9 = arg0;
    }

    public void setTotalAndTaxAmountX9(int arg0) {
    }
}
