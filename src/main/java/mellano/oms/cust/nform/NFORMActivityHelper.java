/*
 * Static helpers for fulfillment handling of order actions and their product components. They
 * build a one-line address string, read an equipment acquisition type and test whether two order
 * actions' products are linked by RE associations. They also classify a component as ADD, REM or
 * UPD, filter options by the session user's roles against SPHardOverride entries, and collect the
 * ceased or not-ceased equipment components of an order action. The methods share only the class
 * logger and read everything else from the session and the item model.
 */
package mellano.oms.cust.nform;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.equipment.EquipmentValidation;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.AlHook;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NFORMActivityHelper
{
	private static Log _log = LogManagerFactory.get().find(NFORMActivityHelper.class);


	/**
	 * Uses the item's installation address, otherwise the official address of the main item's
	 * customer, and returns null when neither exists. Parts are joined as "number street,
	 * municipality, country, postcode", e.g. "12 Main St, Springfield, US, 12345". A null part
	 * appears as the text null, since StringBuffer.append writes it that way.
	 */
	public static String getGeographicAddress(ApItem apItem)
	{
		Address OMSaddress = apItem.getInstallationAddress();

		if(OMSaddress == null)
		{
			ApItem mainItem = apItem.getMainItem();

			MlCustomer customer = MlCustomer.GetCustomer(mainItem.getCustomerIdVal(), mainItem.getRootCustomerID());
			OMSaddress =  customer != null ? customer.getOfficialAddressVal() : null;

			if(OMSaddress == null)
			{
				return null;
			}
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append(OMSaddress.getStreetNumberVal());
		buffer.append(" ");
		buffer.append(OMSaddress.getStreetVal());
		buffer.append(", ");
		buffer.append(OMSaddress.getMunicipalityVal());
		buffer.append(", ");
		buffer.append(OMSaddress.getCountryVal());
		buffer.append(", ");
		buffer.append(OMSaddress.getPostCodeVal());		
		return buffer.toString();	  	
	}
	
	/**
	 * Reads Acquisition_Type from only the first equipment subcomponent in the returned order; any
	 * other equipment is ignored. Returns null when there is no equipment subcomponent.
	 */
	public static String getAcquisitionType(ApItem apItemProduct)
	{
		List<ApItem> equipmentComponents =  EquipmentValidation.getAllEquipmentSubcomponentsFromOrderedProduct(apItemProduct);
		
		if (equipmentComponents != null && !equipmentComponents.isEmpty()) 
		{
			ApItem equipment = equipmentComponents.get(0);
			String acquisitionType =  (String) equipment.getAttribute("Acquisition_Type");
			return acquisitionType;
		}
		else
		{
			if (_log.canLogDebug())
			{
				_log.debug("Product doesn't contain any equipment component.");
			}
			return null;
		}
		
	}

	/**
	 * Checks RE associations in both directions: true when item2 is a subordinate of item1 or
	 * item1 is a subordinate of item2. Items are compared by the reference that getObjVal returns,
	 * not by equals.
	 */
	public static boolean isAssociatedProduct( OmOrderActionImpl oa1, OmOrderActionImpl oa2)
	{
		ApItem item1 = (ApItem)oa1.getAPITEM_RELVal();
		ApItem item2 = (ApItem)oa2.getAPITEM_RELVal();

		ListSet associations = item1.getAssociations(true,
				EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,  AssociationTypeTP.RE),
				new TypedList(RoleTP.Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class),
				null, null);
		if (associations != null && ! associations.isEmpty()) 
		{
			for (Iterator iter = associations.iterator(); iter.hasNext();) 
			{
				ApAssociation ra = (ApAssociation) iter.next();
				ApItem subItem = ra.getSubordinateItem();
				if (subItem != null && subItem.getObjVal() == item2.getObjVal())
				{
					return true;
				}
			}        
		}   	   

		associations = item2.getAssociations(true,
				EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE),
				new TypedList(RoleTP.Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class),
				null, null);
		if (associations != null && !associations.isEmpty()) 
		{
			for (Iterator iter = associations.iterator(); iter.hasNext();) 
			{
				ApAssociation ra = (ApAssociation) iter.next();
				ApItem subItem = ra.getSubordinateItem();
				if (subItem != null && subItem.getObjVal() == item1.getObjVal())
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * For the cease part of a move, returns REM only for equipment when the move overlaps the
	 * moved-to item, and UPD otherwise. For any other order action it returns REM when
	 * isCompActionRem holds. It returns ADD for a new item, or for an ES component that is not
	 * equipment, is not in CE status, or sits on another order action than the main item's. Every
	 * remaining case gives UPD.
	 */
	public static String getType(ApItem comp)
	{
		ApItem mainItem = comp.getMainItem();
		if(OaNameGroup.getInstance().isCeasePartOfMoveOA(mainItem.getOrderActionType()))
		{
			if( EquipmentHelper.isMoveOverlapping(mainItem, (ApItem) mainItem.getService_Move().getMovedToItemVal())
					&& (RoleImplTP.EQ == comp.getRole()))
			{
				return NFORMConstants.REM;
			}
		}
		else
		{
			if(isCompActionRem(comp))
			{
				return NFORMConstants.REM;
			}
			else if(comp.isNewItem() || ( ActionTypePHDTP.ES == comp.getOrderActionType() &&
										( RoleImplTP.EQ != comp.getRole() ||
										  !ActionTypePHDTP.CE.getCode().equals(comp.getStatus()) ||
										  comp.getOrderAction() != mainItem.getOrderActionVal())))
			{
				return NFORMConstants.ADD;
			}
		}
		

		return NFORMConstants.UPD;
	}

	/**
	 * The final-status test comes first, so a finally ceased component counts as removed whatever
	 * its order action or role.
	 */
	public static boolean isCompActionRem(ApItem comp)
	{
		// Removed when finally ceased, or ceased on the main item's order action
		// (for reestablish order actions only when the component is not equipment)
		return ActionTypePHDTP.CE.getCode().equals(comp.getFinalStatusVal().getCode()) 
		|| (ActionTypePHDTP.CE.getCode().equals(comp.getStatus()) &&
				(comp.getOrderAction() == comp.getMainItem().getOrderActionVal()) &&
				(!OaNameGroup.getInstance().isReestablishOA(comp.getOrderActionType()) ||
						RoleImplTP.EQ != comp.getRole()));
	}

	/**
	 * Returns null, not an empty list, in an ICS session and when no option matches. An option is
	 * kept when any role of the session user, joined as role_optionValue, is a key of
	 * SPHardOverride.msProfileOverrideOption; e.g. role R1 and option TECH give R1_TECH. Input
	 * order is kept and each option is added at most once.
	 */
	public static List<AvailableOptionDetails> filterSpecialOption(List<AvailableOptionDetails> aoList)
	{
		List<AvailableOptionDetails> outList = new ArrayList<AvailableOptionDetails>();
		IlSession session = IlSession.getSession();
		if(session.isIcsSession())
			return null;
		// Outside ICS sessions, the user is cast to HrmUserImpl, and each entry of its role list
		// is cast to String.
		HrmUserImpl user = (HrmUserImpl)(Object)session.getUser();
		List roleIdList = user.getmUserRolesVal();

		for(AvailableOptionDetails option : aoList)
		{
			for(Iterator it = roleIdList.iterator();it.hasNext();)
			{
				String role = (String)it.next();
				String key = role + "_" + option.getOptionValue();
				if(SPHardOverride.msProfileOverrideOption.containsKey(key))
				{
					outList.add(option);
					break;
				}
			}
		}
		if(outList.isEmpty())
		{
			outList = null;
		}
		return outList;
	}
	/*
	 * getNotCeasedEquipmentSubcomponentsForOrderAction
	 * 
	 * This method finds the not ceased equipment components of the input OA's product, plus the product itself
	 */
	public static List<ApItem> getNotCeasedEquipmentSubcomponentsForOrderAction(OmOrderAction orderAction)
	{

		// A null order action yields an empty immutable list.
		if (orderAction == null)
		{
			if (_log.canLogInfo())
			{
				_log.info("NFORMActivityHelper.getNotCeasedEquipmentSubcomponentsForOrderAction() input OA is null");
			}
			return (Collections.emptyList());
		}
		
		ApItem apItemProduct = orderAction.getAPITEM_RELVal();
		ListSet equipmentComps = new TypedListSet(ApItem.class);
		ListSet allSubComponents = apItemProduct.getAllComponents(null);

		for (Iterator i = allSubComponents.iterator(); i.hasNext();)
		{
			ApItem item = (ApItem) i.next();
			String itemOaId = null;
			OmOrderAction itemOA = item.getContextOrderAction();
			
			// The component's order action id comes from its context order action when one is set,
			// otherwise from its own stored order action id.
			if ( itemOA == null)
			{
				itemOaId = item.getOrderActionIdVal();
			}
			else
			{
				itemOaId = itemOA.getOrderUnitIdVal();
			}
			
			// If the component's OA ID is the same as the input OA ID,
			// it's not ceased, and it's an equipment component
			// or requires WOM provisioning - add it in the list
			if ( (orderAction.getorderUnitId().equals(itemOaId)) 
							  && !(item.getFinalStatusVal() == APStatusTP.CE)
							  && !APStatusTP.CE.getCode().equals(item.getStatus())
							  && ((item.getRole() == RoleImplTP.EQ) || AlHook.isProvisioningRequired(item.getCatalogItem(), "WOM")))
			{
				equipmentComps.add(item);
			}
			
		}

		// The product is appended below even when nothing matched, so the result holds the product
		// in every non-null case.
		if (equipmentComps.isEmpty())
		{
			if (_log.canLogDebug())
				_log.debug("Product " + apItemProduct + " doesn't contain any equipment component");
		}
		
		// Add the product to the equipment comps
		equipmentComps.add (apItemProduct);
		return equipmentComps;
	}

	/*
	 * getCeasedEquipmentSubcomponentsForOrderAction
	 * 
	 * This method finds all of the CE'd equipment components of the input OA's product
	 */
	public static List<ApItem> getCeasedEquipmentSubcomponentsForOrderAction(OmOrderAction orderAction)
	{
		if (orderAction == null)
		{
			if (_log.canLogInfo())
			{
				_log.info("NFORMActivityHelper.getCeasedEquipmentSubcomponentsForOrderAction() input OA is null");
			}
			return (Collections.emptyList());
		}
		
		ApItem apItemProduct = orderAction.getAPITEM_RELVal();
		ListSet equipmentComps = new TypedListSet(ApItem.class);
		ListSet allSubComponents = apItemProduct.getAllComponents(null);

		// Only the final status is tested here, so a component whose final status is CE is
		// included even when its current status is not.
		for (Iterator i = allSubComponents.iterator(); i.hasNext();)
		{
			ApItem item = (ApItem) i.next();
			String itemOaId = null;
			OmOrderAction itemOA = item.getContextOrderAction();
			
			if ( itemOA == null)
			{
				itemOaId = item.getOrderActionIdVal();
			}
			else
			{
				itemOaId = itemOA.getOrderUnitIdVal();
			}
			
			// If the order actions match up, the equipment component's role is EQ,
			// AND the component finalStatus equals CE then add it to the list
			if ( (orderAction.getorderUnitId().equals(itemOaId)) 
							  && item.getFinalStatusVal() == APStatusTP.CE
							  && item.getRole() == RoleImplTP.EQ)
			{
				equipmentComps.add(item);
			}
		}

		// Unlike the not-ceased variant, the product is not added, and an empty match returns an
		// empty immutable list instead of the empty set.
		if (equipmentComps.isEmpty())
		{
			if (_log.canLogDebug())
				_log.debug("Product " + apItemProduct + " doesn't contain any equipment component");
			return (Collections.emptyList());
		}
		else
		{
			return equipmentComps;
		}
	}
}
