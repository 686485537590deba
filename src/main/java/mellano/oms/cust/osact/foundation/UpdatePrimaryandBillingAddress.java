/*
 * Prepares and records billing-address choices for move order actions. On load it picks the
 * synchronized order actions that provide part of a move, are not overlapping moves and have a
 * subscriber. From each it gathers installation address IDs, service IDs and payer IDs found on
 * active price plans but not on the item's own payers. On save it writes each selected entity to a
 * MoveUpdateBillAddress record keyed by order ID and entity ID. getMoveOAAndSetForAmend must run
 * before load reads isAmendOAPresent, because that flag decides whether saved selections are
 * reloaded in redo mode.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.MoveUpdateBillAddress;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.oshooks.BillingHooks;

import com.mellano.cih.services.orderingactivities.lib.NegotiateBillingAddressSDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class UpdatePrimaryandBillingAddress extends NegotiableActivity implements NonTransactional, OnCreate, SynchronizableSingleInst
{
	/**
	 * Name of the primary-key attribute; find and create pass an ObjName value for this key to the
	 * data manager.
	 */
	public static final String atch$UpdatePrimaryandBillingAddress$PrimaryKey  = "ObjName";
	public abstract java.util.List<SelectedEntityBusObj> getSelEntities();
	public abstract void setSelEntities(java.util.List<SelectedEntityBusObj> p_items);
	public abstract boolean addSelEntities(SelectedEntityBusObj p_item);
	private static Log _log = LogManagerFactory.get().find(UpdatePrimaryandBillingAddress.class);
	public UpdatePrimaryandBillingAddress()
	{
		super();
	}
	/**
	 * Set by getMoveOAAndSetForAmend when a relevant order action is an amend and its saved
	 * selections have been loaded; load reads it so redo mode does not append the same saved
	 * selections a second time.
	 */
	protected boolean isAmendOAPresent = false;

	public static IlEntity find(String ObjName)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(UpdatePrimaryandBillingAddress.class, ObjName);
	}
	/**
	 * Creates a new persisted instance under the given key, propagating any DataManagerException
	 * to the caller.
	 */
	public static IlEntity create(String ObjName) throws mellano.epi.datamanager.DataManagerException
	{
		return (IlEntity)DataManagerFactory.get().create(UpdatePrimaryandBillingAddress.class, ObjName);
	}
	public static void run(StepInst stepInst) { ActivityManager.getInstance().runActivity(stepInst); }
	public abstract java.util.Set<String> getAddressID();
	public abstract void setAddressID(java.util.Set<String> p_items);
	public abstract boolean addAddressID(String p_item);
	public abstract java.util.Set<String> getNewBarIds();
	public abstract void setNewBarIds(java.util.Set<String> p_items);
	public abstract boolean addNewBarIds(String p_item);
	public abstract String getCustomerId();
	public abstract void setCustomerId(String p_item);
	public abstract void setServiceIDs(java.util.List<String> p_items);
	public abstract java.util.List<String> getServiceIDs();
	public abstract boolean addServiceIDs(String p_item);

	/**
	* getMoveOAAndSetForAmend
	* @return List<OmOrderActionImpl>
	*/

	private List<OmOrderActionImpl> getMoveOAAndSetForAmend()
	{
		ActionTypeTP.ActionType oaType		= null;
		OmOrderActionImpl oaImpl			= null;
		// Each synchronized process object is cast to OmOrderActionImpl below, so the list is
		// expected to hold only order actions.
		List syncOrderActions				= getSynchronizedProcessObjects();
		List<OmOrderActionImpl> relevantOAs	= new ArrayList<OmOrderActionImpl>();

		// Reset on every call so a result from an earlier load does not suppress loading the saved
		// selections.
		isAmendOAPresent = false;

		for (Iterator itr = syncOrderActions.iterator(); itr.hasNext(); )
		{
			oaImpl					= (OmOrderActionImpl)itr.next();
			oaType					= oaImpl.getOrderTypeNameVal();
			ApItem mainItem			= oaImpl.getAPITEM_RELVal();
			MoveDateType	moveType= BillingHooks.getMoveType(mainItem, MoveDirection.MovedTo);

			// Keeps an order action only if its type is a provide part of a move, its main item
			// has a subscriber ID, and its moved-to move type is not an overlapping move.
			if (true == OaNameGroup.getInstance().isProvidePartOfMoveOA(oaType) && null != mainItem.getsubscriberID() && MoveDateType.OverlappingMove != moveType)
			{
				relevantOAs.add(oaImpl);
				// Only the first amend order action triggers loading the saved selections, so they
				// are added once even when several relevant actions are amends.
				if (BooleanValTP._1 == oaImpl.isAmend() && !isAmendOAPresent)
				{
					isAmendOAPresent = true;
					List<MoveUpdateBillAddress> entitiesinAmend = getSelectedEntitiesForCurrentOrder(getorderId());
					setSelectedEntitiesDetails(entitiesinAmend);
				}
			}
		}
		// oaImpl still holds the last synchronized order action, relevant or not, so the customer
		// ID comes from it; an empty list leaves the customer ID unchanged.
		if (oaImpl != null){
			setCustomerId(oaImpl.getcustomerId());
		}
		return relevantOAs;
	}

	/**
	* load
	* @param ioIsToPromptForm
	* @return ErrorCode
	*/

	@Override public ErrorCode load(BooleanHolder ioIsToPromptForm)
	{
		_log.info("NegotiateBillingAddress: load");
		ErrorCode status	= ErrorCode.successCN;
		String addressID	= null;

		try
		{
			List<OmOrderActionImpl> relevantOAs = getMoveOAAndSetForAmend();
			// With no relevant move order actions there is nothing to negotiate, so the form is
			// not shown and load succeeds.
			if (relevantOAs.isEmpty())
			{
				ioIsToPromptForm.value = false;
				return ErrorCode.successCN;
			}

			for (Iterator itr = relevantOAs.iterator(); itr.hasNext(); )
			{
				OmOrderActionImpl oaImpl	= (OmOrderActionImpl)itr.next();
				addressID = oaImpl.getAPITEM_RELVal().getinstallationAddressId();

				// A relevant order action without an installation address stops load with message
				// 878; addresses and details from earlier actions in the loop stay added.
				if (addressID == null)
				{
					IlMessage msg = new IlMessage(878, true);
					IlSession.getSession().getMessageStack().push(msg);
					return ErrorCode.errorCN;
				}

				if (!getAddressID().contains(addressID))
				{
					addAddressID(addressID);
				}
				populateAllDetails(oaImpl);
			}
			// In redo mode the selections saved earlier for this order are appended to the
			// selected entities, unless an amend order action has already loaded them.
			if (isInRedoMode() && !isAmendOAPresent)
			{
				List<MoveUpdateBillAddress> entitiesinRedo = getSelectedEntitiesForCurrentOrder(getorderId());
				if (entitiesinRedo != null && !entitiesinRedo.isEmpty())
				{
					setSelectedEntitiesDetails(entitiesinRedo);
				}
			}
		}
		catch (Exception e)
		{
			_log.info("Exception in load(): " + e);
			ioIsToPromptForm.value = false;
			return ErrorCode.errorCN;
		}

		return status;
	} // load

	/**
	 * Appends one SelectedEntityBusObj per saved record, copying its address ID, entity ID and
	 * entity type; existing selections are kept, not replaced.
	 */
	private void setSelectedEntitiesDetails(List<MoveUpdateBillAddress> entitiesinRedo)
	{
		for (MoveUpdateBillAddress address : entitiesinRedo)
		{
			SelectedEntityBusObj entity = new SelectedEntityBusObj();
			entity.setAddressID(address.getmAddID());
			entity.setEntityID(address.getmEntityID());
			entity.setEntityType(address.getmEntityType());
			addSelEntities(entity);
		}
	}

	/**
	 * Fetches every MoveUpdateBillAddress whose mOrderID equals orderID; the query fills the list
	 * passed in, which is empty when nothing matches.
	 */
	private List<MoveUpdateBillAddress> getSelectedEntitiesForCurrentOrder(String orderID)
	{
		Attribute _mOrderID							= Utils.requireAttribute(MoveUpdateBillAddress.class, "mOrderID");
		List<MoveUpdateBillAddress> getAllAddDetailsForOrder = new ArrayList<MoveUpdateBillAddress>();
		IlQuery.getEntityBySingleAttr(MoveUpdateBillAddress.class, _mOrderID, orderID, getAllAddDetailsForOrder);
		return getAllAddDetailsForOrder;
	}

	/**
	 * Adds the item's payer IDs to the new BAR IDs, then records one service ID. The service ID is
	 * the subscriber ID, or the migrated item's AP ID when the subscriber ID is null; it stays
	 * null if neither is present.
	 */
	public void populateAllDetails(OmOrderActionImpl oaImpl)
	{
		buildBarList(oaImpl);
		String SubscriberId = oaImpl.getAPITEM_RELVal().getsubscriberIDVal();
                if(SubscriberId == null)
			{	
								
				ApObj prevItem=oaImpl.getAPITEM_RELVal().getMIGRATED_ITEMObj();
				if (prevItem != null)
				{
					SubscriberId = prevItem.getAPIdVal();
				}				
}
		addServiceIDs(SubscriberId);
	}

	/**
	 * Collects the BAN of every payer on the item's active price plans, then adds each BAN that is
	 * not among the item's own payers to the new BAR IDs. Example: price-plan payers B1 and B2,
	 * with item payers B1, adds only B2.
	 */
	private void buildBarList(OmOrderActionImpl oaImpl)
	{
		List movedFromPayers					= null;
		HashMap<String, ApPayerReference> tempTable = new HashMap<String, ApPayerReference>();
		ApItem movedToItem						= oaImpl.getAPITEM_RELVal();
		ApItem movedFormItem = (ApItem)oaImpl.getAPITEM_RELVal().getService_Move().getMovedFromItemVal();

		List<ApItem> allPP = oaImpl.getAPITEM_RELVal().getAllPricePlans(APStatusTP.AC);
		List<String> pricePlan = new ArrayList<String>();
		if (allPP != null)
		{
			for (Object sub : allPP)
			{
				if (sub != null)
				{
					List payers = ((ApItem)sub).getPayers();
					if (payers != null)
					{
						for (Iterator itr = payers.iterator(); itr.hasNext(); )
						{
							ApPayerReference payer = (ApPayerReference)itr.next();
							if (payer != null)
								pricePlan.add(payer.getBanVal());
						}
					}
				}
			}
		}
		// Nothing is added when either item is missing or when the item has no payers of its own.
		if (movedToItem != null && movedFormItem != null && pricePlan != null)
		{
			movedFromPayers = movedToItem.getPayers();
			if (movedFromPayers != null && !movedFromPayers.isEmpty())
			{
				for (Iterator itr = movedFromPayers.iterator(); itr.hasNext(); )
				{
					ApPayerReference payer = (ApPayerReference)itr.next();
					// Only the keys are used for the membership test, so duplicate BANs simply
					// overwrite each other.
					tempTable.put(payer.getBanVal(), payer);
				}

				for (Iterator itr1 = pricePlan.iterator(); itr1.hasNext(); )
				{
					String payerId = (String)itr1.next();
					if (tempTable.get(payerId) == null)
					{
						addNewBarIds(payerId);
					}
				}
			}
		}
	}

	/**
	* save
	* @param oCompletionStatus
	* @return ErrorCode
	*/

	@Override public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
	{
		_log.info("UpdatePrimaryandBillingAddress: save");
		// The completion status is set to Success before the loop and is not changed when an
		// entity fails, so failure shows only in the returned ErrorCode.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;

		for (SelectedEntityBusObj entity : getSelEntities())
		{
			IlEntityHolder saveEntity	= new IlEntityHolder();
			// The record name joins order ID and entity ID, for example order O1 and entity E7
			// give "O1__E7"; saving the same entity again updates that record rather than adding
			// one.
			String objName				= Utils.strCast(getorderId() + "__" + entity.getEntityID());
			Factory.findOrCreateEntity(MoveUpdateBillAddress.class, objName, saveEntity);
			MoveUpdateBillAddress saveAdd = (MoveUpdateBillAddress)saveEntity.value;

			// Stops at the first incomplete entity; records for entities handled before it have
			// already been found or created and filled.
			if (setMoveUpdateBillAddress(entity, saveAdd) == ErrorCode.errorCN)
			{
				return ErrorCode.errorCN;
			}
		}

		return ErrorCode.successCN;
	} // save

	private ErrorCode setMoveUpdateBillAddress(SelectedEntityBusObj entity, MoveUpdateBillAddress saveAdd)
	{
		String entity_ID	= entity.getEntityID();
		String addID		= entity.getAddressID();
		String entity_Type	= entity.getEntityType();

		// All three values are required; if any is null the record is left as found or created,
		// message 1000158 is pushed and an error is returned.
		if (entity_ID != null && addID != null && entity_Type != null)
		{
			saveAdd.setmEntityID(entity_ID);
			saveAdd.setmOrderID(getorderId());
			saveAdd.setmAddID(addID);
			saveAdd.setmEntityType(entity_Type);

			return ErrorCode.successCN;
		}

		IlMessage msg = new IlMessage(1000158, true);
		IlSession.getSession().getMessageStack().push(msg);
		return ErrorCode.errorCN;
	}

	/**
	* getSdoClass
	* @return Class
	*/

	public Class getSdoClass()
	{
		// Returns no form SDO class; the form data comes through the shared SDO class below.
		return null;
	}

	/**
	* getSharedSdoClass
	* @return Class
	*/

	public Class getSharedSdoClass()
	{
		_log.info("NegotiateMoveAttributesImpl: getSdoClass");
		return NegotiateBillingAddressSDO.class;
	}
}
