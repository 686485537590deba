/*
 * Runs each billing-side consumer job on its own example and checks two sides: the operationInputs
 * the consumer sends, and the answer it holds after the run. Several tests change one value of the
 * example to show which input decides a field, such as the customer type, the account, the sales
 * channel or the payment method. Some tests use assertSame to show that the request holds the
 * consumer's own objects.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mellano.services.cust.ARServicesDomain;
import com.mellano.services.cust.CMServicesDomain;
import com.mellano.services.cust.InvoicingServicesDomain;
import com.mellano.services.cust.SRMServicesDomain;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.GetBAInformationConsumer;
import mellano.oms.affiliate.aif.consumer.GetDocumentChargesConsumer;
import mellano.oms.affiliate.aif.consumer.ListAllRCOCChargesConsumer;
import mellano.oms.cust.aif.consumer.CreateImmediateChargePaymentService;
import mellano.oms.cust.aif.consumer.CreditLimitServicesStatusConsumer;
import mellano.oms.cust.aif.consumer.CreditLimitServicesStatusRequest;
import mellano.oms.cust.aif.consumer.GetOpenBalanceService;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListConsumer;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListRequest;
import mellano.oms.cust.aif.consumer.PaymentInfo;
import mellano.oms.cust.aif.consumer.RefundEquipmentChargesService;
import mellano.oms.cust.aif.consumer.UpdateParameterConsumer;
import mellano.oms.cust.aif.consumer.ValidateFnFListConsumer;
import mellano.oms.cust.aif.consumer.ValidateFnFRequest;
import org.junit.Test;

/**
 * The AIF consumers of billing, accounts receivable, customer management and the resource manager, from the start:
 * each sends the request it was given in its operation inputs, and the answer the run gives reaches the consumer.
 */
public class BillingConsumersTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * Because of erasure the cast to T is unchecked, so a wrong job name surfaces as a
     * ClassCastException where the caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, example(job));
    }

    /** The balance request carries the customer's account and the order; a prepaid customer's account is sent as -1. */
    @Test
    public void openBalance() throws Exception {
        GetOpenBalanceService consumer = run("GetOpenBalanceService");
        ARServicesDomain.GetOpenBalanceL7GetFAOpenBalanceInputs sent = consumer.operationInputs;
        // Account 770001 and order ORD-OB-1 are taken from the example.
        assertEquals(770001L, sent.getMAccountId());
        assertEquals("ORD-OB-1", sent.getMOrderId());
        assertTrue(consumer.getmIsBalanceClosed());
        // Only the customer type text changes, so the -1 comes from that alone.
        consumer = (GetOpenBalanceService) Launcher.run("GetOpenBalanceService", example("GetOpenBalanceService").replace(">POS<", ">PRE<"));
        assertEquals(-1L, consumer.operationInputs.getMAccountId());
    }

    /**
     * The order's immediate charges request carries the order, dealer, account, billing arrangement (the order's payment
     * details) and payments taken; a payment of a method it does not know: message 391, no payment sent.
     */
    @Test
    public void immediateChargePayment() throws Exception {
        String job = "CreateImmediateChargePaymentServiceAffiliate";
        CreateImmediateChargePaymentService consumer = run(job);
        ARServicesDomain.ChargeServicesL7CreateImmediateChargePaymentInputs sent = consumer.operationInputs;
        // One comparison of five space-joined fields: order, dealer code, account, billing
        // arrangement and user.
        assertEquals("ORD-ICP-1 DLR-ICP 880100 880155 vendedor7", sent.getMOrderId() + " " + sent.getMDealerCode() + " " + sent.getMAsccountId() + " "
                + sent.getMBillingArrangementId() + " " + sent.getMUserId());
        // The first payment taken is for 15000.0.
        assertEquals(15000.0, ((PaymentInfo) sent.getMPaymentInfo().get(0)).getmAmount(), 0);
        assertTrue(consumer.getmIsInvoiceCreated());
        // Only the account changes in the example, and 880200 is then sent, so the account comes
        // from the input.
        consumer = (CreateImmediateChargePaymentService) Launcher.run(job, example(job).replace(">880100<", ">880200<"));
        assertEquals(880200L, consumer.operationInputs.getMAsccountId());
        // Cash becomes Voucher in every place it occurs.
        consumer = (CreateImmediateChargePaymentService) Launcher.run(job, example(job).replace(">Cash<", ">Voucher<"));
        assertTrue(consumer.operationInputs.getMPaymentInfo().isEmpty());
        assertTrue(Launcher.messages().toString(), Launcher.messages().toString().contains("message 391"));
    }

    /** An order of the transfer channel sends the cash entry of its immediate charges ahead of the payments taken. */
    @Test
    public void immediateChargePaymentOfATransferChannelOrder() throws Exception {
        String job = "CreateImmediateChargePaymentServiceAffiliate";
        // The channel RETAIL becomes TR, and a DEPOSITDATE entry is added after the 880155 entry,
        // giving the order a deposit date.
        CreateImmediateChargePaymentService consumer = (CreateImmediateChargePaymentService) Launcher.run(job, example(job).replace(">RETAIL<", ">TR<").replace("<long>880155</long></entry>",
                "<long>880155</long></entry><entry><string>DEPOSITDATE</string><sql-timestamp>2026-05-01 10:00:00</sql-timestamp></entry>"));
        java.util.List<?> sent = consumer.operationInputs.getMPaymentInfo();
        // The methods of the first two payment entries: CA from the immediate charges, then the
        // Cash payment.
        assertEquals("CA Cash", ((PaymentInfo) sent.get(0)).getmPaymentMethod() + " " + ((PaymentInfo) sent.get(1)).getmPaymentMethod());
    }

    @Test
    public void refundEquipmentCharges() throws Exception {
        RefundEquipmentChargesService consumer = run("RefundEquipmentChargesService");
        assertEquals("OA-RF-1", consumer.operationInputs.getMOrderActionId());
        assertTrue(consumer.getmIsRefundSuccessful());
        // The first cease response entry reports success as the char 'Y'.
        assertEquals('Y', consumer.getCeaseOrderActionResponse()[0].getSuccessInd());
    }

    @Test
    public void baInformation() throws Exception {
        GetBAInformationConsumer consumer = run("GetBAInformationConsumer");
        InvoicingServicesDomain.BillingArrangementServicesGetBAInformationInputs sent = consumer.operationInputs;
        // assertSame shows that the request holds the consumer's own baIdInfo object.
        assertSame(consumer.getBaIdInfo(), sent.getBaIdInfo());
        // The request's XML must name billing arrangement 700200, and the answer's last cycle is
        // number 12.
        assertTrue(Launcher.xstream().toXML(sent).contains("<baId>700200</baId>"));
        assertEquals(12, consumer.getBaInfo().getLastCycle().getCycleNo());
    }

    @Test
    public void listAllRcOcCharges() throws Exception {
        ListAllRCOCChargesConsumer consumer = run("ListAllRCOCChargesConsumer");
        InvoicingServicesDomain.ChargeServicesL7ListAllRCOCChargesInputs sent = consumer.operationInputs;
        assertSame(consumer.getBaIdInfo(), sent.getBaIdInfo());
        // The offer list details object is likewise passed through by identity.
        assertSame(consumer.getSubscriberOfferListDetails(), sent.getSubscriberOfferListDetails());
        // The first RC/OC charge in the answer belongs to subscriber 3005550177.
        assertEquals(3005550177L, consumer.getBaDetailsInfo().getAllRcOcChargesInfo()[0].getSubscriberNo());
    }

    @Test
    public void documentCharges() throws Exception {
        GetDocumentChargesConsumer consumer = run("GetDocumentChargesConsumer");
        InvoicingServicesDomain.DocumentServicesGetDocumentChargesInputs sent = consumer.operationInputs;
        assertSame(consumer.getDocIdInfo(), sent.getDocIdInfo());
        assertSame(consumer.getPaginationInfo(), sent.getPaginationInfo());
        // The consumer's charge details are the same object as those inside its operation results.
        assertSame(consumer.getOperationResults().getChargeAllDetailsListInfo(), consumer.getChargeAllDetailsListInfo());
    }

    @Test
    public void creditLimitServicesStatus() throws Exception {
        CreditLimitServicesStatusConsumer consumer = run("CreditLimitServicesStatusConsumer");
        // The request is read back from the inputs' generic holder, hence the cast.
        CreditLimitServicesStatusRequest sent = (CreditLimitServicesStatusRequest) consumer.operationInputs.getRequest();
        assertEquals("3005550188", sent.getSubscriberID());
        // The answer maps service names to status bytes, and ROAMING must be 1.
        assertEquals(Byte.valueOf((byte) 1), consumer.getResponse().getCreditLimitServicesStatusMap().get("ROAMING"));
    }

    /** The parameter update answers nothing the consumer reads. */
    @Test
    public void updateParameter() throws Exception {
        UpdateParameterConsumer consumer = run("UpdateParameterConsumer");
        CMServicesDomain.SubscriberServicesUpdateParameterInputs sent = consumer.operationInputs;
        assertEquals(5550199, sent.getSubscriberID());
        assertEquals("CREDIT_LIMIT", sent.getParameterName());
        // The values come as an array, and the first holds 50000.
        assertEquals("50000", sent.getParameterValues()[0]);
        // The waiver indicator is compared as a char.
        assertEquals('Y', sent.getWAIV_INDICATOR());
    }

    @Test
    public void resourceDetailsList() throws Exception {
        GetResourceDetailsListConsumer consumer = run("GetResourceDetailsListConsumer");
        // The inputs hold an array of requests. The first carries SC-000123, and the answer's
        // first entry has unique address UA-98765.
        GetResourceDetailsListRequest[] sent = (GetResourceDetailsListRequest[]) consumer.operationInputs.getMInput();
        assertEquals("SC-000123", sent[0].getMValue());
        assertEquals("UA-98765", consumer.getMOutput()[0].getUniqueAddress());
    }

    @Test
    public void validateFnFList() throws Exception {
        ValidateFnFListConsumer consumer = run("ValidateFnFListConsumer");
        // As with resources, the first request carries the number 56912340001, and the first
        // answer entry is typed MSISDN.
        ValidateFnFRequest[] sent = (ValidateFnFRequest[]) consumer.operationInputs.getMInput();
        assertEquals("56912340001", sent[0].getMValue());
        assertEquals("MSISDN", consumer.getMOutput()[0].getMType());
    }
}
