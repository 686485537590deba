// Stand-in for the host platform's RuleAuxMethodsInterface; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.Relation;

public interface RuleAuxMethodsInterface {
    /** The rules implementation the factory names adds the child (addChildByName of this node). */
    default void addChildByName(String arg0) {
        RulesImplementation.getInstance().addChildByName(this, arg0);
    }

    default Object calculateChargeEvents(TypedList arg0) {
        return null;
    }

    default RuleAuxInterface createNewSubordinateForRule(Relation arg0) {
        return null;
    }

    default String getAttribute(Object arg0) {
        return null;
    }

    default int getAttributeAsInteger(String arg0) {
        return 0;
    }

    default PcCatalogItem getCatalogItem() {
        return null;
    }

    default List getCeasedSubAssociatoinsForRules() {
        return null;
    }

    default <T extends RuleAuxMethodsInterface> T getChildByName(String arg0) {
        return null;
    }

    default ActionTypeTP.ActionType getCurrentOAType() {
        return null;
    }

    default CustomerProxyOs getCustomer() {
        return null;
    }

    default Address getCustomerAddress() {
        return null;
    }

    default <T extends CustomerProxyOs> T getCustomerProxy() {
        return null;
    }

    default Date getDateAttribute(String arg0) {
        return null;
    }

    default <T extends ApTech> T getDominantItemForRule() {
        return null;
    }

    default <T extends Address> T getInstallationAddress() {
        return null;
    }

    default CatalogItemTypeTP.CatalogItemType getItemType() {
        return null;
    }

    default ApItem getItemVal() {
        return null;
    }

    default ActionTypeTP.ActionType getOrderActionType() {
        return null;
    }

    default RuleAuxMethodsInterface getParentVal() {
        return null;
    }

    default ListSet getPcPricePlanList() {
        return null;
    }

    default ApItem getPreviousItem() {
        return null;
    }

    default Relation getPreviousRelationVal() {
        return null;
    }

    default Relation getRootRelationVal() {
        return null;
    }

    default boolean getSelectedVal() {
        return false;
    }

    default String getStatus() {
        return null;
    }

    default ListSet getSubAssociationsForRules() {
        return null;
    }

    default ListSet getSubordinates(List arg0, List arg1, List arg2, Boolean arg3, APStatusTP.APStatus arg4) {
        return null;
    }

    default boolean hasChildByName(String arg0) {
        return false;
    }

    default boolean isConstant() {
        return false;
    }

    default boolean isItemExist() {
        return false;
    }

    default boolean isNewItem() {
        return false;
    }

    default boolean isRemoved() {
        return false;
    }

    default boolean isRemovedInActivity() {
        return false;
    }

    default boolean isStatusChangedTo(String arg0) {
        return false;
    }

    default boolean isTemporaryComponent() {
        return false;
    }

    default void makeAttributeHidden(String arg0) {
    }

    default void makeComponentAttributesDisabled() {
    }

    default void makeComponentDisabled() {
    }

    default void makeComponentHidden() {
    }

    default void removeChildByName(String arg0) {
    }

    default void removeItem() {
    }

    default void setAttribute(String arg0, Object arg1) {
    }

    default void setSelectedVal(boolean arg0) {
    }
}
