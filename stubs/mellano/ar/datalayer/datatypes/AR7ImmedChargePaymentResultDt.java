// Stand-in for the host platform's AR7ImmedChargePaymentResultDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7ImmedChargePaymentResultDt {
    private AR7InvoiceInfoDt[] ar7invoiceinfodt;

    public AR7InvoiceInfoDt[] getAr7invoiceinfodt() {
        return ar7invoiceinfodt;
    }

    private long[] l7InvoiceIdArray;

    public long[] getL7InvoiceIdArray() {
        return l7InvoiceIdArray;
    }
}
