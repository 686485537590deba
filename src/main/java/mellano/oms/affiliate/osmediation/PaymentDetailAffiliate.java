/*
 * Extends the payment detail entity with an equipment amount, an equipment tax and a line of
 * business, keyed by an object name that joins order id and line of business with "__". Static
 * helpers build that name, split a name back into a X_TBPAYMENT_DETAILS bean, and convert between
 * the Double amounts held here and BigDecimal.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.AssertionException;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osmediation.db.X_TBPAYMENT_DETAILS;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.pc.Pcfilter;

import java.math.BigDecimal;

public abstract class PaymentDetailAffiliate extends PaymentDetail  { 
	
	public static final String atch$PaymentDetailPHD$PrimaryKey = "ObjName"; //$NON-NLS-1$ used for persistence - DO NOT CHANGE
   


	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get()
				.findByPrimaryKey(PaymentDetailAffiliate.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(PaymentDetailAffiliate.class,
				pk);
	}

    public abstract void setEQUIPMENT_AMT(Double equipmentAmt);
	public abstract void setEQUIPMENT_TAX(Double equipmentTax);

	/**
	 * Split failures, a null bean included, are not thrown but pushed as message 3009 on the
	 * session message stack; if setLINE_OF_BUSINESS fails, ORDER_ID has already been written.
	 */
	public static void objNameToXTBPaymentDetails(String PayementPK, X_TBPAYMENT_DETAILS xTBPaymentDetails) {
		try {
			String[] twoKeysArray = Pcfilter.objNameToTwoKeys(PayementPK);
			xTBPaymentDetails.setORDER_ID(twoKeysArray[0]);
			xTBPaymentDetails.setLINE_OF_BUSINESS(twoKeysArray[1]);
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009/*Exception*/, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
		}
	}

    /**
     * Builds the object name from the order id and the line of business.
     *
     * @return the object name
     */
    public static String twoKeysToObjName(String OrderId, String LOB)
    {
        // Example: ("123", "X") gives "123__X"; a null in either argument raises
        // AssertionException instead.
        if((null != OrderId) && (null != LOB)){
            return OrderId + "__" + LOB;
        }
        throw new AssertionException("One of the input parameters of PaymentDetailAffiliate.twoKeysToObjName() is null and it shouldn't be"); //$NON-NLS-1$
    }
	

   
	
	public abstract Double getEQUIPMENT_AMT();
	public abstract Double getEQUIPMENT_TAX();
	

	public abstract String getLINE_OF_BUSINESS();
	public abstract void setLINE_OF_BUSINESS(String LOB);
	
    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes 0.1
     * rather than its long binary expansion; a null argument fails on unboxing with
     * NullPointerException.
     */
    public static BigDecimal convertDoubleToBigDecimal(Double parDoubleVal )
    {

		//Convert Double to BigDecimal
		return BigDecimal.valueOf(parDoubleVal);
    }
	
    /**
     * Double.valueOf also parses the exponent form toString can produce, so 1E+3 becomes 1000.0; a
     * null argument throws NullPointerException.
     */
    public static Double convertBigDecimalToDouble(BigDecimal parBigDecimalVal)
    {

		//Convert BigDecimal to Double 
    	String bigDecimalVal = parBigDecimalVal.toString();
		return Double.valueOf(bigDecimalVal);
    }
	
	
}
