/*
 * Validates coupon codes for ordering: whether a code exists, whether today lies between its start
 * and expiration dates, whether it is linked to a product spec, and whether it is restricted. Each
 * check looks the coupon up through DiscountServices or a named query. The methods returning
 * ErrorCode report failures by pushing an IlMessage onto the session's message stack, while the
 * boolean helpers only return values. A single lazily created instance is shared through
 * getInstance.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.osmediation.Coupon;
import mellano.oms.cust.osmediation.CouponDiscount;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class CouponValidationService {	
	
	private static CouponValidationService instance = null;

    /**
     * Get instance
     *
     * @return an instance of this class
     */
    public static synchronized CouponValidationService getInstance() {
        // Synchronized so that concurrent first calls create only one instance through the
        // Factory.
        if (instance == null) {
            instance = (CouponValidationService) Factory.CreateAnon(CouponValidationService.class);
        }
        return instance;
    }
    
    public ErrorCode couponIDValidation(String couponID){

		// A missing coupon pushes the not-found message; any exception from the lookup becomes
		// message 3009 carrying the exception, so callers get errorCN rather than a thrown error.
		try {
			
			if(isCouponIDValid(couponID) == ErrorCode.errorCN) {
				IlMessage msg = new IlMessage(MsgImpl.CouponNotFoundCN);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			
			return ErrorCode.successCN;
			
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

        public ErrorCode isCouponIDValid(String couponID)
        {
            // Existence is the only test here; dates and restriction are checked by the other
            // methods.
            Coupon curentCoupon = DiscountServices.getCampaignCode(couponID );

            if(curentCoupon != null)
                return ErrorCode.successCN;

            else
            return ErrorCode.errorCN;
        }

        /**
	 * Checks whether the supplied coupon ID is within its start and expiration dates.
	 * If it is not, an error message is pushed to the message stack and ErrorCode.errorCN is returned.
	 * @param couponID 
	 * 
	 */
	public ErrorCode isCouponDateSalable(String couponID) {
	
		// Both holders start true and isSaleable clears at most one of them, so the branches below
		// tell a future start from a past expiry. An unknown coupon makes isSaleable return false
		// with both holders still true, which matches neither branch and leaves status at
		// successCN.
		BooleanHolder isValidExp = new BooleanHolder(true);
		BooleanHolder isValidStart = new BooleanHolder(true);
		ErrorCode status = ErrorCode.successCN;
		
		
		if(!isSaleable(isValidExp,isValidStart,couponID)) {
			 if(isValidExp.value == false && isValidStart.value == true) {
				   
					IlMessage msg = new IlMessage(MsgImpl.CouponExpiredCN);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;
			 }
			 
			 else if(isValidExp.value == true && isValidStart.value == false) {
				 
					IlMessage msg = new IlMessage(MsgImpl.CouponNotSalableCN);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;
			 }
		}
		
		return status;
	}
	
	
	public boolean isSaleable(BooleanHolder isValidExp, BooleanHolder isValidStart, String couponID)
    {
        Coupon curentCoupon = DiscountServices.getCampaignCode(couponID);
        boolean result = true;

		if(curentCoupon == null) {
			return false;
		}

        // The start date is checked first: a coupon that starts in the future reports only the
        // start failure, even if it has also expired. Null holders are allowed and are simply not
        // updated.
        if (curentCoupon != null && curentCoupon.getm_startdate().after(DateTime.getDate())) {
			if (isValidStart != null) {
					isValidStart.value = false;
		}

			result = false;
        }
		else if (curentCoupon != null && curentCoupon.getm_expirationdate().before(DateTime.getDate())) {
			if (isValidExp != null) {
					isValidExp.value = false;
			}

			result = false;
	}
        return result;
    }
	
	/**
	 * This method indicates if the supplied coupon ID is associated with the product spec ID supplied.
	 *
	 *
	 * @param couponID
	 * @param productSpecID
	 *
	 **/
	public ErrorCode productSpecValidation(String couponID, String productSpecID) {

		try{

		ErrorCode status = ErrorCode.successCN;
		IlQuery            query  = null;
		IlQueryHolder      queryH = new IlQueryHolder();
		List<CouponDiscount> list = new ArrayList<CouponDiscount>();
            
                if(couponID != null && productSpecID != null)
                {
                        // The named query takes the coupon id, then the product spec id, in that
                        // order; any returned row means the two are linked.
                        IlQuery.getTheQuery("ProductSpecValidation", queryH);
                        query = queryH.value;
                        if (query != null) {
                                                                
                                query.addParameter(couponID);
                                query.addParameter(productSpecID);
                                                                
                                query.executeQuery(list);
                        
                                if(list != null && !list.isEmpty()) {
                                        return ErrorCode.successCN;
                                }
                                	return ErrorCode.errorCN;
                        }
                }
		// Reached when either id is null or the query is not defined; both cases count as success.
		return ErrorCode.successCN;
		
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}


	public boolean isCouponRestricted(String couponID) {
        
        Coupon curentCoupon = DiscountServices.getCampaignCode(couponID);
        
        // A restriction indicator of "N" means unrestricted. Any other non-empty value, an empty
        // or null indicator, or an unknown coupon all count as restricted.
        if (curentCoupon != null && curentCoupon.getm_restrictionindicator() != null 
        		&& !"".equals(curentCoupon.getm_restrictionindicator()))
        {
        		if ("N".equals(curentCoupon.getm_restrictionindicator()))
        		{
        			 return false;
        		}
        		else
        		{
        			return true;
        		}
        }
        return true;
	}
	
}
