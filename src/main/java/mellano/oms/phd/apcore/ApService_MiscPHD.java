/*
 * Changes the item status of the parent AP item and of the versions in its configuration,
 * extending the base misc service with PHD-specific rules. changeConfigurationStatus first picks a
 * source version by walking back over previous versions. It then gathers the versions to change
 * from that source's configuration and, on activation, from the previous version or its order
 * action. It drops cancelled versions and filters sub-components, then changes each version after
 * its active RE/SH associations. Every status change ends by recomputing the item substatus
 * through the OmHooks singleton, as the overridden changeItemStatus also does.
 */
package mellano.oms.phd.apcore;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApService_Misc;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Uses the inherited parent item as the starting point of every change and as the item whose new
 * version is returned.
 */
public class ApService_MiscPHD extends ApService_Misc{
    /**
     * Returns the new version created for parent, or null when an association change fails or an
     * exception is caught. iOA's order type selects the walk-back rule, and oStatus holds the
     * error code of the latest change.
     */
    public ApItem changeConfigurationStatus(APStatusTP.APStatus iStatus,
                                            OmOrderAction iOA, ErrorCodeHolder oStatus) {
        try {
            ApVersion version = null;
            ApItem retItem = null;
            // suitableItem is the version whose configuration supplies the versions to change;
            // preItem trails one step behind so the walk can fall back to the oldest version when
            // the chain ends.
            ApItem suitableItem = parent;
            ApItem preItem = parent;
            ListSet versions = new TypedListSet(ApVersion.class);
            ListSet partVersions = new TypedListSet(ApVersion.class);
            ListSet assocs = new TypedListSet(ApVersion.class);
            // Filter arguments for getAssociations below: asDom false, association types RE and
            // SH, and null role, catalog type and mandatory flag, the first two passed through
            // singletonTypedList.
            boolean asDom = false;
            List assocType = new TypedList(AssociationTypeTP.AssociationType.class);
            assocType.add(AssociationTypeTP.RE);
            assocType.add(AssociationTypeTP.SH);
            RoleTP.Role role = null;
            CatalogItemTypeTP.CatalogItemType catalogType = null;
            Boolean mandatory = null;
            APStatusTP.APStatus itemStatus = null;
            // Null when parent is the first version; the activation step further down is skipped
            // in that case.
            ApItem prevItemVersion = (ApItem) suitableItem.getPreviousVersion();
            APStatusTP.APStatus prevFinalStatus = null;
            OmOrderAction prevOrderAction = null;
            APSubStatusTP.APSubStatus prevSubStatus = null;
            // Set only in the CR branch when the walk lands on a suspended version; it then
            // replaces iStatus before any version is changed.
            APStatusTP.APStatus newStatus = null;
            //If there is no previous version, the previous status and substatus of the AP are its own final status and substatus,
            // otherwise the previous-version values are taken
            if (prevItemVersion != null) {
                prevFinalStatus = prevItemVersion.getFinalStatusVal();
                prevSubStatus = prevItemVersion.getItemSubStatusVal();
            }
            else {
                prevFinalStatus = suitableItem.getFinalStatusVal();
                prevSubStatus = suitableItem.getItemSubStatusVal();
            }

            //Iterate on the previous versions of the AP and look for the first one whose item status equals the new status;
            // if none is found, the oldest version is used.

            suitableSearch :
            {
                // Example: chain parent -> v3 -> v2 -> v1, iStatus AC and prevFinalStatus SU. The
                // walk checks v3, then v2; if v2 is AC it becomes suitableItem and the labeled
                // break ends the search. If no version is AC, suitableItem ends as v1, the oldest.
                // In all other cases suitableItem stays parent.
                if (iOA.getOrderTypeNameVal() != ActionTypePHDTP.CR) {
                    if (iStatus == APStatusTP.AC && prevFinalStatus != APStatusTP.AC) {
                        // When parent has no previous version, suitableItem falls back to parent
                        // (still held by preItem), so the loop never starts on null.
                        suitableItem = (ApItem) suitableItem.getPreviousVersion();
                        if (suitableItem == null)
                            suitableItem = preItem;
                        while (true) {
                            if (suitableItem.getItemStatusVal() == iStatus)
                                break suitableSearch;
                            preItem = suitableItem;
                            suitableItem = (ApItem) suitableItem.getPreviousVersion();
                            if (suitableItem == null) {
                                suitableItem = preItem;
                                break;
                            }
                        }
                    }
                }
                //For CR order actions, walk back over the previous AP versions whose substatus was SC; if the one found is suspended, the AP stays suspended
                else {
                    // Applies only when the previous substatus was SC. The loop steps back while a
                    // version still has substatus SC and is not yet in iStatus, and stops at the
                    // oldest version when the chain ends.
                    if (iStatus == APStatusTP.AC && prevFinalStatus != APStatusTP.AC && APSubStatusTPPHD.SC == prevSubStatus) {
                        suitableItem = (ApItem) suitableItem.getPreviousVersion();
                        if (suitableItem == null)
                            suitableItem = preItem;
                        while (suitableItem.getItemSubStatusVal() == APSubStatusTPPHD.SC && suitableItem.getItemStatusVal() != iStatus) {
                            preItem = suitableItem;
                            suitableItem = (ApItem) suitableItem.getPreviousVersion();
                            if (suitableItem == null) {
                                suitableItem = preItem;
                                break;
                            }
                        }
                        // If the version reached is suspended, parent's final status is set to SU
                        // at once and iStatus is later replaced by SU, so activation under CR
                        // leaves the AP suspended.
                        if (suitableItem.getItemStatusVal() == APStatusTP.SU) {
                            newStatus = APStatusTP.SU;
                            parent.setFinalStatusVal(newStatus);
                        }
                    }
                }
            }
            // getConfiguration fills the holder with the configuration of suitableItem for its own
            // item status; the holder's value is then wrapped in a ProtectableListSet and merged
            // into versions.
            ListSetHolder partVersionsHolder = new ListSetHolder(partVersions);
            suitableItem.getConfiguration(suitableItem.getItemStatusVal(),
                                          partVersionsHolder);
            partVersions = new ProtectableListSet(partVersionsHolder.value);
            versions.addAll(partVersions);
            // For CE the configuration held under status SU is added as well, so suspended members
            // are changed too.
            if (iStatus == APStatusTP.CE) {
                partVersions.clear();
                partVersionsHolder =
                        new ListSetHolder(partVersions);
                suitableItem.getConfiguration(APStatusTP.SU,
                        partVersionsHolder);
                partVersions = new ProtectableListSet(partVersionsHolder.
                        value);
                versions.addAll(partVersions);
            }
            //change status of order-version of the "main" will iterate its previously released"new items"
            if (iStatus == APStatusTP.AC && prevItemVersion != null) {
                if (prevItemVersion.getVersionStateVal() == APStateTP.OR) {
                    prevOrderAction =  prevItemVersion.getOrderAction();
                    if (prevOrderAction != null) {
                        // A fresh holder seeded with the current code is passed, and its result is
                        // copied back into oStatus; every status change below uses the same
                        // pattern.
                        ErrorCodeHolder statusHolder = new ErrorCodeHolder(oStatus.value);
                        partVersions = new ProtectableListSet(ApController.getAllVersions(prevOrderAction, statusHolder));
                        oStatus.value = statusHolder.value;
                    }
                }
                else {
                    partVersionsHolder =
                            new ListSetHolder(partVersions);
                    prevItemVersion.getConfiguration(null, partVersionsHolder);
                    partVersions = new ProtectableListSet(partVersionsHolder.
                            value);
                }
                Iterator pvIterator = partVersions.iterator();
                while (pvIterator.hasNext()) {
                    ApVersion pv = (ApVersion) pvIterator.next();
                    // Keeps only non-constant first versions. When the previous version has an
                    // order-action id, they must also share it. Versions already AC are dropped
                    // when parent's itemStatus attribute has changed.
                    if (pv.isConstant() || (prevItemVersion.getOrderActionIdVal() !=null && !prevItemVersion.getOrderActionIdVal().equals(pv.getOrderActionIdVal())) ||
                        !pv.isFirstVersion() || (pv.getItemStatusVal() == APStatusTP.AC && parent.hasChangedAttr("itemStatus")))
                        partVersions.remove(pv);
                }
                versions.addAll(partVersions);
            }

            // skip versions that are in the cancelled state
            for (Iterator cancelledIterator = versions.iterator(); cancelledIterator.hasNext(); ) {
                ApVersion v = (ApVersion) cancelledIterator.next();
                if (v.getVersionStateVal() == APStateTP.CA)
                    cancelledIterator.remove();
            }

            // sub-components are filtered only for suspend or resume order actions
            if (iStatus == APStatusTP.SU || OmHooks.isResumeOaType(iOA.getOrderTypeNameVal())) {
                OmHooksImpl.filterSubCompList(versions, parent, iStatus, iOA);
            }

            //use the status found in the previous versions, if any
            if (newStatus != null && !newStatus.equals(iStatus)) {
                iStatus = newStatus;
            }

            // Each version's active associations are changed before the version itself. The first
            // failed association change returns null at once, while for item changes the code
            // stays in oStatus and the loop goes on.
            for (Iterator vIterator = versions.iterator(); vIterator.hasNext(); ) {
                ApVersion v = (ApVersion) vIterator.next();
                if (v instanceof ApItem) {
                    // Only associations in status AC are fetched, using the filter arguments
                    // prepared at the top.
                    assocs = new ProtectableListSet(((ApItem) v).getAssociations(asDom, assocType, EpiCollections.singletonTypedList(RoleTP.Role.class, role),
                                                                                 EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, catalogType),
                                                                                 mandatory, APStatusTP.AC) );

                    for (Iterator aIterator = assocs.iterator(); aIterator.hasNext(); ) {
                        ApVersion assoc = (ApVersion) aIterator.next();
                        ErrorCodeHolder statusHolder = new ErrorCodeHolder(oStatus.value);
                        version = assoc.changeItemStatusInConfiguration(iStatus, iOA, statusHolder);
                        //calculate item subStatus and set it to the new version
                        version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version, iOA));
                        oStatus.value = statusHolder.value;
                        //cancel the new version when the association does not need its status changed
                        if (oStatus.value == ErrorCode.successCN &&
                            !((ApAssociation) (Object) version).isChangeItemStatusOfAssociationNeeded( (ApItem) v)) {
                            Date currentDate = null;
                            DateHolder currentDateHolder = new DateHolder(currentDate);
                            DateTime.getCurrentDate(currentDateHolder);
                            currentDate = currentDateHolder.value;
                            oStatus.value = version.cancelVersion(currentDate);
                        }
                        if (oStatus.value != ErrorCode.successCN) {
                            return null;
                        }
                    }
                    assocs.clear();
                }
                // Constant versions are not changed. For the rest, three cases follow, and the
                // first two continue past the retItem check.
                if (!v.isConstant()) {
                    ErrorCodeHolder statusHolder;
                    // Re-establishment - a suspended sub-component that is not the main stays suspended
                    if (OmHooks.isReestablishOaType(iOA.getOrderTypeNameVal()) && !OmHooks.reactivateAllSubComp(iOA) &&
                        v instanceof ApItem && !v.isMain() && v.getItemStatusVal() == APStatusTP.SU && !v.isFirstVersion()) {
                        // keep the previous substatus
                        prevSubStatus = v.getItemSubStatusVal();
                        // prevSubStatus is reused here to carry v's own substatus onto the new SU
                        // version instead of recalculating it, unlike the other two cases.
                        statusHolder = new ErrorCodeHolder(oStatus.value);
                        version = v.changeItemStatusInConfiguration(APStatusTP.SU, iOA, statusHolder);
                        version.setItemSubStatusVal(prevSubStatus);
                        oStatus.value = statusHolder.value;
                        continue;
                    }
                    // CR order action - a suspended sub-component that is not the main and has no substatus stays suspended
                    else if (iOA.getOrderTypeNameVal() == ActionTypePHDTP.CR && !OmHooks.reactivateAllSubComp(iOA) && v instanceof ApItem && !v.isMain() &&
                             v.getItemStatusVal() == APStatusTP.SU && v.getItemSubStatusVal() == null && !v.isFirstVersion()) {
                        // Unlike re-establishment, this case requires v to have no substatus and
                        // lets OmHooks compute one for the new SU version.
                        statusHolder = new ErrorCodeHolder(oStatus.value);
                        version = v.changeItemStatusInConfiguration(APStatusTP.SU, iOA, statusHolder);
                        //calculate item subStatus and set it to the new version
                        version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version, iOA));
                        oStatus.value = statusHolder.value;
                        continue;
                    }
                    else {
                        statusHolder = new ErrorCodeHolder(oStatus.value);
                        version = v.changeItemStatusInConfiguration(iStatus, iOA, statusHolder);
                        //calculate item subStatus and set it to the new version
                        version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version, iOA));
                        oStatus.value = statusHolder.value;
                    }
                }
                // Identity comparison picks out parent, whose new version is the return value.
                if (v == parent) {
                    retItem = (ApItem) version;
                }
            } // end of for (Iterator vIterator = versions.iterator(); vIterator.hasNext();)
            return retItem;
        }
        catch (Exception e) {
            // Any exception is pushed onto the session message stack as message 3009 with the
            // exception attached, and null is returned.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    @Override
    public ApVersion changeItemStatus(APStatusTP.APStatus iStatus,
                                      OmOrderAction iOA, ErrorCodeHolder oStatus) {
        // The base result is cast to ApItem; a null result is returned unchanged with no substatus
        // work.
        ApItem version = (ApItem) super.changeItemStatus(iStatus, iOA, oStatus);
        if (version == null)
            return null;
        // The substatus is recomputed from the new version and the order action, as after every
        // change in changeConfigurationStatus.
        version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version, iOA));
        return version;
    }
}
