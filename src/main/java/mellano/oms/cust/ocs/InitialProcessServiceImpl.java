/*
 * Copies product attributes from a source item to a target item during initial processing.
 * Change-ownership order actions skip all copying. Other order actions get the inherited copy.
 * Except for move, migrate and replace-offer-child order actions, three extra fields are then
 * copied when both items are ApTechImpl.
 */
package mellano.oms.cust.ocs;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.ocs.InitialProcessService;

public class InitialProcessServiceImpl extends InitialProcessService {
  
  @Override
  protected void copyProducts(ApItem sourceProduct, ApItem targetProduct) {
    // If either item is null, nothing is copied.
    if (targetProduct != null && sourceProduct != null) {
      ActionTypeTP.ActionType oaType = targetProduct.getOrderActionType();
      //For CO OA skip this copy
      if (OaNameGroup.getInstance().isChangeOwnershipOA(oaType)) {
          return;
      }
      super.copyProducts(sourceProduct, targetProduct);
      if (!OaNameGroup.getInstance().isMoveOA(oaType) && !OaNameGroup.getInstance().isMigrateOA(oaType) && !OaNameGroup.getInstance().isReplaceOfferChildOA(oaType)) {
        if (sourceProduct instanceof ApTechImpl) {
          // A null source value never overwrites the target's value, and each field is copied only
          // if the target is also an ApTechImpl.
          if (((ApTechImpl) sourceProduct).getSamKeyVal() != null && targetProduct instanceof ApTechImpl) {
            ((ApTechImpl) targetProduct).setSamKeyVal(((ApTechImpl) sourceProduct).getSamKeyVal());
          }

          if (((ApTechImpl) sourceProduct).getTimeZoneIdVal() != null && targetProduct instanceof ApTechImpl) {
            ((ApTechImpl) targetProduct).setTimeZoneIdVal(((ApTechImpl) sourceProduct).getTimeZoneIdVal());
          }

          if (((ApTechImpl) sourceProduct).getHHIDVal() != null && targetProduct instanceof ApTechImpl) {
            ((ApTechImpl) targetProduct).setHHIDVal(((ApTechImpl) sourceProduct).getHHIDVal());
          }
        }
      }
    }
  }
}
