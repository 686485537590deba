// Stand-in for the host platform's InvoicingServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import mellano.bl3g.datatypes.ChargeAllDetailsListInfo;
import mellano.bl3g.datatypes.BaDetailsInfo;
import mellano.bl3g.datatypes.BaInfo;
import mellano.bl3g.datatypes.BaIdInfo;
import mellano.bl3g.datatypes.DocIdInfo;
import mellano.bl3g.datatypes.PayChannelIdInfo;
import mellano.bl3g.datatypes.EntityIdInfo;
import mellano.bl3g.datatypes.ChargeSelectionInfo;
import mellano.bl3g.datatypes.PaginationInfo;
import mellano.bl3g.datatypes.SubscriberIdInfo;
import mellano.bl3g.datatypes.SubscriberOfferListDetails;

public class InvoicingServicesDomain {
    public static class BillingArrangementServicesGetBAInformationInputs extends OperationInputs {
        private BaIdInfo baIdInfo;

        public BaIdInfo getBaIdInfo() {
            return baIdInfo;
        }

        public void setBaIdInfo(BaIdInfo arg0) {
            baIdInfo = arg0;
        }
    }

    public static class BillingArrangementServicesGetBAInformationResults extends OperationResults {
        private BaInfo baInfo;

        public BaInfo getBaInfo() {
            return baInfo;
        }
    }

    public static class ChargeServicesL7ListAllRCOCChargesInputs extends OperationInputs {
        private SubscriberIdInfo subscriberIdInfo;

        public SubscriberIdInfo getSubscriberIdInfo() {
            return subscriberIdInfo;
        }

        public void setSubscriberIdInfo(SubscriberIdInfo arg0) {
            subscriberIdInfo = arg0;
        }

        private SubscriberOfferListDetails subscriberOfferListDetails;

        public SubscriberOfferListDetails getSubscriberOfferListDetails() {
            return subscriberOfferListDetails;
        }

        public void setSubscriberOfferListDetails(SubscriberOfferListDetails arg0) {
            subscriberOfferListDetails = arg0;
        }

        private BaIdInfo baIdInfo;

        public BaIdInfo getBaIdInfo() {
            return baIdInfo;
        }

        public void setBaIdInfo(BaIdInfo arg0) {
            baIdInfo = arg0;
        }
    }

    public static class ChargeServicesL7ListAllRCOCChargesResults extends OperationResults {
        private BaDetailsInfo baDetailsInfo;

        public BaDetailsInfo getBaDetailsInfo() {
            return baDetailsInfo;
        }
    }

    public static class DocumentServicesGetDocumentChargesInputs extends OperationInputs {
        private DocIdInfo docIdInfo;

        public DocIdInfo getDocIdInfo() {
            return docIdInfo;
        }

        public void setDocIdInfo(DocIdInfo arg0) {
            docIdInfo = arg0;
        }

        private PayChannelIdInfo payChannelIdInfo;

        public PayChannelIdInfo getPayChannelIdInfo() {
            return payChannelIdInfo;
        }

        public void setPayChannelIdInfo(PayChannelIdInfo arg0) {
            payChannelIdInfo = arg0;
        }

        private EntityIdInfo entityIdInfo;

        public EntityIdInfo getEntityIdInfo() {
            return entityIdInfo;
        }

        public void setEntityIdInfo(EntityIdInfo arg0) {
            entityIdInfo = arg0;
        }

        private ChargeSelectionInfo chargeSelectionInfo;

        public ChargeSelectionInfo getChargeSelectionInfo() {
            return chargeSelectionInfo;
        }

        public void setChargeSelectionInfo(ChargeSelectionInfo arg0) {
            chargeSelectionInfo = arg0;
        }

        private PaginationInfo paginationInfo;

        public PaginationInfo getPaginationInfo() {
            return paginationInfo;
        }

        public void setPaginationInfo(PaginationInfo arg0) {
            paginationInfo = arg0;
        }
    }

    public static class DocumentServicesGetDocumentChargesResults extends OperationResults {
        private ChargeAllDetailsListInfo chargeAllDetailsListInfo;

        public ChargeAllDetailsListInfo getChargeAllDetailsListInfo() {
            return chargeAllDetailsListInfo;
        }
    }
}
