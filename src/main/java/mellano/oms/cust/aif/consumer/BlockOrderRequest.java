/*
 * Carries the data for a block-order call: order action data, the order, a list of AP ids and a
 * flag telling whether AP ids were passed. Both arrays are copied on the way in and on the way
 * out, so callers cannot change the stored arrays; the copies are shallow.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.oem.OmOrder;

import com.mellano.cih.services.orderaction.lib.OrderActionData;

import java.util.Arrays;

/**
 * 
 * 
 * holds the details to Block Order Request.
 *
 */

public class BlockOrderRequest {

	private OrderActionData[] orderActionsData;
	private OmOrder omOrder;
	/**
	 * Kept apart from apIds: setApIds does not change it, so callers set both.
	 */
	private boolean apIdsPassed;
	private String[] apIds;

	public String[] getApIds() {
		// Arrays.copyOf with the full length gives a same-size copy; a null field yields null.
		if(apIds != null)
		   return Arrays.copyOf(apIds, apIds.length);
		else 
		   apIds = null;
		return apIds;
	}

	public void setApIds(String[] apIds) {
		if(apIds != null)
		   this.apIds = Arrays.copyOf(apIds, apIds.length);
		else 
		   this.apIds = null;
	}

	public boolean isApIdsPassed() {
		return apIdsPassed;
	}

	public void setApIdsPassed(boolean apIdsPassed) {
		this.apIdsPassed = apIdsPassed;
	}

	public OrderActionData[] getOrderActionsData() {
		if(orderActionsData != null)
		  return Arrays.copyOf(orderActionsData, orderActionsData.length);
		else 
		  orderActionsData = null;
		return orderActionsData;
	}

	public void setOrderActionsData(OrderActionData[] orderActionsData) {
		if(orderActionsData != null)
		   this.orderActionsData = Arrays.copyOf(orderActionsData, orderActionsData.length);
		else 
           this.orderActionsData = null;
	}

	public OmOrder getOmOrder() {
		return omOrder;
	}

	public void setOmOrder(OmOrder omOrder) {
		this.omOrder = omOrder;
	}

}
