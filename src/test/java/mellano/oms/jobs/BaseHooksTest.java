/*
 * Runs single platform hook and mapper jobs on their examples and checks the returned value
 * directly or through its XStream XML. Each example can be varied by literal text replacements,
 * which the run helper applies in order, so a later pair sees the text the earlier ones produced.
 * Most tests compare a plain run with one where a field of the input is changed: one check shows
 * the base answer, the other the project's own decision.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** Hooks and mappers the platform's bases run, from the start: the base's answer, then the project's decoration. */
public class BaseHooksTest {

    /** The job on its example, each pair of strings replaced (the first by the second). */
    private static Object run(String job, String... pairs) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Pairs are literal, not regular expressions. String.replace changes every occurrence, an
        // odd count throws at pairs[i + 1], and no pairs leaves the example unchanged.
        for (int i = 0; i < pairs.length; i += 2) input = input.replace(pairs[i], pairs[i + 1]);
        return Launcher.run(job, input);
    }

    @Test
    public void aCustomDisplayOfferIsEligibleAsItsBaseValueWithItsOwnReason() throws Exception {
        // The created value's string form must be DD.
        assertEquals("DD", String.valueOf(((com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT) run("EligibilityMapperImpl.createEligibilityValue", "", "")).getValueAsString()));
        String result = Launcher.xstream().toXML(run("EligibilityMapperImpl.createEligibilityResult", "", ""));
        // The example's result carries message 4000144 and the value DA.
        assertTrue(result, result.contains("message 4000144") && result.contains(">DA<"));
        // Display offer LS becomes EA with an eligibility expression, and the expression, escaped
        // as &gt; in the XML, must come through to the result.
        result = Launcher.xstream().toXML(run("EligibilityMapperImpl.createEligibilityResult", "<displayOffer>LS</displayOffer>",
                "<displayOffer>EA</displayOffer><expression><expressionVal>age &gt;= 18</expressionVal></expression>"));
        assertTrue(result, result.contains("age &gt;= 18") && result.contains(">EA<"));
    }

    @Test
    public void anOverrideTakesItsReasonAndAmountTypeByCode() throws Exception {
        // GOODWILL becomes PRICE_MATCH. The mapped result then takes that reason code, amount type
        // FixAmount and an override amount of 12.5.
        String result = Launcher.xstream().toXML(run("CihOrderingActivitiesFilterImpl.mapWaiveAndOverrideInfoDT2waiveAndOverrideInfo", "GOODWILL", "PRICE_MATCH"));
        assertTrue(result, result.contains("<code>PRICE_MATCH</code>") && result.contains("<code>FixAmount</code>") && result.contains("<m__overrideAmount>12.5</m__overrideAmount>"));
    }

    @Test
    public void aReferencedProductGetsAnOrderActionUnlessChangedOrConverted() throws Exception {
        // A plain referenced product gets an order action.
        assertEquals(true, run("ApResolveServiceImpl.isOACreatedByReferenced", "", ""));
        // A product that already has an order action gets none.
        assertEquals(false, run("ApResolveServiceImpl.isOACreatedByReferenced", "</aPIdVal>", "</aPIdVal><orderActionVal class=\"mellano.oms.cust.oem.OmOrderActionImpl\"/>"));
        // A ctcvConvId host value marks the product as converted, so again the answer is false.
        assertEquals(false, run("ApResolveServiceImpl.isOACreatedByReferenced", "</aPIdVal>", "</aPIdVal><hostValues><entry><string>ctcvConvId</string><string>CV-1</string></entry></hostValues>"));
    }

    @Test
    public void aPricePlanExpiresAtItsEndUnlessItsMainItemIsBeingCeased() throws Exception {
        // The expiration date is formatted as yyyy-MM-dd so the comparison ignores the time of
        // day.
        assertEquals("2025-06-30", new java.text.SimpleDateFormat("yyyy-MM-dd").format(run("BillingHooksImpl._mGetExpirationDate", "", "")));
        // The message count is taken first so the case below can be shown to add no message.
        int messages = Launcher.messages().size();
        // Giving AP-EXP-1 a CE order action in status DE with role EG means its main item is being
        // ceased, so no expiration date is returned.
        assertNull(run("BillingHooksImpl._mGetExpirationDate", "<aPIdVal>AP-EXP-1</aPIdVal>",
                "<aPIdVal>AP-EXP-1</aPIdVal><orderActionVal class=\"mellano.oms.cust.oem.OmOrderActionImpl\"><orderTypeName>CE</orderTypeName>"
                        + "<orderActionStatusVal>DE</orderActionStatusVal></orderActionVal><role class=\"mellano.oms.infra.domains.RoleTP$Role\">EG</role>"));
        assertEquals(messages, Launcher.messages().size());
    }

    @Test
    public void aCancelPassesTheChecksUntilTheShipmentsPointOfNoReturn() throws Exception {
        // With the example as it is, the custom checks return errorCN. Turning every boolean that
        // ends an entry from true to false makes them return successCN.
        assertEquals(ErrorCode.errorCN, run("OmHooksImpl._mIsValidForCancelOACustomChecks", "", ""));
        assertEquals(ErrorCode.successCN, run("OmHooksImpl._mIsValidForCancelOACustomChecks", "<boolean>true</boolean></entry>", "<boolean>false</boolean></entry>"));
    }

    @Test
    public void aMagazineLeftActiveBlocksTheRemovalAnotherItemKeepsTheBaseDecision() throws Exception {
        // The result is a pair: whether the dependency exists, and the activity built for it.
        Object[] done = (Object[]) run("DisplayDependingComponentOsImpl.checkIfDependencyExist", "", "");
        String activity = Launcher.xstream().toXML(done[1]);
        assertEquals(Boolean.TRUE, done[0]);
        // For the magazine, the activity forbids continuing and marks the relation mandatory.
        assertTrue(activity, activity.contains("<allowContinueVal>false</allowContinueVal>") && activity.contains("<isMandatoryRelationVal>true</isMandatoryRelationVal>"));
        // With Internet in place of Magazine the dependency still exists, but the activity allows
        // continuing.
        done = (Object[]) run("DisplayDependingComponentOsImpl.checkIfDependencyExist", "Magazine", "Internet");
        assertEquals(Boolean.TRUE, done[0]);
        assertTrue(Launcher.xstream().toXML(done[1]).contains("<allowContinueVal>true</allowContinueVal>"));
        // AC also changed to CE makes the dependency check answer false.
        assertEquals(Boolean.FALSE, ((Object[]) run("DisplayDependingComponentOsImpl.checkIfDependencyExist", "Magazine", "Internet", ">AC<", ">CE<"))[0]);
    }

    @Test
    public void theValidationFeedbackTakesTheMostSevereRuleMessage() throws Exception {
        com.mellano.cih.common.datatypes.ValidationFeedback feedback = (com.mellano.cih.common.datatypes.ValidationFeedback) run("CihOrderingActivitiesFilterImpl.createValidationFeedback");
        // Three rule messages come back, and the feedback's value is 5.
        assertEquals(3, feedback.getMessages().length);
        assertTrue(Launcher.xstream().toXML(feedback), Launcher.xstream().toXML(feedback).contains("<valueAsString>5</valueAsString>"));
        // Every severity 5 becomes 0, after which the value becomes 2.
        feedback = (com.mellano.cih.common.datatypes.ValidationFeedback) run("CihOrderingActivitiesFilterImpl.createValidationFeedback", "<severityAsInt>5<", "<severityAsInt>0<");
        assertTrue(Launcher.xstream().toXML(feedback).contains("<valueAsString>2</valueAsString>"));
    }

    @Test
    public void aNewChargeTakesItsPricesAndTheEquipmentAmounts() throws Exception {
        mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate charge = (mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate) run("ApService_PricingAffiliate.createNewChargeInfo");
        // Actual and original prices, equipment charge and tax amounts, and acquisition charge
        // type are joined by spaces so one assert shows them all.
        assertEquals("120.0 150.0 100.0 19.0 EQUIPMENT", charge.getActualPriceVal() + " " + charge.getOriginalPriceVal() + " " + charge.getm_equipmentChargeAmount()
                + " " + charge.getm_equipmentTaxAmount() + " " + charge.getm_acquisitionChargeType());
        // Every 100.0 in the example becomes 80.0, and the equipment charge amount follows it.
        charge = (mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate) run("ApService_PricingAffiliate.createNewChargeInfo", "100.0", "80.0");
        // A delta of 0 asks for an exact match of the double.
        assertEquals(80.0, charge.getm_equipmentChargeAmount(), 0);
    }
}
