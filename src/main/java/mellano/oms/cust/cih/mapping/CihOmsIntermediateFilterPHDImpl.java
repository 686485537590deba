/*
 * Converts between the internal fulfillment priority enum and its RVT counterpart by code, and
 * derives three boolean indicators from accounts-receivable payment and balance data. All methods
 * are static and keep no state. The two conversions return null for null input.
 */
package mellano.oms.cust.cih.mapping;

import mellano.ar.datalayer.datatypes.AR7ImmedChargePaymentResultDt;
import mellano.ar.datalayer.datatypes.AR7InvoiceInfoDt;
import mellano.ar.datalayer.datatypes.AR7OpenBalanceInfoDt;
import mellano.oms.cust.infra.domains.OAFulfillmentPriorityTP;
import mellano.oms.phd.cih.mapping.CihOrderingActivitiesFilterPHD;

import com.mellano.cih.services.oms.rvt.domain.OAFulfillmentPriorityRVT;

public abstract class CihOmsIntermediateFilterPHDImpl extends CihOrderingActivitiesFilterPHD
{

    /**
     * Carries only the code across, so the RVT value is built from the same string that getCode
     * returns.
     */
    public static OAFulfillmentPriorityRVT OAPriorityTypeToOAPriorityTypeRVT(OAFulfillmentPriorityTP.OAFulfillmentPriority fulfillmentPriority)
    {
        if (fulfillmentPriority == null)
            return null;

        String code = fulfillmentPriority.getCode();
        OAFulfillmentPriorityRVT fulfillmentPriorityRVT = new OAFulfillmentPriorityRVT(code);
        return fulfillmentPriorityRVT;
    }
    public static OAFulfillmentPriorityTP.OAFulfillmentPriority OAPriorityTypeRVTToOAPriorityType(OAFulfillmentPriorityRVT fulfillmentPriorityRVT)
    {
        if (fulfillmentPriorityRVT == null)
            return null;

        String code = fulfillmentPriorityRVT.getValueAsString();
        // Looks up the enum constant by the RVT's string value; the cast relies on findByCode
        // returning an instance of the requested class.
        OAFulfillmentPriorityTP.OAFulfillmentPriority fulfillmentPriority = (OAFulfillmentPriorityTP.OAFulfillmentPriority)OAFulfillmentPriorityTP.findByCode(OAFulfillmentPriorityTP.OAFulfillmentPriority.class, code);
        return fulfillmentPriority;
    }
    
    /**
     * True only when the payment result lists at least one invoice id; a null or empty id array
     * gives false. paymentResult itself must not be null.
     */
    public static boolean mapIsImmChargesCreated(AR7ImmedChargePaymentResultDt paymentResult) {
   	 
       	long[] invoiceIds = paymentResult.getL7InvoiceIdArray();
   		if ((invoiceIds != null) && (invoiceIds.length > 0)) {
   			return true;
   		} else {
   			return false;
   		}
   	}

   	/**
   	 * Returns true when there are no open balance entries (null or empty array) and false as soon
   	 * as one entry is present.
   	 */
   	public static boolean mapIsBalanceOpenIndicator(AR7OpenBalanceInfoDt[] openBalanceInfos) {
   		
   		if (openBalanceInfos != null && openBalanceInfos.length >= 1) {
   			return false;
   		} else {
   			return true;
   		}
   	}
   	
   	public static boolean isClosedInvoiceInd(AR7ImmedChargePaymentResultDt paymentResult) {
   		
   		AR7InvoiceInfoDt[] arInvoiceInfoDTs = paymentResult.getAr7invoiceinfodt();
   		
   		if (arInvoiceInfoDTs != null && arInvoiceInfoDTs.length > 0) {
   			// Scans invoices in array order and returns at the first one whose closed indicator
   			// equals the byte value of 'Y'; any other byte, or no invoices at all, yields false.
   			for (AR7InvoiceInfoDt arInvoiceInfoDT : arInvoiceInfoDTs) {
   				byte closedInvoiceInd = arInvoiceInfoDT.getL7ClosedInvoiceInd();
   				if (closedInvoiceInd == Byte.valueOf((byte)'Y')) // L7_Closed_Invoice_ind = Y => the invoice is closed
   					return true;
   			}
   		}
   		return false;
   	}


    
    
}
