/*
 * Persistent entity holding payment details of an order: account, billing arrangement, deposit
 * date, payment method and delivery method, with abstract accessors. Static helpers look instances
 * up by primary key through the DataManager or build them through Factory. Lookup and build
 * failures go to the IlSession message stack instead of being thrown, while create throws
 * DataManagerException. Equality and hashing use only order id and account id.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.sql.Timestamp;

public abstract class PaymentDetail extends IlEntity
	implements Persistent, OnCreate, ValueMapFilter {

	public static final String atch$PaymentDetail$PrimaryKey = "ObjName";

	private static final Log _log = LogManagerFactory.get().find(PaymentDetail.class);

	public static IlEntity find ( String pk ) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(PaymentDetail.class, pk);
	}

	/**
	 * Tries findByPrimaryKey first and falls back to queryByPrimaryKey only when that gives null;
	 * a DataManagerException from the query is pushed as message 3009 and null is returned.
	 */
	public static PaymentDetail searchByKey(String pk) {
		PaymentDetail paymentDetail = (PaymentDetail) find(pk);
		if (paymentDetail == null) {
			try {
				paymentDetail = (PaymentDetail) DataManagerFactory.get().queryByPrimaryKey(PaymentDetail.class, pk);
			} catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return paymentDetail;
	}

	public static IlEntity create ( String pk ) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(PaymentDetail.class, pk);
	}
	
    @Override
    public void onCreate( )
    {

        super.onCreate( );
    }

	public abstract Long 		getACCOUNTID();
	public abstract Long 		getBILLINGARRANGEMENTID();
	public abstract Timestamp 	getDEPOSITDATE(); 
	public abstract String 		getORDER_ID();
	public abstract String 		getPAYMENTMETHOD();
	public abstract String 		getPAYMENTDELIVERYMETHOD();
	
	public abstract void setACCOUNTID(Long accountId);
	public abstract void setORDER_ID(String orderId);
	public abstract void setBILLINGARRANGEMENTID(Long billingArrangementId);
	public abstract void setDEPOSITDATE(Timestamp depositDate);
	public abstract void setPAYMENTMETHOD(String paymentMethod);
	public abstract void setPAYMENTDELIVERYMETHOD(String paymentDeliveryMethod);
	
	
	/**
	 * Returns null in two cases: when Factory.New yields null, after pushing message 602 with this
	 * class, and when it throws, after pushing message 3009.
	 */
	public static PaymentDetail createPaymentDetailObj(String key) {
		try {
			PaymentDetail paymentDetailObj = 
				(PaymentDetail)Factory.New(PaymentDetail.class, key);
			if(paymentDetailObj != null) {
				return paymentDetailObj;
			} else {
				IlMessage msg = new IlMessage(602,PaymentDetail.class);
				IlSession.getSession().getMessageStack().push(msg);
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}
	
	/**
	 * Two details are equal only when both order ids and both account ids are non-null and
	 * pairwise equal. Order O1 with account 5 equals another O1 with 5, but any null among these
	 * fields makes equals false, even against the same object.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof PaymentDetail))
			return false;
		
		PaymentDetail pd = (PaymentDetail) o;
		if(null == this.getORDER_ID() || null == pd.getORDER_ID()
				|| null == this.getACCOUNTID() || null == pd.getACCOUNTID()) {
			if(_log.canLogInfo())
				_log.info("PaymentDetail ==> equals : One of the desired parameter was null");
			return false;
		}
		if(this.getORDER_ID().equals(pd.getORDER_ID()) && this.getACCOUNTID().equals(pd.getACCOUNTID()))
			return true;
		return false;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal details share a hash code;
	 * Objects.hash accepts null fields.
	 */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(getORDER_ID(), getACCOUNTID());
	}


}
