package mellano.oms.phd.osact.foundation;

/**
 * An invoice-level credit in accounts receivable: the invoice and account it is created on, its
 * amount and the id of the created credit (used to reverse it).
 */
public class InvoiceLevelCreditPHD {

    /** The invoice id. */
    private long invoiceId;

    /** The amount. */
    private double amount;

    /** The account id. */
    private long accountId;

    /** The credit id. */
    private long creditId;

    public InvoiceLevelCreditPHD() {
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getCreditId() {
        return creditId;
    }

    public void setCreditId(long creditId) {
        this.creditId = creditId;
    }
}
