/*
 * Builds a PricePlan interface object from a catalog price plan and its relation, taking names,
 * flags and codes from the catalog and, when an item id is assigned, adding charge infos, billing
 * id and status from the stored ApPricePlan. The stored item is looked up by the order action held
 * in refParents under "omOA", or else by a required date that defaults to now. Sellability is
 * judged against the session's salability-check date, and a helper decodes encoded strings in the
 * session locale.
 */
package mellano.oms.phd.apcore.rule_services.om;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.DateContextTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.osmediation.InterfaceFilter;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class ProductConfigurationServicesPHD extends  ProductConfigurationServices {

	public  PricePlan _createPricePlan(String catalogId, int catalogVerId,
			String assignedItemId, String relationId, int relationVerId, Map refParents, Date iRequiredDate) {

		// Any exception raised while building is pushed onto the session message stack as message
		// 3009, and the method then returns null, so callers must expect null.
		try {
			LanguageTP.Language language = contextLanguage;

			PricePlan pp = new PricePlan();
			PcPricePlan pcItem = (PcPricePlan) PcCatalogItem.getCatalogItemByCidAndVersion(catalogId, catalogVerId);
			Relation pcRel = Relation.getRelationByRidAndVid(relationId, relationVerId);
			pp.setCatalogItem(_createCatalogItem(catalogId, catalogVerId, relationId, relationVerId, _custCodeToString(_getProductActionType(refParents)), refParents));
			pp.setapID(assignedItemId == null ? "":assignedItemId);
			// With no assigned id the plan gets an empty apID and assigned flag 0; any non-null id
			// gives flag 1.
			pp.setassignedAsInt(assignedItemId == null ? 0:1);
			pp.setcatalogID(catalogId);
			pp.setdescription(pcItem.getDescTextByPurposeAndLang(null, language));
			// Mandatory needs all four checks, so a mandatory relation whose catalog item is
			// deleted or not sellable on the session date still yields 0.
			boolean isMandatory = pcRel.getIsMandatoryVal() == BooleanValTP.TRUE && pcRel.getIsDeletedVal() == BooleanValTP.FALSE && pcItem.getIsDeletedVal() == BooleanValTP.FALSE && isPcCatalogItemSellable(pcItem);
			pp.setisMandatoryAsInt(isMandatory ? 1 : 0);
			pp.setisDefaultAsBoolean(pcRel.getDefaultQuantityVal() == 1);
			pp.setname(pcItem.getNameForGUIVal(language));
						
			pp.setpricePlanCode(pcItem.getExternalIdVal());
			pp.setisPayableAsBoolean(pcItem.getIsPayableVal());
			pp.setpricePlanType(_custToString(pcItem.getPricePlanTypeVal()));
			pp.setrelationId(relationId);
			pp.setrelationVersion(String.valueOf(relationVerId));
			pp.setaction(ItemActionTP.NONE.getCode());
			pp.setisVisibleAsBoolean(pcItem.getisVisible());
			pp.setisEnabledForSelectionAsBoolean(pcRel.getisEnabledVal());
			pp.setchargeForSuspend(InterfaceFilter.booleanToFlag(pcItem.getisChargeForSuspendVal()));
			
			// An unassigned plan is returned with catalog data only: no charge infos, billing id,
			// status or substatus.
			if (assignedItemId == null) {
				return pp;
			}
			
			ErrorCodeHolder oStatusH = new ErrorCodeHolder();
			OmOrderAction omOA =  (OmOrderAction) refParents.get("omOA");
			ApPricePlan apPP = null;
			// The order action takes precedence; the date path is used only when refParents has no
			// "omOA" entry.
			if (omOA != null) {
				apPP = (ApPricePlan)  ApController.getItemByOA(assignedItemId, omOA, oStatusH);
			}
			else {
				if (iRequiredDate == null) {
					iRequiredDate = DateTime.getDate();
				}
				apPP = (ApPricePlan)  ApController.getItemByDate(assignedItemId, iRequiredDate, oStatusH);
			}
			
			// A failed lookup or a missing item skips this block and ends in the null return, with
			// no message pushed.
			if (oStatusH.value == ErrorCode.successCN && apPP != null) {
				Iterator it = apPP.getRelevantChargeInfosByOA(omOA).iterator();
				while (it.hasNext()) {
					ApChargeInfo apChargeInfo = (ApChargeInfo)it.next();
					// Every charge info is built from the child catalog item and versions of the
					// relation found for the stored plan's relation id.
					Relation r = getRelationByKey(apPP.getRelationIdVal(), refParents);
					ChargeInfo ci = this._createChargeInfo(
							r.getchildId(), // pcid
							r.getCHILDVal().getVersionIdVal(),
							apChargeInfo,
							r.getRelationIdVal(), // pcrelid
							r.getVersionIdVal(),
							null, // iVAPPPlan
							refParents // ios
							);					
					pp.addChargeInfo(ci);
				}
				pp.setbillingID(apPP.getBillingIDVal());
				pp.setstatus(apPP.getItemStatusVal().getCode());
				pp.setsubstatus(_custCodeToString(apPP.getItemSubStatusVal()));
				return pp;
			}
		}
		catch(Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * This method first gets the current session and then gets
	 * the selling date from the SessionData.
	 * Checks if a PcCatalogItem is sellable on the selling date.
	 * @param pcItem
	 * @return true if the item is valid for selling on the selling date
	 */
	public boolean isPcCatalogItemSellable(PcCatalogItem pcItem){
		// The session data must be an OmsSessionData, since it is cast before the date is read.
		OmsSessionData sessionData = (OmsSessionData)IlSession.getSession().getSessionData();
		Date sellingDate = sessionData.getSalabilityChecksDate();
		boolean isSellable = pcItem.isValidOnDate(DateContextTP.SL, sellingDate);
		return isSellable;
	}

	
	public static String _custDecodeToString(EncodedStringType.EncodedString encodedString) {
		// Null input yields null rather than a decoded string.
		if(encodedString == null){
			return null;
		}
		return encodedString.getDecode(IlSession.getSession().getLocale());
	}

}
