// Stand-in for the host platform's InvoiceIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class InvoiceIdInfoDt {
    public InvoiceIdInfoDt() {
    }

    private Object invoiceId;

    public void setInvoiceId(Object arg0) {
        invoiceId = arg0;
    }
}
