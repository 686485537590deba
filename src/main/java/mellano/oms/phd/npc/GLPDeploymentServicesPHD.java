package mellano.oms.phd.npc;

import mellano.bpm.DbUtil;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.UniqueList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apqs.QsCollapsedTree;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.infra.domains.HierarchyLevelTP;
import mellano.oms.infra.domains.TrueFalseTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCUtils;
import mellano.oms.npc.RunProductInheritance;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.oqs.CollapsedTree;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.osact.general.AutoLaunchICSInheritaceInput;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.CmInterface;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.VersionManager;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.PHDInitializer;
import mellano.oms.phd.infra.domains.dynamic.DynGLModifyLevelTP;
import mellano.oms.phd.infra.domains.dynamic.DynGLPropLevelTP;
import mellano.oms.phd.infra.domains.dynamic.DynGLPropScopeTP;
import mellano.oms.phd.osmediation.CmInterfacePHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import mellano.oms.phd.services.datatypes.glp.HierarchyLinkPHD;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Identifies and updates products affected by group level product (GLP) components through
 * propagation and inheritance. Most methods report an exception by pushing message 3009 onto the
 * session message stack and then return errorCN, false or null instead of throwing.
 */
public class GLPDeploymentServicesPHD {

    protected static GLPDeploymentServicesPHD instance = null;
    protected NPCUtils npcUtils = NPCUtils.getInstance();

    /**
     * Created lazily once under the class lock. The object from Factory.CreateAnon is cast, so it
     * must be this class or a subclass.
     */
    public synchronized static GLPDeploymentServicesPHD getInstance() {

        if (instance == null) {
            instance = (GLPDeploymentServicesPHD) Factory.CreateAnon(GLPDeploymentServicesPHD.class);
        }

        return instance;
    }

    public final static Log log = LogManagerFactory.get().find(GLPDeploymentServicesPHD.class);
    public final static Log plog = LogManagerFactory.get().findPerformance(GLPDeploymentServicesPHD.class);

    /**
     * Method which identifies products which should be updated according to a
     * changed GLP product in case of modify services.
     * @param iGLMainProduct the GLP product executed within modify services
     * @param ioAffectedProductIDs list of products instances to change in case
     *        of modify services.
     */
    public ErrorCode identifyPropagationAffectedProductIDs(ApItem iGLMainProduct, List ioAffectedProductIDs) {
        try {
            long startTime = 0;

            if (plog.canLogPerformance()) {
                startTime = System.currentTimeMillis();
            }

            String componentCIDs = null;
            String customerIDs = null;

            ErrorCode returnStatus = null;

            if ((iGLMainProduct == null) || (ioAffectedProductIDs == null)) {
                return ErrorCode.errorCN;
            }

            String orderActionId = iGLMainProduct.getOrderActionIdVal();
            List compCIDsForThisCustomer = new ArrayList();
            List compCIDsForBelowCustomer = new ArrayList();

            returnStatus = getGLDeliverComponentsByOAiD(iGLMainProduct, orderActionId, compCIDsForThisCustomer, compCIDsForBelowCustomer);

            if (returnStatus != ErrorCode.successCN) {
                return returnStatus;
            }

            // A null customer or an object of another customer type ends in the catch below, which
            // returns errorCN.
            MlCustomerPHD glpCustomer = (MlCustomerPHD) MlCustomer.GetCustomerByIDs(iGLMainProduct.getCustomerIdVal(), null, null, null);
            // The organization from the product's owner reference replaces the customer's
            // organization ID, and its type is cleared. The hierarchy search below then starts
            // from the organization that owns this product. If no owner organization is found, the
            // customer's own organization stays in place.
            String org_id = getOrganizationIdByItemId(iGLMainProduct.getMainItem().getAPId());

            if ((org_id != null) && (glpCustomer.getOrganization() != null)) {
                glpCustomer.getOrganization().setcustomerId(org_id);
                glpCustomer.getOrganization().setorganizationTypeVal(null);
            }

            List customerList = new UniqueList();

            customerList.add(glpCustomer.getCustomerIdVal());

            List assignedProductIDsThisCustomer = new ArrayList();

            if (!compCIDsForThisCustomer.isEmpty()) {
                componentCIDs = this.convertListOfStringsToOneString(compCIDsForThisCustomer);
                // The customer string is built before the hierarchy lookup below appends child
                // customers. ThisLevel components are therefore matched against the GLP owner
                // alone.
                customerIDs = this.convertListOfStringsToOneString(customerList);

                if (log.canLogDebug()) {
                    log.debug("Component(s) with CID(s) " + componentCIDs + " where GLPpropagationLevel='ThisLevelOnly' have to be propagated to customer '"
                            + glpCustomer.getCustomerIdVal() + "'");
                }

                returnStatus = getProductIDsByRelToCompsAndCustomers(componentCIDs, customerIDs, assignedProductIDsThisCustomer);

                if (returnStatus != ErrorCode.successCN) {
                    return returnStatus;
                }
            }

            List assignedProductIDsBelowCustomers = new ArrayList();

            if (!compCIDsForBelowCustomer.isEmpty()) {
                // Get all customers which are below current customer inside the
                // organizational hierarchy

                returnStatus = getCustomersFromChildrenOrgUnitsInHieararchy(glpCustomer, customerList);

                if (returnStatus != ErrorCode.successCN) {
                    return returnStatus;
                }

                // customerList now holds the GLP owner first, followed by the customers of
                // organizations below it. ThisLevelAndBelow components therefore also reach the
                // owner itself.
                componentCIDs = this.convertListOfStringsToOneString(compCIDsForBelowCustomer);
                customerIDs = this.convertListOfStringsToOneString(customerList);

                if (log.canLogDebug()) {
                    log.debug("Component(s) with CID(s) " + componentCIDs + " where GLPpropagationLevel='ThisLevelAndBelow"
                            + "' have to be propagated to customer(s) " + customerIDs);
                }

                returnStatus = getProductIDsByRelToCompsAndCustomers(componentCIDs, customerIDs, assignedProductIDsBelowCustomers);

                if (returnStatus != ErrorCode.successCN) {
                    return returnStatus;
                }
            }

            // All affecting products should be added to a list. We should
            // avoid that there are duplicate products inside the list

            List mergedList = this.mergeTwoListsOfAutoLaunchICSInheritaceInput(assignedProductIDsThisCustomer, assignedProductIDsBelowCustomers);
            // Entries are appended after whatever the caller already put in the list, without
            // comparing against them.
            ioAffectedProductIDs.addAll(mergedList);

            if (log.canLogDebug()) {
                log.debug(
                        "Products " + getProductsApIdsFromAutoLaunchICSInheritaceInputList(ioAffectedProductIDs) + " have to be updated due to change of GL product " + iGLMainProduct.getAPId());
            }

            if (plog.canLogPerformance()) {
                long elapsedTime = System.currentTimeMillis() - startTime;

                plog.performance(elapsedTime, "GLPDeploymentServicesPHD::getCustomerIDsByOrganizationIDs");
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Merges two lists of AutoLaunchICSInheritaceInput objects. Avoids adding
     * element with the same AP ID
     * @param iList1 first list with AutoLaunchICSInheritaceInput objects
     * @param iList2 second list with AutoLaunchICSInheritaceInput objects
     * @return on list with merged objects from the both elements
     */
    public List mergeTwoListsOfAutoLaunchICSInheritaceInput(List iList1, List iList2) {
        List mergedList = new ArrayList();

        // If either list is null the result is empty, even when the other list has elements.
        if ((iList1 == null) || (iList2 == null)) {
            return mergedList;
        }

        mergedList.addAll(iList1);

        // Try to find affecting product by eliminating all with the same AP ID.

        Iterator iter = iList2.iterator();

        while (iter.hasNext()) {
            AutoLaunchICSInheritaceInput inputObject1 = (AutoLaunchICSInheritaceInput) iter.next();
            boolean exists = false;

            // Only iList2 entries are checked, and only against iList1. Duplicates inside either
            // list survive. AP IDs are compared ignoring case. Example: iList1 [A, b] and iList2
            // [B, C] merge to [A, b, C].
            for (Iterator iterator = iList1.iterator(); iterator.hasNext();) {
                AutoLaunchICSInheritaceInput inputObject2 = (AutoLaunchICSInheritaceInput) iterator.next();

                if (inputObject1.getApId().equalsIgnoreCase(inputObject2.getApId())) {
                    exists = true;

                    break;
                }
            }

            if (!exists) {
                mergedList.add(inputObject1);
            }
        }

        return mergedList;
    }

    /**
     * Return all GLP components synchronized with change of Group Level
     * Product. Synchronized means it is or will be deliverable
     * @param iGroupLevelProduct instance of product guides the method
     * @param iGroupLevelProductOaId oaId of current order action
     * @param ioGLPCompsForThisCustomer list with GLP components which should be
     *        propagated to current customer
     * @param ioGLPCompsForBelowCustomer list with GLP components which should be
     *        propagated to below current customer
     */
    public ErrorCode getGLDeliverComponentsByOAiD(ApItem iGroupLevelProduct, String iGroupLevelProductOaId, List ioGLPCompsForThisCustomer, List ioGLPCompsForBelowCustomer) {
        try {
            List glpComponents = iGroupLevelProduct.getAllComponents(null);
            Iterator iter = glpComponents.iterator();

            while (iter.hasNext()) {
                ApItem glpSingleComp = (ApItem) iter.next();

                boolean validForPropagation =
                        this.isGLPComponentValidForPropagation(glpSingleComp, iGroupLevelProductOaId);

                if (validForPropagation) {
                    String glpPropLevel = glpSingleComp.getAttribute(PHDConstants.GLPropagationLevelCN);

                    // A missing or unknown level pushes message 239 and skips that component. The
                    // method still returns success.
                    if ((glpPropLevel == null) || "unknown".equalsIgnoreCase(glpPropLevel)) {
                        IlMessage msg = new IlMessage(239, "GLPropagationLevel for component " + glpSingleComp.getAPId());

                        IlSession.getSession().getMessageStack().push(msg);

                        continue;
                    }

                    // Only ThisLevel goes to the this-customer list; every other level code goes
                    // to the below list. Catalog item IDs are collected, so two components with
                    // the same CID appear twice.
                    if (glpPropLevel.equalsIgnoreCase(DynGLPropLevelTP.ThisLevel.getCode())) {
                        ioGLPCompsForThisCustomer.add(glpSingleComp.getCatalogItemIdVal());
                    } else {
                        ioGLPCompsForBelowCustomer.add(glpSingleComp.getCatalogItemIdVal());
                    }
                }
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Excutes several checks to see if the component is deliverable within
     * the given order action.
     * @param iGLPComponent component which is checked
     * @param iGroupLevelProductOaId order action id which is active for the GLP
     *        product
     * @return true if component is deliverable, false in other case
     */
    public boolean isGLPComponentDeliverable(ApItem iGLPComponent, String iGroupLevelProductOaId) {
        try {
            // The GLP group check comes first and applies to every order action type.
            if (iGLPComponent.isBelongToGroup(PHDConstants.glpGroupName)) {
                // Components belonging to the GLP group are not deliverable

                log.debug("GLPDeploymentServicesPHD::isGLPComponentDeliverable. Component '" + iGLPComponent.getAPId() + "' with CID '" + iGLPComponent.getCatalogItemIdVal()
                        + "' is not deliverabe, since service type belongs to DynServiceType_GLP group");
                return false;
            }

            // A missing order action leaves the holder empty. The resulting exception is reported
            // and the component counts as not deliverable.
            OmOrderUnitHolder orderUnitH = new OmOrderUnitHolder();
            OmOrderAction.getOrderUnitByUnitId(iGroupLevelProductOaId, true, orderUnitH);

            OmOrderAction orderUnit = (OmOrderAction) orderUnitH.value;

            ActionTypeTP.ActionType currentOAType = orderUnit.getOrderTypeNameVal();

            // For a change action, only components touched by the GLP's own order action can be
            // delivered, and only if they are not suspended.
            if (currentOAType == ActionTypeTP.CH) {
                // Only components updated in the current order action are
                // deliverable

                if (iGLPComponent.getOrderActionIdVal().equalsIgnoreCase(iGroupLevelProductOaId)) {
                    if (!iGLPComponent.getStatus().equalsIgnoreCase(APStatusTP.SU.getCode())) {
                        return true;
                    } else {
                        log.debug("GLPDeploymentServicesPHD::isGLPComponentDeliverable. Component '" + iGLPComponent.getAPId() + "' with CID '" + iGLPComponent.getCatalogItemIdVal()
                                + "' is not deliverabe, since is suspended");

                        return false;
                    }
                } else {
                    log.debug("GLPDeploymentServicesPHD::isGLPComponentValidForPropagation. Component '" + iGLPComponent.getAPId() + "' with CID '" + iGLPComponent.getCatalogItemIdVal()
                            + "' is not valid for propagation, since is not updated in current order action");

                    return false;
                }
            } else if (currentOAType == ActionTypeTP.PR) {
                if (!iGLPComponent.getStatus().equalsIgnoreCase(APStatusTP.SU.getCode())) {
                    return true;
                } else {
                    log.debug("GLPDeploymentServicesPHD::isGLPComponentDeliverable. Component '" + iGLPComponent.getAPId() + "' with CID '" + iGLPComponent.getCatalogItemIdVal()
                            + "' is not deliverabe, since is suspended");

                    return false;
                }
            } else if (currentOAType == ActionTypeTP.CE) {
                if (!iGLPComponent.getStatus().equalsIgnoreCase(APStatusTP.CE.getCode())) {
                    return true;
                } else {
                    log.debug("GLPDeploymentServicesPHD::isGLPComponentDeliverable. Component '" + iGLPComponent.getAPId() + "' with CID '" + iGLPComponent.getCatalogItemIdVal()
                            + "' is not deliverabe, since ceased in previous order action");

                    return false;
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        // Action types other than CH, PR and CE, and any exception, end here as not deliverable.
        return false;

    }

    /**
     * Excutes several checks to see if the component should be propagated or
     * not.
     * @param iGLPComponent component which is checked for propagation
     * @param iGroupLevelProductOaId order action id which is active for the GLP
     *        product
     * @return true if component should be propagated, false in other case
     */
    public boolean isGLPComponentValidForPropagation(ApItem iGLPComponent, String iGroupLevelProductOaId) {
        try {
            if (!this.isGLPComponentDeliverable(iGLPComponent, iGroupLevelProductOaId)) {
                return false;
            }

            String glpPropScope = iGLPComponent.getAttribute(PHDConstants.GLPropagationScopeCN);

            // A missing or unknown scope pushes message 239 and blocks propagation of the
            // component.
            if ((glpPropScope == null) || "unknown".equalsIgnoreCase(glpPropScope)) {
                IlMessage msg = new IlMessage(239, "GLPropagationScope for component " + iGLPComponent.getAPId());

                IlSession.getSession().getMessageStack().push(msg);

                return false;
            }

            // If propagation scope is InheritToNew, then the component should
            // only
            // be inherited to new ICS products, but not to the existing.

            if (glpPropScope.equalsIgnoreCase(DynGLPropScopeTP.PropAndInherit.getCode())) {
                return true;
            } else {
                log.debug("GLPDeploymentServicesPHD::isGLPComponentValidForPropagation. Component '" + iGLPComponent.getAPId() + "' with CID '" + iGLPComponent.getCatalogItemIdVal()
                        + "' is not valid for propagation, since GLPpropagationScope='InheritToNew'");

                return false;
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return false;
    }

    /**
     * Method determines all customers which are below current customer in the
     * organizational hierarchy.
     * @param iCurrentCustomer Current customer
     * @param ioCustomers List where customers from the hierarchy are added.
     * @return error code if problem occurred.
     */
    public ErrorCode getCustomersFromChildrenOrgUnitsInHieararchy(MlCustomerPHD iCurrentCustomer, List ioCustomers) {
        // Call service method to retrieve organizational hiearchy below current
        // ML customer


        List hierarchyLinks = new TypedList(IlEntity.class);
        ListHolder hierarchyLinksHolder = new ListHolder();
        ErrorCode returnStatus =
                ((CmInterfacePHD) CmInterface.getCmInstance())
                .getOrganizationStructure(iCurrentCustomer, HierarchyLevelTP.BELOW, true, hierarchyLinksHolder);

        if (returnStatus != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }
        // The holder's list replaces the empty TypedList created above.
        hierarchyLinks = hierarchyLinksHolder.value;

        List organizationIDs = new ArrayList();

        if ((hierarchyLinks != null) && !hierarchyLinks.isEmpty()) {
            Iterator iter = hierarchyLinks.iterator();

            while (iter.hasNext()) {
                HierarchyLinkPHD element = (HierarchyLinkPHD) iter.next();

                organizationIDs.add(element.getm_childNodeId());
            }

            if (log.canLogDebug()) {
                log.debug("GLPDeploymentServicesPHD::getCustomersFromChildrenOrgUnitsInHieararchy. Organizations " + convertListOfStringsToOneString(organizationIDs)
                        + " are identified as children organizations for customer '" + iCurrentCustomer.getCustomerIdVal() + "'");
            }
        } else {
            if (log.canLogDebug()) {
                log.debug("GLPDeploymentServicesPHD::getCustomersFromChildrenOrgUnitsInHieararchy. No organizations are identified as children organizations for customer '"
                        + iCurrentCustomer.getCustomerIdVal() + "'");
            }

            // An empty hierarchy is not an error: ioCustomers is left unchanged.
            return ErrorCode.successCN;
        }

        // It should be checked if there are customers identified for these
        // organizations. If yes, they should be returned.

        Map customerIDsMap = new HashMap();

        returnStatus = getCustomerIDsByOrganizationIDs(organizationIDs, customerIDsMap);

        if (returnStatus != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }

        // Extract all customers from the map

        List lCustomerIDs = new ArrayList();

        // Customers are added in the order of the organization IDs. Organizations without a
        // customer are skipped.
        for (Iterator iter = organizationIDs.iterator(); iter.hasNext();) {
            String element = (String) iter.next();

            // The only relevant customers are those from the organizations below current customer
            // If a organization is found which is not present in the map, this means that
            // there is no customer related to the organization
            if (customerIDsMap.get(element) != null) {
                lCustomerIDs.add(customerIDsMap.get(element));
            }
        }

        if (log.canLogDebug()) {
            if (!lCustomerIDs.isEmpty()) {
                log.debug("GLPDeploymentServicesPHD::getCustomersFromChildrenOrgUnitsInHieararchy. Customers " + convertListOfStringsToOneString(lCustomerIDs)
                        + " are identified as related to organizations " + convertListOfStringsToOneString(organizationIDs));
            } else {
                log.debug("GLPDeploymentServicesPHD::getCustomersFromChildrenOrgUnitsInHieararchy. No customers are identified as related to organizations "
                        + convertListOfStringsToOneString(organizationIDs));
            }
        }

        ioCustomers.addAll(lCustomerIDs);

        return ErrorCode.successCN;
    }

    /**
     * Method determines all customer IDs for a given list of organization IDs.
     * @param iOrganizationIDs list with organization IDs for which customers
     *        should be determined.
     * @param ioCustomerIDsMap map with customer IDs where the organization ID is the
     *        key of this map. Result is added inside this map.
     * @return error code if problem occurred.
     */
    public ErrorCode getCustomerIDsByOrganizationIDs(List iOrganizationIDs, Map ioCustomerIDsMap) {
        long startTime = 0;

        if (plog.canLogPerformance()) {
            startTime = System.currentTimeMillis();
        }

        // An empty list returns before any query is built, since an empty IN list would not be
        // valid SQL. The map stays unchanged.
        if ((iOrganizationIDs == null) || iOrganizationIDs.isEmpty()) {
            log.debug("GLPDeploymentServicesPHD::getCustomerIDsByOrganizationIDs. Organization or hierarchy information of current customer is not available, hence Customers in the hierarchy cannot be retrieved");

            return ErrorCode.successCN;
        }

        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            DataStore store = DataStore.find("GEN_DS");
            JdbcConnector jdbc = (JdbcConnector) store.getConnector();

            connection = jdbc.getConnection();

            // One bind placeholder per organization ID
            StringBuilder placeholders = new StringBuilder();

            // One placeholder per ID, comma-separated. Example: three IDs give "?,?,?", so the
            // clause becomes "IN (?,?,?)".
            for (int index = 0; index < iOrganizationIDs.size(); index++) {
                placeholders.append(index == 0 ? "?" : ",?");
            }

            String iQuery = "SELECT DISTINCT CUST.ORGANIZATION_ID, CUST.CUSTOMER_ID FROM TBAP_CUSTOMER_REF CUST " + "WHERE CUST.ORGANIZATION_ID IN (" + placeholders + ")";

            stmt = connection.prepareStatement(iQuery);

            for (int index = 0; index < iOrganizationIDs.size(); index++) {
                // JDBC parameters are 1-based. Every element must be a String, or the cast ends in
                // the catch and errorCN.
                stmt.setString(index + 1, (String) iOrganizationIDs.get(index));
            }

            rs = stmt.executeQuery();

            // Check if there are customers for the organizations

            ResultSetMetaData rsmd = rs.getMetaData();

            if (rsmd == null) {
                log.debug("No customers are found for organizations " + this.convertListOfStringsToOneString(iOrganizationIDs));

                return ErrorCode.successCN;
            }

            while (rs.next()) {
                // The map keeps one customer per organization. If several customers share an
                // organization, the row read last wins.
                ioCustomerIDsMap.put(rs.getString(1), rs.getString(2));
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        } finally {
            // The connection, statement and result set are closed here on every path, including
            // the early returns above.
            DbUtil.closeDbResources(connection, stmt, rs);

            if (plog.canLogPerformance()) {
                long elapsedTime = System.currentTimeMillis() - startTime;

                plog.performance(elapsedTime, "GLPDeploymentServicesPHD::getCustomerIDsByOrganizationIDs");
            }
        }

        return ErrorCode.errorCN;
    }

    /**
     * <p/>
     * Method determines all customers which are above current customer in the
     * organizational hierarchy.
     * @param iCurrentCustomer Current customer
     * @param ioCustomers List where customers from the hierarchy are added.
     * @return error code if problem occurred.
     */
    public ErrorCode getCustomersFromParentsOrgUnitsInHieararchy(MlCustomerPHD iCurrentCustomer, List ioCustomers) {
        // Call service method to retrieve organizational hiearchy above current ML customer


        List hierarchyLinks = new TypedList(IlEntity.class);
        ListHolder hierarchyLinksHolder = new ListHolder(hierarchyLinks);
        ErrorCode returnStatus =
                ((CmInterfacePHD) CmInterface.getCmInstance())
                .getOrganizationStructure(iCurrentCustomer, HierarchyLevelTP.ABOVE, true, hierarchyLinksHolder);

        if (returnStatus != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }
        hierarchyLinks = hierarchyLinksHolder.value;

        // Organization hieratchy is returned as sequence of HierarchyLink objects
        //
        // The goal is to return just the IDs of the customers above current one
        //
        // The sequence of HierarchyLink objects is converted into a map
        //
        // Key : Hierarchy Link Child Node Id
        // Value : Hierarchy Link Parent Node Id

        if ((hierarchyLinks != null) && !hierarchyLinks.isEmpty()) {
            // Maps each child organization to its parent. If a child appears in several links, the
            // link read last wins.
            Map linksMap = new HashMap();

            Iterator iter = hierarchyLinks.iterator();

            while (iter.hasNext()) {
                HierarchyLinkPHD element = (HierarchyLinkPHD) iter.next();
                String key = element.getm_childNodeId();
                String value = element.getm_parentNodeId();

                linksMap.put(key, value);
            }

            List organizationIDs = new ArrayList();

            // Start with current customer organization
            String childOrg = iCurrentCustomer.getOrganization().getCustomerIdVal();
            boolean nextParentExist = true;

            // The walk stops at the first organization with no parent entry. Example: links O3->O2
            // and O2->O1, starting at O3, give [O2, O1], nearest parent first.
            while (nextParentExist) {
                String parent = (String) linksMap.get(childOrg);

                if (parent != null) {
                    organizationIDs.add(parent);

                    childOrg = parent;
                    parent = null;
                } else {
                    nextParentExist = false;
                }
            }

            // The customers from the organizations should be determined

            Map customerIDsMap = new HashMap();

            returnStatus = getCustomerIDsByOrganizationIDs(organizationIDs, customerIDsMap);

            if (returnStatus != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }

            // Extract all customers from the map

            for (Iterator iter2 = organizationIDs.iterator(); iter2.hasNext();) {
                String element = (String) iter2.next();

                if (customerIDsMap.get(element) != null) {
                    ioCustomers.add(customerIDsMap.get(element));
                }
            }
        }

        return ErrorCode.successCN;
    }

    /**
     * This method determines if there are products belonging to customers
     * @param iComponentCIDs list with component CIDs which will affect the
     *        products
     * @param iCustomerIds list with customer IDs which identifies customers to
     *        which products should belong to.
     * @param ioAffectedProductIDs list of affected products which should be
     *        updated
     */
    public ErrorCode getProductIDsByRelToCompsAndCustomers(String iComponentCIDs, String iCustomerIds, List ioAffectedProductIDs) {
        try {
            long startTime = 0;

            if (plog.canLogPerformance()) {
                startTime = System.currentTimeMillis();
            }

            ErrorCode returnStatus = ErrorCode.errorCN;

            NativeQuery ilQuery = null;
            IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);

            returnStatus = IlQuery.getTheQuery(PHDConstants.getGLPropagationAffectedProductsCN, ilQueryH);

            if (returnStatus != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(3100, PHDConstants.getGLPropagationAffectedProductsCN);

                IlSession.getSession().getMessageStack().push(msg);

                return ErrorCode.errorCN;
            }

            ilQuery = (NativeQuery) ilQueryH.value;

            // %PARAM1% receives the quoted CID list, %PARAM2% the product catalog version ID, and
            // %PARAM3% the quoted customer ID list. Example: "'C1','C2'".
            String whereClause = ilQuery.getwhereClause();

            whereClause = whereClause.replaceAll("%PARAM1%", iComponentCIDs);
            whereClause = whereClause.replaceAll("%PARAM2%", Integer.toString(VersionManager.ms_PcVersionId));
            whereClause = whereClause.replaceAll("%PARAM3%", iCustomerIds);
            ilQuery.setwhereClause(whereClause);

            ListSet resultList = new TypedListSet(QsCollapsedTree.class);

            returnStatus = ilQuery.executeQuery(resultList);

            if (returnStatus != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(180, PHDConstants.getGLPropagationAffectedProductsCN);

                IlSession.getSession().getMessageStack().push(msg);

                return ErrorCode.errorCN;
            }

            if (!resultList.isEmpty()) {
                Iterator iter = resultList.iterator();

                while (iter.hasNext()) {
                    QsCollapsedTree element = (QsCollapsedTree) iter.next();
                    // Each hit becomes an entry keyed by its owner customer and AP ID.
                    AutoLaunchICSInheritaceInput input =
                            AutoLaunchICSInheritaceInput.getInstance(element.getCustomerIdVal(), element.getapId());

                    ioAffectedProductIDs.add(input);
                }
            }

            if (log.canLogDebug()) {
                StringBuffer debugMessage = new StringBuffer(256);

                // The log lists the whole output list, including entries the caller placed there
                // before this call.
                if (!ioAffectedProductIDs.isEmpty()) {
                    debugMessage.append("GLPDeploymentServicesPHD::getProductIDsByRelToCompsAndCustomers. Product(s) ").append(
                            getProductsApIdsFromAutoLaunchICSInheritaceInputList(ioAffectedProductIDs)).append(" belonging to customer(s) ").append(iCustomerIds).append(
                                    " should be updated due to changed deliverable component(s) with CID(s) ").append(iComponentCIDs);
                } else {
                    debugMessage.append("GLPDeploymentServicesPHD::getProductIDsByRelToCompsAndCustomers. ").append("No product(s) belonging to customer(s) ").append(iCustomerIds).append(
                            " should be updated due to changed deliverable component(s) with CID(s) ").append(iComponentCIDs);
                }

                log.debug(debugMessage.toString());
            }

            if (plog.canLogPerformance()) {
                long elapsedTime = System.currentTimeMillis() - startTime;

                plog.performance(elapsedTime, "GLPDeploymentServicesPHD::getProductIDsByRelToCompsAndCustomers");
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Converts a list of string values to one string, where the values in the
     * list are quoted and separated with comma
     * @param iStringVals list with strings
     * @return concatenated list
     */
    public String convertListOfStringsToOneString(List iStringVals) {
        // Each value is wrapped in single quotes and the values are joined by commas. Example:
        // [C1, C2, C3] gives "'C1','C2','C3'", [C1] gives "'C1'", and an empty list gives an empty
        // string. A null list throws.
        StringBuffer concatenatedString = new StringBuffer();

        for (Iterator iter = iStringVals.iterator(); iter.hasNext();) {
            concatenatedString.append("'");

            String element = (String) iter.next();

            concatenatedString.append(element);

            if (iter.hasNext()) {
                concatenatedString.append("',");
            } else {
                concatenatedString.append("'");
            }
        }

        return concatenatedString.toString();
    }

    /**
     * Get all product IDs of a list with AutoLaunchICSInheritaceInput objects
     * which are separated by a comma.
     * @param iInputList list with AutoLaunchICSInheritaceInput objects
     * @return string with concatenated ap_ids
     */
    public String getProductsApIdsFromAutoLaunchICSInheritaceInputList(List iInputList) {
        // Same format as convertListOfStringsToOneString, applied to the AP IDs.
        StringBuffer concatenatedString = new StringBuffer();

        for (Iterator iter = iInputList.iterator(); iter.hasNext();) {
            concatenatedString.append("'");

            AutoLaunchICSInheritaceInput inputElement = (AutoLaunchICSInheritaceInput) iter.next();

            concatenatedString.append(inputElement.getApId());

            if (iter.hasNext()) {
                concatenatedString.append("',");
            } else {
                concatenatedString.append("'");
            }
        }

        return concatenatedString.toString();
    }

    /**
     * Execute check if propagation is valid for concrete product
     * @param input instance of AutoLaunchICSInheritaceInput containing all
     *        data needed for the current affected product
     * @return true if propagation request can be created, false - otherwise
     */
    public boolean isPropagationValidForConcreteProduct(AutoLaunchICSInheritaceInput input) {
        String iAPap_id = input.getApId();
        String iOrderActionId = input.getGlpOrderActionId();

        // Both gates must pass: the GLP order action must be over, and the concrete product must
        // have no active order action.
        if (!this.isGLPOrderActionIsComleted(iOrderActionId)) {
            this.log.debug("GLPDeploymentServicesPHD::isPropagationValidForConcreteProduct. Propagation ICS request may not be created for product " + iAPap_id + " since GLP order action "
                    + iOrderActionId + " is still running");

            return false;
        }

        if (this.isActiveOaExistsForProductID(iAPap_id)) {
            this.log.debug("GLPDeploymentServicesPHD::isPropagationValidForConcreteProduct. Propagation ICS request may not be created for product " + iAPap_id + " since this product "
                    + "has pending order action(s)");

            // Create general notification for handler team that
            // some product has pending order action
            ErrorCode returnStatus = this.createGLSNotificationForPendingOrderAction(input);

            // A failed notification is only logged; propagation is held back either way.
            if (returnStatus != ErrorCode.successCN) {
                this.log.error("Error occured during invoking method GLPDeploymentServicesPHD.createGLSNotificationForPendingOrderAction. " + "General Notification "
                        + "GlsConcreteProductHasPending is isn't created for concrete product " + input.getApId());
            }

            return false;
        }

        return true;
    }

    /**
     * Check if last order action of glp product is completed
     * @param iOrderActionId ID of the order action to be checked
     * @return true if order action is completed, false in other cases
     */
    public boolean isGLPOrderActionIsComleted(String iOrderActionId) {
        try {
            // An order action that can still be found is treated as running. Only a null lookup
            // counts as completed, and an exception counts as not completed.
            OmOrderAction glpOrderAction = OmOrderAction.findOrderActionByID(iOrderActionId);

            if (glpOrderAction != null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return false;
    }

    /**
     * Checks if there are active order actions for a given ap-item
     * @param iMainItemId main item id of the AP
     * @return true if there is/are active order actions for this ap-item, false
     *         in other case
     */
    public boolean isActiveOaExistsForProductID(String iMainItemId) {
        try {
            // This check returns true on a null ID, a missing query, a failed execution or an
            // exception. Each of these holds propagation back, just like a real pending order
            // action.
            if (iMainItemId == null) {
                log.error("GLPDeploymentServicesPHD::isActiveOaExistsForProductID. Parameter " + "iMainItemId is NULL");

                return true;
            }

            long startTime = 0;

            if (plog.canLogPerformance()) {
                startTime = System.currentTimeMillis();
            }

            ErrorCode returnStatus = ErrorCode.errorCN;

            NativeQuery ilQuery = null;
            IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);

            returnStatus = IlQuery.getTheQuery(PHDConstants.getActiveOrderActionIDsCN, ilQueryH);

            if (returnStatus != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(3100, PHDConstants.getActiveOrderActionIDsCN);

                IlSession.getSession().getMessageStack().push(msg);

                return true;
            }

            ilQuery = (NativeQuery) ilQueryH.value;
            ilQuery.addParameter(iMainItemId);

            ListSet resultList = new TypedListSet(CollapsedTree.class);

            returnStatus = ilQuery.executeQuery(resultList);

            if (returnStatus != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(180, PHDConstants.getActiveOrderActionIDsCN);

                IlSession.getSession().getMessageStack().push(msg);

                return true;
            }

            boolean returnValue = false;

            if (resultList.isEmpty()) {
                returnValue = false;
            } else {
                returnValue = true;
            }

            if (plog.canLogPerformance()) {
                long elapsedTime = System.currentTimeMillis() - startTime;

                plog.performance(elapsedTime, "GLPDeploymentServicesPHD::isActiveOaExistsForProductID");
            }

            return returnValue;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return true;
    }

    /**
     * Create general notification for concrete product which has pending order
     * actions
     * @param input instance of AutoLaunchICSInheritaceInput object which holds
     *        all relevant data for the affected concrete product
     * @return error code
     */
    public ErrorCode createGLSNotificationForPendingOrderAction(AutoLaunchICSInheritaceInput input) {
        try {
            String roleId = this.getRoleIdForGLSGeneralNotification();
            String teamId = this.getTeamIdForGLSGeneralNotification();

            // A team is required; the role may be null.
            if (teamId == null) {
                this.log.warning("General Notification GlsConcreteProductHasPendingOA isn't created since " + "no team is defined not in PHDInitializer, neither in IcsController services");

                return ErrorCode.errorCN;
            }

            // Message 2000031 takes four parameters. The last two are both the concrete product's
            // AP ID.
            String[] msgParams = new String[4];

            msgParams[0] = input.getGlpApId();
            msgParams[1] = input.getGlpOrderActionId();
            msgParams[2] = input.getApId();
            msgParams[3] = input.getApId();

            IlMessage msg = new IlMessage(MsgPHD.GlsConcreteProductHasPendingOACN, msgParams, true);

            // The notification text is resolved by matching the message, localized in the JVM
            // default locale, against DescTextTP.
            DescTextTP.DescText notificationText =
                    (DescTextTP.DescText) DescTextTP.def.findByDecodeOrCode(Locale.getDefault(), msg.localize(Locale.getDefault()));
            DescTextTP.DescText notificationName = DescTextTP.NOTIFICATION_DISP_NAME_manualNotification;

            ErrorCode returnStatus =
                    OmsActivityLayer.getInstance().createNotification(null, input.getCustomerId(), roleId, teamId, null, null, notificationText, notificationName, null);

            return returnStatus;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Get an IC team which is dedicated to handle GLS general notifications.
     * First it tries to get such team from PHD initializers. If not found there,
     * it tries in IcsController. If no such team is found
     * then GLP general notifcation is not created.
     * <p/>
     * @return team id or null if not team is found.
     */
    public String getTeamIdForGLSGeneralNotification() {
        String teamId = null;

        // PHDInitializer takes precedence; IcsController is consulted only when it has no team.
        teamId = PHDInitializer.getGroupLevelHandlerTeam();

        if (teamId == null) {
            teamId = IcsController.getGeneralNotificationRecipientTeam();
        }

        return teamId;
    }

    /**
     * Get an IC role which is dedicated to handle GLS general notifications.
     * First it tries to get such role from PHD initializers. If not found there,
     * it tries in IcsController.
     * <p/>
     * @return role id or null if no role is found.
     */
    public String getRoleIdForGLSGeneralNotification() {
        String roleId = null;

        // Same precedence as for the team: PHDInitializer first, then IcsController.
        roleId = PHDInitializer.getGroupLevelHandlerRole();

        if (roleId == null) {
            roleId = IcsController.getGeneralNotificationRecipientRole();
        }

        return roleId;
    }

    /**
     * This method returns a list of all possible affecting Group Level Products
     * according to the customer IDs list.
     * @param iCustomerIdsList (IN) : list of customer IDs
     * @param oGLPList (OUT) : list of GLP ApItems
     * @return ErrorCode.successCN if the method succeeded, ErrorCode.errorCN
     *         in case of failure
     */
    public ErrorCode getPossibleAffectingGLPs(List iCustomerIdsList, List oGLPList) {
        try {
            // An empty or null customer list succeeds without running the query and leaves
            // oGLPList unchanged.
            if ((iCustomerIdsList == null) || iCustomerIdsList.isEmpty()) {
                return ErrorCode.successCN;
            }

            String whereClause = null;
            String customerIds = null;
            NativeQuery ilQuery = null;

            IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);

            if (IlQuery.getTheQuery(PHDConstants.getAffectingCN, ilQueryH) != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }

            ilQuery = (NativeQuery) ilQueryH.value;

            customerIds = this.convertListOfStringsToOneString(iCustomerIdsList);
            whereClause = ilQuery.getwhereClause();
            // %PARAM1% receives the quoted customer IDs and %PARAM2% the current date in the
            // format of DateTime.toOracleTime.
            whereClause = whereClause.replaceAll("%PARAM1%", customerIds);

            Date date = TimeManagerFactory.get().getCurrentDate();

            whereClause = whereClause.replaceAll("%PARAM2%", DateTime.toOracleTime(date));
            // The partition key comes from the first customer ID only, so %PARAM3% confines the
            // query to that one partition.
            whereClause = whereClause.replaceAll("%PARAM3%", getPartitionKey((String) iCustomerIdsList.get(0)));

            ilQuery.setwhereClause(whereClause);

            if (ilQuery.executeQuery(oGLPList) != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }

            // Every item in oGLPList gets its default context, including items the caller placed
            // there before the call.
            for (Iterator itr_comp = oGLPList.iterator(); itr_comp.hasNext();) {
                ApItem component = (ApItem) itr_comp.next();

                component.setDefaultContext();
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Checks if concreteCustomerId and affectingCustomerId represent the same
     * customer
     * @param concreteCustomerId concrete customer ID
     * @param affectingCustomerId affecting customer ID
     * @return true or false based on id comparing
     */
    public boolean isSameOwner(String concreteCustomerId, String affectingCustomerId) {

        // A null affecting customer never matches. The comparison is case-sensitive, unlike the AP
        // ID comparison in mergeTwoListsOfAutoLaunchICSInheritaceInput.
        if (affectingCustomerId == null) {
            return false;
        }

        if (affectingCustomerId.equals(concreteCustomerId)) {
            return true;
        }

        return false;
    }

    /**
     * Handles inheritance (first strategy).
     * @param mainNode concrete product
     * @param iAffectingProducts list of affecting products/GLPs
     * @param oGlpComponets list of glp components to be inherited
     * @param iMode Inheritance mode - Full or Incremental
     * @return ErrorCode - successCN if everything was successful, errorCN
     *         otherwise
     */
    public ErrorCode handleInheritanceLogic(NPCMainNode mainNode, List<ApItem> iAffectingProducts,
            List<ApItem> oGlpComponets, RunProductInheritance.InheritanceMode iMode) {

        List<ApItem> inheritenceRelevantComponents = null;
        List<ApItem> affectingComponents = null;
        List<ApItem> activeAffectingComponents = null;
        List<ApItem> allAffectingComponents = new ArrayList<ApItem>();
        List<ApItem> allActiveAffectingComponents = new ArrayList<ApItem>();
        String concreteCustomerId = null;
        ApItem affectingProduct = null;
        ErrorCode status = ErrorCode.successCN;

        try {

            // A main node without an item value takes its owner from the dynamic customer of the
            // session's current activity. That activity must be a ProductConfigurationActivity, or
            // the cast fails and errorCN is returned.
            concreteCustomerId =
                    mainNode.getItemVal() == null ?
                    ((ProductConfigurationActivity) IlSession.getSession().getActivityVal()).getDynCustomer().getID() :
                    mainNode.getItemVal().getCustomerIdVal();

            if (concreteCustomerId == null) {
                return ErrorCode.errorCN;
            }

            // The first failing GLP stops the loop. status then stays non-success, nothing is
            // added to oGlpComponets, and the concrete tree is not touched.
            for (Iterator itr_prod = iAffectingProducts.iterator(); itr_prod.hasNext();) {

                affectingProduct = (ApItem) itr_prod.next();

                inheritenceRelevantComponents = new ArrayList<ApItem>();

                status = this.getInheritenceRelevantComponents(affectingProduct, concreteCustomerId, inheritenceRelevantComponents);

                if (status != ErrorCode.successCN) {
                    break;
                }

                affectingComponents = new ArrayList<ApItem>();
                activeAffectingComponents = new ArrayList<ApItem>();

                status = this.getActiveAndAffectingComponents(inheritenceRelevantComponents, affectingComponents, activeAffectingComponents);

                if (status != ErrorCode.successCN) {
                    break;
                }

                // Suspended GLP components go into the all-affecting list but not the active one.
                // They keep matching derived nodes from being reverted and are reported to the
                // caller, but they are never copied into the concrete tree.
                allAffectingComponents.addAll(affectingComponents);
                allActiveAffectingComponents.addAll(activeAffectingComponents);
            }

            if (status == ErrorCode.successCN) {

                // The affecting components are reported in both modes. Only FULL mode changes the
                // concrete tree.
                oGlpComponets.addAll(allAffectingComponents);

                // Load components to be reverted
                if (iMode == RunProductInheritance.InheritanceMode.FULL) {
                    List<NPCComponentNode> componentsToBeReverted = new ArrayList<NPCComponentNode>();
                    // Order of steps: first, derived nodes no longer backed by any active or
                    // suspended GLP component are reverted. Then existing nodes are refreshed from
                    // active components, and then missing ones are added. A failure in any step is
                    // returned at once and the later steps are skipped.
                    status =  this.getComponentsToBeRevertedInInheritence(mainNode, allAffectingComponents, componentsToBeReverted);

                    if (status == ErrorCode.successCN) {
                        status = this.revertComponents(componentsToBeReverted);

                        if (status != ErrorCode.successCN) {
                            return status;
                        }

                        status = this.updateExistingComponents(mainNode, allActiveAffectingComponents);

                        if (status != ErrorCode.successCN) {
                            return status;
                        }

                        status = this.addNewComponents(mainNode, allActiveAffectingComponents);
                    }
                }
            }

            return status;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Gets all components of the affecting product which are relevant for
     * inheritance to the concrete product
     * @param iAffectingProduct the GLP/affecting product
     * @param iConcreteCustomerId customer ID of the concrete product
     * @param oInhetritenceRelevantComponents list of components relevant for
     *        inheritance to the concrete product
     * @return ErrorCode - successCN if everything was successful, errorCN
     *         otherwise
     */
    public ErrorCode getInheritenceRelevantComponents(ApItem iAffectingProduct,
            String iConcreteCustomerId, List<ApItem> oInhetritenceRelevantComponents) {
        ErrorCode status = ErrorCode.errorCN;
        List<ApItem> possibleAffectingComponents = new ArrayList<ApItem>();
        String affectingCustomerId = null;

        try {
            status = this.getPossibleAffectingComponents(iAffectingProduct, possibleAffectingComponents);

            if (status == ErrorCode.successCN) {
                affectingCustomerId = iAffectingProduct.getCustomerIdVal();

                for (Iterator itr_comp = possibleAffectingComponents.iterator(); itr_comp.hasNext(); ) {

                    ApItem component = (ApItem) itr_comp.next();

                    if (this.isComponentInheritenceRelevantForConcrete(component,
                            iConcreteCustomerId, affectingCustomerId)) {
                        oInhetritenceRelevantComponents.add(component);
                    }
                }
            }

            return status;
        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Creates 2 lists - one containing active and suspended components and one
     * containing only active components
     * @param iPossibleAffectingComponents list of all inheritance relevant
     *        components from the possible affecting product
     * @param oAffectingComponents ALL active and suspended components
     * @param oActiveAffectingComponents ONLY active components
     * @return ErrorCode - successCN if everything is OK, errorCN otherwise
     */
    public ErrorCode getActiveAndAffectingComponents(List<ApItem> iPossibleAffectingComponents,
            List<ApItem> oAffectingComponents,
            List<ApItem> oActiveAffectingComponents) {
        try {
            for (Iterator itr_comp = iPossibleAffectingComponents.iterator(); itr_comp.hasNext(); ) {

                ApItem component = (ApItem) itr_comp.next();

                // Active components go into both lists and suspended ones only into the first.
                // Ceased and other statuses are dropped.
                if (APStatusTP.AC.equals(component.getItemStatusVal())) {
                    oAffectingComponents.add(component);
                    oActiveAffectingComponents.add(component);
                } else if (APStatusTP.SU.equals(component.getItemStatusVal())) {
                    oAffectingComponents.add(component);
                }
            }

            return ErrorCode.successCN;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Gets all components which are currently derived (inherited or inherited-below)
     * from the glp products, but there is no corresponding component in the glp itself.
     * These components should be reverted.
     * @param mainNode main node of the concrete product
     * @param iAffectingComponents all components from all eligible to inherit GLP's
     * @param oComponentsToBeReverted out list where the method should
     *        put the components to be reverted.
     * @return ErrorCode - successCN if everything was successful, errorCN
     *         otherwise
     */
    public ErrorCode getComponentsToBeRevertedInInheritence(NPCMainNode mainNode, List<ApItem> iAffectingComponents, List<NPCComponentNode> oComponentsToBeReverted) {

        try {

            // Only the keys are read; the stored component is never used.
            HashMap map  = new HashMap();

            // Put all CIDs from all affecting to map for easier existence check
            for (Iterator itr_comp = iAffectingComponents.iterator(); itr_comp.hasNext();) {

                ApItem component = (ApItem)itr_comp.next();
                map.put(component.getCatalogItemIdVal(), component);
            }

            // Get all derived components in subs hierarchy
            List<DerivedStatusTP.DerivedStatus> inheritedStatus = new ArrayList<DerivedStatusTP.DerivedStatus>();
            inheritedStatus.add(DerivedStatusTP.IN);
            inheritedStatus.add(DerivedStatusTP.INB);

            List<NPCComponentNode> inheritedComponents = npcUtils.getSubProductsInHierarchyByDerivedStatus(mainNode, inheritedStatus);

            for (NPCComponentNode component : inheritedComponents) {

                String cid = component.getCatalogItem().getCIdVal();
                // Presence is checked by CID only; which GLP supplies the CID does not matter.
                // Derived nodes (IN or INB) whose CID is in no active or suspended GLP component
                // are selected.
                if (!map.containsKey(cid)) {
                    oComponentsToBeReverted.add(component);
                }
            }
            return ErrorCode.successCN;

        } catch (Exception e) {

            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Retuns components to their previous non-inherited version or
     * deletes them (the ones derived from GLPs which have now deleted/inactive
     * components) If no previous non-inherited version exists
     * @param componentsToRevert the list of components in the concrete hierarchy
     *        derived from glp components in the abandoned components list
     * @return error code indicating success/failure
     */
    public ErrorCode revertComponents(List<NPCComponentNode> componentsToRevert) {
        ErrorCode status = ErrorCode.successCN;

        try {
            for (NPCComponentNode component : componentsToRevert) {

                // Suspended concrete nodes are never reverted, even when their GLP component is
                // gone.
                if (component.getItemStatus() != APStatusTP.SU) { // do not touch suspended

                    status = this.handleCeasedComponent(component);

                    if (status != ErrorCode.successCN) {
                        // Stops at the first failure. Nodes processed before it stay reverted.
                        break;
                    }
                }
            }

            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Reverts the concrete product node according to its derived status:
     * inherited nodes are reverted, inherited-below nodes lose their
     * derivation information
     * @param component the concrete product node (one of the descendants of a
     *        glp which is now ceased/deleted)
     * @return error code indicating success/failure
     */
    public ErrorCode handleCeasedComponent(NPCComponentNode component) {
        // Starts as errorCN on purpose. A derived status other than null, IN or INB falls through
        // unchanged, and revertComponents then stops at this node.
        ErrorCode status = ErrorCode.errorCN;

        try {

            DerivedStatusTP.DerivedStatus dervidStatus = component.getDerivedStatus();

            // A node without derived status was never inherited, so there is nothing to undo and
            // the call succeeds.
            if (dervidStatus == null) {
                status = ErrorCode.successCN;
            } else if (dervidStatus == DerivedStatusTP.IN) {
                status = this.doRevertAction(component);
            } else if (dervidStatus == DerivedStatusTP.INB) {
                status = this.doRemoveInheritenceAction(component);
            }

            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Reverts the concrete product - either to its non-inherited version or to
     * catalog defauls
     * @param component the component which should be reverted
     * @return error code indicating success/failure
     */
    public ErrorCode doRevertAction(NPCComponentNode component) {
        ErrorCode status = ErrorCode.successCN;

        try {
            ApItem comp = component.getItemVal();

            // With no usable own version, the node is removed when NPCUtils allows it. Otherwise
            // it keeps its place with catalog attribute values and loses its derivation data. Only
            // the non-removal paths can change the returned status.
            ApItem prev = this.getLastNonInheritedVersion(comp);

            if (prev == null) {
                if (npcUtils.isRemoveFeasible(component)) {
                    component.removeItem();
                } else {
                    npcUtils.revertAttributesToCatalogDefinition(component);
                    status = this.doRemoveInheritenceAction(component);
                }
            } else {
                status = this.revertToNonInheritedVersion(component, prev);
            }

            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Goes through all active glp components and updates the corresponding
     * existing components of the concrete product
     * @param mainNode concrete product
     * @param iActiveAffectingComponents all AUTHORITATIVE glp components
     * @return error code indicating success/failure execution
     */
    public ErrorCode updateExistingComponents(NPCMainNode mainNode, List<ApItem> iActiveAffectingComponents) {

        ErrorCode status = ErrorCode.successCN;

        try {
            for (Iterator itr_comp = iActiveAffectingComponents.iterator(); itr_comp.hasNext(); ) {

                ApItem component = (ApItem) itr_comp.next();

                status = this.updateExistingComponent(mainNode, component);

                if (status != ErrorCode.successCN) {
                    break;
                }
            }

            return status;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Handles inheriting (copying) the new (missing) authoritative component
     * Checks whether position already contains a component with the same CID and
     * if not - creates one.
     * @param concreteProduct the concrete product
     * @param activeAffectingComponents all AUTHORITATIVE components of all glp
     *        products
     * @return error code to inidcate success/failure
     */
    public ErrorCode addNewComponents(NPCMainNode concreteProduct, List activeAffectingComponents) {
        ErrorCode status = ErrorCode.successCN;

        try {
            // go through all AUTHORITATIVE (active) components
            for (Iterator itr_comp = activeAffectingComponents.iterator(); itr_comp.hasNext(); ) {

                // Every element must be an ApTech; any other ApItem makes the cast fail and the
                // call return errorCN.
                ApTech component = (ApTech) itr_comp.next();

                // add a new one from the authoritative one if missing
                // in the declared position
                status = this.addNewComponent(concreteProduct, component);

                if (status != ErrorCode.successCN) {
                    break;
                }
            }

            return status;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * This method gets all the components of the affected product that might be
     * affected by the change of the affecting product
     * @param iAffectingProduct - api tech which is the GLP
     * @param oPossibleAffectingComponents - list which will contain all
     *        components that might affect the current products
     * @return result of method execution
     */
    public ErrorCode getPossibleAffectingComponents(ApItem iAffectingProduct,
            List<ApItem> oPossibleAffectingComponents) {

        try {
            List<ApItem> allItemComps = new ArrayList<ApItem>();

            allItemComps = iAffectingProduct.getAllComponents(null);

            if ((allItemComps != null) && !allItemComps.isEmpty()) {

                ApItem component = null;

                for (Iterator itr_comp = allItemComps.iterator(); itr_comp.hasNext(); ) {

                    component = (ApItem) itr_comp.next();

                    // Components in the GLP group are never passed on. Of the rest, only active,
                    // suspended and ceased ones are kept; ceased ones are needed by the
                    // propagation revert step.
                    if (!component.isBelongToGroup(PHDConstants.glpGroupName)) {

                        if ((APStatusTP.AC == component.getItemStatusVal()) ||
                            (APStatusTP.SU == component.getItemStatusVal()) ||
                            (APStatusTP.CE == component.getItemStatusVal())) {
                            oPossibleAffectingComponents.add(component);
                        }
                    }
                }
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Checks if the parsed component is eligible to be inherited by the
     * concrete customer. Implements the propagation levels.
     * @param iComponent the glp component to be inspected.
     * @param iConcreteCustomerId concrete customer ID
     * @param iAffectingCustomerId the GLP product's customer ID.
     * @return true if the parsed glp component is eligible for inheritance,
     *         false if not.
     */
    protected boolean isComponentInheritenceRelevantForConcrete(ApItem iComponent, String iConcreteCustomerId, String iAffectingCustomerId) {
        return this.isLevelRelevant(iComponent, iConcreteCustomerId, iAffectingCustomerId);
    }

    /**
     * Sets the concrete product derivation informations to null.
     * @param component the concrete product to be inspected
     * @return error code indicating success/failure
     */
    public ErrorCode doRemoveInheritenceAction(NPCComponentNode component) {
        try {
            component.setDerivedFrom(null);
            component.setDerivedStatus(null);
            component.setChanged(true);

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Identifies the last version of this ApItem, which is not a result of
     * inheritance/propagation.
     * @param iComponent the ApItem whose last non-inherited version is to be
     *        returned
     * @return the principal version of the parsed ApItem (or null if does not
     *         exist)
     */
    public ApItem getLastNonInheritedVersion(ApItem iComponent) {

        try {
            // Iterate back through history (versions)
            ApItem prev;
            String derivedFrom;

            // Walks back through previous versions only; the given item itself is never returned.
            // Versions not in state AS are skipped. The first AS version without a derived-from
            // reference ends the walk. Example: v3 (inherited) -> v2 (AS, derived) -> v1 (AS, not
            // derived, active) returns v1. If v1 were ceased, null is returned instead.
            for (ApItem cur = iComponent; cur != null; cur = prev) {

                prev = (ApItem) cur.getPreviousVersion();

                if ((prev != null) && APStateTP.AS.equals(prev.getVersionStateVal())) {

                    derivedFrom = prev.getDerivedFromVal();

                    if (derivedFrom == null) {
                        if (APStatusTP.CE.equals(prev.getItemStatusVal())) {
                            // A last own version that was ceased counts as no version at all, so
                            // the caller removes the node or resets it to catalog values.
                            return null;
                        } else {
                            return prev;
                        }
                    }
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        // Reached both when the history holds no own version and after an exception, so callers
        // cannot tell the two apart.
        return null;
    }

    /**
     * Reverts the declared componentNode to the declared iComponent version
     * (the concrete product)
     * @param component (NPCComponentNode) the concrete product that is
     *        reverted in this iteration
     * @param prev the previous version to be reverted to
     * @return error code
     */
    public ErrorCode revertToNonInheritedVersion(NPCComponentNode component, ApItem prev) {
        try {
            // Copy values from non-inherited version to the existing concrete
            // component
            npcUtils.copyAttributesFromApItem(prev, component);

            // Do remove inheritance action
            return this.doRemoveInheritenceAction(component);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Updates all existing components under the concProductMainNode which
     * might be affected by the new authoritative component iAffectingComponent
     * @param concProductMainNode concrete product being inherited to
     * @param iAffectingComponent the new authoritative component which might
     *        affect the concrete/current products
     * @return indicates the success/failure of the method execution
     */
    public ErrorCode updateExistingComponent(NPCMainNode concProductMainNode, ApItem iAffectingComponent) {
        ErrorCode status = ErrorCode.successCN;

        try {
            List<NPCNode> components = npcUtils.getAllChildrenInHierarchybyByCid(concProductMainNode, iAffectingComponent.getCatalogItemIdVal());

            // A null result is treated as an error, while an empty one means there is nothing to
            // update and succeeds.
            if (components == null) {
                status = ErrorCode.errorCN;

                return status;
            } else if (components.isEmpty()) {
                return status;
            }

            if (!components.isEmpty()) {
                for (NPCNode node : components) {
                    // Any non-component node aborts the whole call with errorCN. Nodes earlier in
                    // the list may already have been updated by then.
                    if (!node.isComponent()) {
                        return ErrorCode.errorCN;
                    }

                    NPCComponentNode comp = (NPCComponentNode) node;
                    BooleanHolder updateNeeded = new BooleanHolder();

                    status = this.isUpdateNeeded(comp, iAffectingComponent, updateNeeded);

                    if (status != ErrorCode.successCN) {
                        return status;
                    }

                    if (updateNeeded.value) {
                        status = this.updateComponent(comp, iAffectingComponent);

                        if (status != ErrorCode.successCN) {
                            return status;
                        }
                    }
                }
            }

            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Adds a new component bellow each given parent component under which a
     * component with the same CID is missing
     * @param iConcreteProduct the concrete product to be inherited to
     * @param iGlpCcomponent the glp component to be inherited
     * @return error code to indicate success/failure
     */
    public ErrorCode addNewComponent(NPCMainNode iConcreteProduct, ApItem iGlpCcomponent) {
        ErrorCode status = ErrorCode.successCN;

        try {
            // Get missing position(s) for the parsed CID
            List allPossibleParents = npcUtils.getAllPossibleParentsInHierarchyByCid(iConcreteProduct, iGlpCcomponent.getCatalogItemIdVal(), false);

            // A null list of parents adds nothing and succeeds. If a later copy fails, children
            // already added under earlier parents remain.
            if (allPossibleParents != null) {
                // For each parent instance add a missing child component from CID
                for (Iterator itr_comp = allPossibleParents.iterator(); itr_comp.hasNext(); ) {

                    NPCComponentNode parent = (NPCComponentNode) itr_comp.next();

                    // Copy new component from existing one
                    NPCComponentNode addedComponent = (NPCComponentNode) npcUtils.copyExistingApItemAsChild(parent, iGlpCcomponent);

                    if (addedComponent == null) {
                        status = ErrorCode.errorCN;

                        return status;
                    } else {
                        // The new node is marked IN with a reference to the GLP component. Later
                        // reverts select it by that status, and isUpdateNeeded keeps refreshing it
                        // only while the status stays IN.
                        addedComponent.setDerivedStatus(DerivedStatusTP.IN);
                        addedComponent.setDerivedFrom(iGlpCcomponent.getAPId());
                    }
                }
            }

            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Checks if the parsed component is eligible to be inherited by the
     * concrete customer according to its propagation level.
     * @param iComponent the glp component to be inspected.
     * @param iConcreteCustomerId concrete product's customer ID
     * @param iAffectingCustomerId The GLP product's customer ID.
     * @return true if the parsed glp component is eligible for inheritance,
     *         false if not.
     */
    protected boolean isLevelRelevant(ApItem iComponent, String iConcreteCustomerId, String iAffectingCustomerId) {
        boolean status = false;
        String propLevel = null;

        try {
            propLevel =
                    (String) iComponent.getAttribute(PHDConstants.GLPropagationLevelCN);

            // Matched case-sensitively against toString() of the level codes. ThisLevelBelow
            // applies to every concrete customer. ThisLevel applies only to the GLP owner's own
            // products. A null or unknown level never applies.
            if (DynGLPropLevelTP.ThisLevelBelow.toString().equals(propLevel)) {
                status = true;
            } else if (DynGLPropLevelTP.ThisLevel.toString().equals(propLevel)) {

                if (this.isSameOwner(iConcreteCustomerId, iAffectingCustomerId)) {
                    status = true;
                } else {
                    status = false;
                }
            }

            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return false;
    }

    /**
     * Checks if the given product (component) needs to be updated with the
     * iGlpComponent component
     * @param concProduct (compoennt) which should be updated
     * @param iGlpComponent component from a GLP product which might affect
     *        concrete product
     * @param oUpdateNeeded BooleanHolder with true or false
     * @return error code to indicate if there was an exception
     */
    public ErrorCode isUpdateNeeded(NPCComponentNode concProduct,
                                    ApItem iGlpComponent,
                                    BooleanHolder oUpdateNeeded) {
        // The holder is cleared before anything else. Any path that does not set it, including an
        // exception, therefore reports that no update is needed.
        oUpdateNeeded.setValue(false);

        try {
            // Update is needed if existing product is not suspended
            if (concProduct.getItemStatus() != APStatusTP.SU) {

                // Suspended concrete components are never updated. Otherwise, a GLAccept on the
                // concrete component equal to the False code (case ignored) vetoes the update
                // whatever the GLP component says; a missing GLAccept counts as acceptance.
                String glAcept =
                    (String) concProduct.getAttribute(PHDConstants.GL_ACCEPTCN);

                // Case 1 : GLAccept is explicitly set to "No"
                if ((glAcept != null) && glAcept.equalsIgnoreCase(TrueFalseTP.False.getCode())) {
                    oUpdateNeeded.setValue(false);
                }
                // Case 2 : GLAccept is "Yes" or not defined - this is default behavior
                // Behavior of inheritance according to GLModifyLevel
                else {
                    // GLModifyLevel is read from the GLP component's item value, not from the
                    // concrete node. ForceDef overwrites even a concrete component that no longer
                    // carries IN. Any other value, including null, updates only nodes still marked
                    // IN, so INB and underived nodes are left as they are.
                    String modifyLevel =
                        (String) iGlpComponent.getItemVal().getAttribute(PHDConstants.GL_MODIFY_LEVELCN);

                    if (DynGLModifyLevelTP.ForceDef.toString().equals(modifyLevel)) { // Inheritance is allowed even after modification
                        oUpdateNeeded.setValue(true);
                    }
                    // otherwise - check if the concrete is already inherited
                    else {
                        // Update only if it is not already modified - means it is still INHERITED
                        DerivedStatusTP.DerivedStatus derivedStatus = concProduct.getDerivedStatus();

                        if (derivedStatus == DerivedStatusTP.IN) {
                            oUpdateNeeded.setValue(true);
                        }
                    }
                }
            }

            return ErrorCode.successCN;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Updates (copies the attributes and characteristics) of the parsed
     * concrete product with the attributes and characteristics of the parsed
     * affecting component. Also sets the derivedStatus to 'Inherited' and
     * the derived-from reference, marking the node as changed.
     * @param concProduct the concrete product component node to be updated
     * @param iAffectingComponent the ApItem component from which the concrete
     *        product should be updated
     */
    public ErrorCode updateComponent(NPCComponentNode concProduct, ApItem iAffectingComponent) {
        ErrorCode status = ErrorCode.successCN;

        try {
            npcUtils.copyAttributesFromApItem(iAffectingComponent, concProduct);

            // Set derived status inherited - whatever the current version was
            DerivedStatusTP.DerivedStatus derivedFs = concProduct.getDerivedStatus();

            // The attributes are always copied. The node is flagged as changed only when its
            // derived status or derived-from reference actually differs.
            if (DerivedStatusTP.IN != derivedFs) {
                concProduct.setDerivedStatus(DerivedStatusTP.IN);
                concProduct.setChanged(true);
            }

            String derivedFrom = (String)concProduct.getDerivedFrom();

            // A null derived-from reference counts as different and is replaced by the GLP
            // component's AP ID.
            if (!iAffectingComponent.getAPId().equals(derivedFrom)) {
                concProduct.setDerivedFrom(iAffectingComponent.getAPId());
                concProduct.setChanged(true);
            }

            return status;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Handle the Inheritance Logic - propagation
     * @param mainNode concreteProduct
     * @param affectingProductsList list of affecting products/GLPs
     * @param glpComponentsList list of glp components to be inherited
     * @param inheritanceMode Inheritance mode - full or incremental
     * @return ErrorCode - successCN if everything was successful, errorCN
     *         otherwise
     */
    public ErrorCode handlePropagationLogic(NPCMainNode mainNode,
                                            List<ApItem> affectingProductsList,
                                            List<ApItem> glpComponentsList,
                                            RunProductInheritance.InheritanceMode inheritanceMode) {
        List<ApItem> ceasedComponents = null;
        List<ApItem> affectingComponents = null;
        List<ApItem> activeAffectingComponents = null;
        List<ApItem> allCeasedComponents = new ArrayList<ApItem>();
        List<ApItem> allAffectingComponents = new ArrayList<ApItem>();
        List<ApItem> allActiveAffectingComponents = new ArrayList<ApItem>();
        List<ApItem> propagationRelevantComponents = null;
        ErrorCode status = ErrorCode.successCN;
        String concreteCustomerId = null;

        try {
            // Unlike the inheritance path, there is no fallback to the session's customer: the
            // main node must already have an item value, or the resulting exception returns
            // errorCN.
            concreteCustomerId = mainNode.getItemVal().getCustomerIdVal();

            if (concreteCustomerId == null) {
                return ErrorCode.errorCN;
            }

            // Handle all glps
            for (ApItem affectingProduct : affectingProductsList) {
                propagationRelevantComponents = new ArrayList<ApItem>();
                affectingComponents = new ArrayList<ApItem>();
                activeAffectingComponents = new ArrayList<ApItem>();
                ceasedComponents = new ArrayList<ApItem>();

                // Components are matched by level and by scope, whereas inheritance checks level
                // only.
                status = this.getPropagationRelevantComponents(affectingProduct, concreteCustomerId,
                    propagationRelevantComponents);

                if (status != ErrorCode.successCN) {
                    return status;
                }

                status = this.getActiveAndAffectingComponents(propagationRelevantComponents, affectingComponents,
                    activeAffectingComponents);

                if (status != ErrorCode.successCN) {
                    return status;
                }

                status = this.getCeasedAffectingComponents(propagationRelevantComponents, affectingComponents,
                    ceasedComponents);

                if (status != ErrorCode.successCN) {
                    return status;
                }

                // Put all collected components in "super-list"
                allAffectingComponents.addAll(affectingComponents);
                allActiveAffectingComponents.addAll(activeAffectingComponents);
                allCeasedComponents.addAll(ceasedComponents);
            }

            // Revert those that not defined in the affecting products
            // Load components to be reverted
            List<NPCComponentNode> componentsToBeReverted = new ArrayList<NPCComponentNode>();
            // Reverting only covers CIDs that were ceased in some GLP. Derived nodes whose CID is
            // simply absent from all GLPs are not collected here, unlike in the inheritance path.
            status = this.getComponentsToBeRevertedInPropagation(mainNode, allAffectingComponents, allCeasedComponents,
                componentsToBeReverted);

            if (status != ErrorCode.successCN) {
                return status;
            }

            status = this.revertComponents(componentsToBeReverted);

            if (status != ErrorCode.successCN) {
                return status;
            }

            status = this.updateExistingComponents(mainNode, allActiveAffectingComponents);

            if (status != ErrorCode.successCN) {
                return status;
            }

            status = this.addNewComponents( mainNode, allActiveAffectingComponents );

            if (status != ErrorCode.successCN) {
                return status;
            }

            if (glpComponentsList == null) {
                glpComponentsList = new ArrayList<ApItem>();
            }

            glpComponentsList.addAll(allAffectingComponents);

            return ErrorCode.successCN;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Gets all components which belong to a given non-glp product (affecting)
     * AND are eligible for propagation - according to propagation level
     * @param iAffectingProduct the non-glp product
     * @param iConcreteCustomerId customerId of the concrete product (to be
     *        tested)
     * @param oPropagationRelevantComponents out param - the ApItems which pass
     *        the level, scope and not-glp test.
     * @return ErrorCode - successCN if everything was successful, errorCN
     *         otherwise
     */
    public ErrorCode getPropagationRelevantComponents(ApItem iAffectingProduct,
                                                      String iConcreteCustomerId,
                                                      List<ApItem> oPropagationRelevantComponents) {

        try {
            ErrorCode status = ErrorCode.errorCN;
            List<ApItem> possibleAffectingComponents = new ArrayList<ApItem>();
            String affectingCustomerId = iAffectingProduct.getCustomerIdVal();

            status = this.getPossibleAffectingComponents(iAffectingProduct, possibleAffectingComponents);

            if (status == ErrorCode.successCN) {

                for (Iterator itr_comp = possibleAffectingComponents.iterator(); itr_comp.hasNext(); ) {

                    ApItem component = (ApItem) itr_comp.next();

                    if (this.isComponentPropagationRelevantForConcrete(component, iConcreteCustomerId,
                            affectingCustomerId)) {
                        oPropagationRelevantComponents.add(component);
                    }
                }
            }

            return status;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Creates list of all ceased components of the given propagation relevant
     * components for a given non-glp product (affecting)
     * @param iPossibleAffectingComponents list of all (already filtered through
     *        level and scope check) relevant ApItems.
     * @param iAffectingComponents (not used) list of all (already filtered
     *        through level and scope check) relevant (for inheritance) glp
     *        components
     * @param oCeasedAffectingComponents output list - all ceased components
     *        from the iPossibleAffectingComponents list.
     * @return ErrorCode - successCN if everything OK, errorCN otherwise
     */
    public ErrorCode getCeasedAffectingComponents(List<ApItem> iPossibleAffectingComponents,
            List<ApItem> iAffectingComponents,
            List<ApItem> oCeasedAffectingComponents) {
        try {
            for (Iterator itr_comp = iPossibleAffectingComponents.iterator(); itr_comp.hasNext(); ) {

                ApItem component = (ApItem) itr_comp.next();

                if (APStatusTP.CE.equals(component.getItemStatusVal())) {
                    oCeasedAffectingComponents.add(component);
                }
            }

            return ErrorCode.successCN;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Gets all components of the concrete product whose CID belongs to a
     * ceased glp component without an authoritative counterpart.
     * These components should be reverted.
     * @param mainNode main node of the concrete product
     * @param iAffectingComponents all AUTHORITATIVE glp components
     * @param iAllCeasedComponents all CEASED components from all
     *        eligible-to-propagate glp products
     * @param oComponentsToBeReverted out list of the components to be reverted
     *        and deleted (derived from ceased components)
     * @return ErrorCode - successCN if everything was successful, errorCN
     *         otherwise
     */
    public ErrorCode getComponentsToBeRevertedInPropagation(NPCMainNode mainNode, List<ApItem> iAffectingComponents, List<ApItem> iAllCeasedComponents,
                                                            List<NPCComponentNode> oComponentsToBeReverted) {

        try {

            HashMap map  = new HashMap();

            // Put all CIDs from all affecting to map for easier existence check
            for (Iterator itr_comp = iAffectingComponents.iterator(); itr_comp.hasNext();) {

                ApItem component = (ApItem)itr_comp.next();
                map.put(component.getCatalogItemIdVal(), component);
            }

            // Take all CEASED components which have no authoritative counterpart
            for (Iterator itr_comp = iAllCeasedComponents.iterator(); itr_comp.hasNext(); ) {

                ApItem component = (ApItem) itr_comp.next();

                // Get the cid
                String cid = component.getCatalogItemIdVal();
                // A CID ceased in one GLP but active or suspended in another keeps its concrete
                // nodes. For a CID ceased everywhere, every node with that CID is collected
                // whatever its derived status; handleCeasedComponent later leaves underived ones
                // alone.
                if (!map.containsKey(cid)) {

                    // Existing concrete components with this CID have to be reverted
                    List<? extends NPCNode> existingComponents = npcUtils.getAllChildrenInHierarchybyByCid(mainNode, cid);

                    if ((existingComponents != null) && !existingComponents.isEmpty()) {
                        oComponentsToBeReverted.addAll((List) existingComponents);
                    }
                }
            }

            return ErrorCode.successCN;

        } catch (Exception e) {
            IlMessage msg =
                    new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return ErrorCode.errorCN;
    }

    /**
     * Checks if the parsed component is eligible to be propagated by the
     * concrete customer ID. Implements the propagation levels and profagation
     * scope.
     * @param iComponent the component to be inspected
     * @param iConcreteCustomerId concrete product's customer ID
     * @param iAffectingCustomerId non-glp   product's customer ID
     * @return true if the parsed component is eligible for propagamtion, false
     *         if not
     */
    protected boolean isComponentPropagationRelevantForConcrete(ApItem iComponent,
            String iConcreteCustomerId,
            String iAffectingCustomerId) {
        return (this.isLevelRelevant(iComponent, iConcreteCustomerId, iAffectingCustomerId) &&
                this.isScopeRelevant(iComponent));
    }

    /**
     * Checks if the parsed component is eligible to be propagated, according
     * to its propagation scope
     * @param iComponent the component to be inspected
     * @return true if the parsed component is eligible for propagation
     */
    protected boolean isScopeRelevant(ApItem iComponent) {

        // Only PropAndInherit propagates. InheritToNew, null and any other value do not.
        if (DynGLPropScopeTP.InheritToNew.toString().equals(iComponent.getAttribute(PHDConstants.GLPropagationScopeCN))) {
            return false;
        }

        if (DynGLPropScopeTP.PropAndInherit.toString().equals(iComponent.getAttribute(PHDConstants.GLPropagationScopeCN))) {
            return true;
        }

        return false;
    }

    /**
     * The method receives a list of price plans, and if the product is of GLP
     * service type, it recognizes when a price plan is GLP-related and filters
     * it out of the list
     * @param product ApItem instance
     * @param pricePlans list of ApPricePlans
     * @return list with filtered out (if needed) GLP price plans
     */
    public List filterOutIrrelevantPricePlans(ApItem product, List pricePlans) {
        // List to be filled with all non-GLP-related price plans
        List filteredPricePlansList = new TypedList(ApPricePlan.class);

        // Without a product, or for any service type other than GLP, the caller gets back the same
        // list instance, unfiltered.
        if ( product == null ) {
            return pricePlans;
        }

        if ( product.getServiceTypeVal() != DynServiceTypeTP.GLP ) {
            return pricePlans;
        }

        // Only a GLP product gets a new list. Here a null pricePlans throws, since this method has
        // no catch.
        Iterator iter_pp = pricePlans.iterator();

        while ( iter_pp.hasNext() ) {
            ApPricePlan pp = (ApPricePlan)iter_pp.next();
            PcCatalogItem catalogItem = (PcCatalogItem)pp.getCATALOG_ITEM();

            if ( !isGLPBillingOffer( catalogItem ) ) {
                filteredPricePlansList.add( pp );
            }
        }
        return filteredPricePlansList;
    }

    /**
     * The method examines whether a given catalogItem is a GLP-related
     * price plan or not
     * @param item catalogItem to be inspected
     * @return boolean value indicating whether catalogItem is GLP price plan
     *         (true) or not (false)
     */
    public boolean isGLPBillingOffer(PcCatalogItem item) {
        List dynBillPropList = item.getdynBillProps();
        if (dynBillPropList != null) {
            Iterator it = dynBillPropList.iterator();
            while (it.hasNext()) {
                PcDynBillProp dynProp = (PcDynBillProp)it.next();
                // A price plan is GLP-related only when one of its properties is named
                // "Distribution Method" with the value "Ordering", and its element ID equals the
                // item's own CID. All three comparisons are case-sensitive.
                if (dynProp.getPropertyNameVal().equals("Distribution Method") &&
                    dynProp.getValueVal().equals("Ordering") &&
                    dynProp.getElementIdVal().equals(item.getCIdVal())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes ap_id and returns the corresponding owner organization id
     * @param ap_id - Ap item id
     * @return String containing organization id of customer
     */
    public String getOrganizationIdByItemId(String ap_id) {
        long startTime = 0;

        if (plog.canLogPerformance()) {
            startTime = System.currentTimeMillis();
        }

        String org_id = null;
        Connection iConn = null;
        PreparedStatement preStmtRetrieve = null;
    StringBuilder sqlStrBldQuery = new StringBuilder();
        ResultSet rs = null;

        // Only owner-reference rows are considered.
        sqlStrBldQuery.append(
                "SELECT DISTINCT ORGANIZATION_ID FROM TBAP_CUSTOMER_REF CUST WHERE CUST.AP_ITEM_ID =? " +
                "AND CUST.ENTITY_TYPE = 'mellano.oms.apcore.ApOwnerReference'");

        try {
            iConn = JdbcBridgePHD.getConnection();
            preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery.toString());
            preStmtRetrieve.setString(1, ap_id);

            rs = preStmtRetrieve.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();

            if (rsmd == null) {
                log.debug("No Organization Found in database for specified customer and order action");

                return null;
            }

            // Only the first row is read. With several owner organizations there is no ORDER BY,
            // so which one is returned is not defined.
            while (rs.next()) {
                org_id = rs.getString(1);

                break;
            }

            return org_id;
        } catch (Exception e) {
            // An exception is reported and yields null, the same result as a product without an
            // owner organization.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        } finally {
            DbUtil.closeDbResources(iConn, preStmtRetrieve, rs);

            if (plog.canLogPerformance()) {
                long elapsedTime = System.currentTimeMillis() - startTime;

                plog.performance(elapsedTime, "GLPDeploymentServicesPHD::getOrganizationIdByCustomerIdandOAID");
            }
        }

        return null;
    }

    private String getPartitionKey(String mainItemId)
     {
        // The numeric partition key is passed on as its decimal string.
        return Integer.toString(ApPartitionHooks.generatePartitionKey(mainItemId));
     }

}
