/*
 * Runs jobs whose input and output are platform data types, and checks whitespace-free XStream
 * output, plain return values, or the exception a job raises. rows runs once before all tests. It
 * loads three SQL scripts, reloads the dynamic attribute definitions so the host sees those rows,
 * and appends one entry to the host.tickets system property. Each test then edits the example text
 * with a plain or regex replacement to reach a second branch, such as an empty array, a null
 * input, a changed code, or a different page size.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs whose input or output are the platform's data types: they carry what they are given. */
public class DataTypeJobsTest {

    /**
     * Runs once for the class, so every test shares these rows and the property change.
     */
    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.consultFNFNumbers.sql'");
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.consultFNFNumbers2.sql'");
            // Each script file is executed in turn on one statement, so all three sets of rows are
            // in place before the reload below.
            s.execute("RUNSCRIPT FROM 'examples/UpdateDiscountsImpl.checkIfNeedToExecuteRules.sql'");
        }
        // The host loads the attribute definitions at its start, which may have come before these rows.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // Keeps any earlier comma-separated value and appends one entry. When the property is
        // unset, the result starts with a comma. Running this twice in one JVM would add the entry
        // twice.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-16");
    }

    private static String example(String job) throws Exception {
        // The bytes are decoded with the platform's default charset.
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String run(String job, String input) throws Exception {
        // "\\s+" removes all whitespace, including inside element text, so expected fragments
        // never contain spaces.
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
    }

    @Test
    public void theBcbItemsActionGivesTheOrderActionTypeAndItsReference() throws Exception {
        String input = example("BCBInitializerService");
        String out = run("BCBInitializerService", input);
        assertTrue(out, out.contains("<oATypeX1><valueAsString>CH</valueAsString></oATypeX1>")
                && out.contains("<assignedProductID><omsMasterId>AP-BCB-1</omsMasterId>") && out.contains("<omsMasterId>OFFER-BCB-7</omsMasterId>"));
        // Switching the action from UP to CA changes the order action type and fills orderActionID
        // with the reference.
        out = run("BCBInitializerService", input.replace("<action>UP</action>", "<action>CA</action>"));
        assertTrue(out, out.contains("<valueAsString>CA</valueAsString>") && out.contains("<orderActionID><omsMasterId>REF-BCB-1</omsMasterId>"));
        try {
            // Removing the whole bCBInfoDTArray must make the job fail. The AssertionError thrown
            // on success is an Error, not an Exception, so the catch below does not swallow it.
            Launcher.run("BCBInitializerService", input.replaceAll("(?s)<bCBInfoDTArray>.*</bCBInfoDTArray>", ""));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            // The failure is identified by the code 2000074 appearing in its message.
            assertTrue(e.toString(), e.getMessage().contains("2000074"));
        }
    }

    @Test
    public void theOrderSummaryShowsEachProductsNameAndServiceId() throws Exception {
        String input = example("CihOrderingActivitiesFilterImpl.productMapping");
        String out = run("CihOrderingActivitiesFilterImpl.productMapping", input);
        assertTrue(out, out.contains("<productsX1><com.mellano.cih.services.order.lib.ProductDT><name>Internet50</name><serviceId>5622100101</serviceId>"));
        // A <null/> product list produces no productsX1 element in the output.
        out = run("CihOrderingActivitiesFilterImpl.productMapping", input.replaceAll("(?s)<list>.*</list>", "<null/>"));
        assertTrue(out, !out.contains("productsX1"));
    }

    @Test
    public void eachServicesServiceabilityIsShown() throws Exception {
        String job = "CihOmsIntermediateFilterImpl.ListOfServiceabilityInfoToArray";
        String out = run(job, example(job));
        assertTrue(out, out.contains("<serviceCode>HSI50</serviceCode><serviceability>Y</serviceability><serviceId>5622100101</serviceId><serviceableIndicator>true<")
                && out.contains("<serviceabilityStatus>NO_COVERAGE</serviceabilityStatus><serviceCode>IPTV</serviceCode>"));
        // A null input yields a null result rather than an empty array.
        assertNull(Launcher.run(job, "<null/>"));
    }

    @Test
    public void theAskedGroupsGetTheSubscribersFriendsAndFamilyNumbers() throws Exception {
        for (String job : new String[] {"IVRInterfaceExtBean.consultFNFNumbers", "IVRInterfaceExtBean.consultFNFNumbers2"}) {
            String input = example(job);
            String out = run(job, input);
            // inPlan is the output up to the first IN_PLAN_GROUP type marker, so both numbers must
            // come before it. If the marker is missing, indexOf returns -1 and substring throws.
            String inPlan = out.substring(0, out.indexOf("<fNFType>IN_PLAN_GROUP</fNFType>"));
            assertTrue(out, inPlan.contains("<number>56922216001</number>") && inPlan.contains("<number>56922216002</number>")
                    && !out.contains("unknown") && out.contains("<fNFType>ADDITIONAL_GROUP</fNFType>"));
            // A different subscriber identifier must give a responseFailure with no numbers in it.
            out = run(job, input.replace("<subscriberIdentifier>5692221616", "<subscriberIdentifier>5692221619"));
            assertTrue(out, out.contains("<responseFailure>") && !out.contains("<number>"));
        }
    }

    @Test
    public void theNextFreeNumbersFollowThePatternAndAnEmptyPageIsElevenNumbers() throws Exception {
        String job = "SRMServicesBeanImpl.getNextAvailableUnifiedResourceList";
        String out = run(job, example(job));
        // Counts matches as the number of split pieces minus one. This holds only while some text
        // follows the last match, because split drops trailing empty strings. Three TN values of
        // 416555 plus five digits are expected for a page size of 3.
        assertEquals(out, 3, out.split("<type>TN</type><value>416555\\d{5}</value>").length - 1);
        out = run(job, example(job).replace("<pageSize>3</pageSize>", "<pageSize>0</pageSize>"));
        // With a page size of 0, the response must hold eleven LOCKED entries.
        assertEquals(out, 11, out.split("<status>LOCKED</status>").length - 1);
    }

    @Test
    public void theNewAgreementIsOnTheGivenUnit() throws Exception {
        String job = "l7SubscriberServicesBean.l7UpdateAgreement";
        assertTrue(run(job, example(job)).contains("<unitIdInfo><chNodeId>4471002</chNodeId></unitIdInfo>"));
        try {
            // A null input must fail, and the exception's toString must name CABPException.
            Launcher.run(job, null);
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.toString().contains("CABPException"));
        }
    }

    @Test
    public void theCpeUpdateSimulatorAnswersItsResult() throws Exception {
        String out = run("ASMSCpeUpdateSimulator.sendUpdate", example("ASMSCpeUpdateSimulator.sendUpdate"));
        assertTrue(out, out.contains("<resultMap><entry><string>123</string><string-array><string>abc</string>"));
    }

    @Test
    public void discountRulesRunForACpdPromotionRemovalUnlessItRemovesTheCr699Plan() throws Exception {
        String job = "UpdateDiscountsImpl.checkIfNeedToExecuteRules";
        String input = example(job);
        // The job returns an Object[] whose first element is the boolean decision.
        assertEquals(true, ((Object[]) Launcher.run(job, input))[0]);
        // Changing only the plan id, or only the order type from CH to SC, turns the decision to
        // false.
        assertEquals(false, ((Object[]) Launcher.run(job, input.replace(">23155100<", ">23155191<")))[0]);
        assertEquals(false, ((Object[]) Launcher.run(job, input.replace("<orderTypeName>CH<", "<orderTypeName>SC<")))[0]);
    }

    @Test
    public void discountRulesRunForAnIvrChangeOfAnOrderWithoutThePromotionChangeAttribute() throws Exception {
        String job = "UpdateDiscountsImpl.checkIfNeedToExecuteRules";
        // Uses a different order id and changes the channel from MS to IVR. The decision is true
        // for this order without the promotion change attribute.
        String input = example(job).replace("ORD-UD-1", "ORD-UD-2").replace(">MS<", ">IVR<");
        assertEquals(true, ((Object[]) Launcher.run(job, input))[0]);
    }

    @Test
    public void aValueIsValidWhenTheAttributesDomainHoldsIt() throws Exception {
        String job = "ValidateImplementedProductImpl.isValueValid";
        String input = example(job);
        assertEquals(true, Launcher.run(job, input));
        // replaceFirst changes only the first "10GB" string, which is enough to make the value
        // fall outside the domain.
        assertEquals(false, Launcher.run(job, input.replaceFirst("<string>10GB</string>", "<string>50GB</string>")));
        // Inserting a rule domain that lists only 5GB before selectedValue makes the original
        // value invalid. Turning the first 10GB into 5GB then makes it valid again.
        String ruled = input.replace("<selectedValue>", "<ruleDomain><dynamicDomain><validValues><string>5GB</string></validValues></dynamicDomain></ruleDomain><selectedValue>");
        assertEquals(false, Launcher.run(job, ruled));
        assertEquals(true, Launcher.run(job, ruled.replaceFirst("<string>10GB</string>", "<string>5GB</string>")));
    }

    @Test
    public void theOrderSummaryIsKeptWithItsOverridesAndAsXml() throws Exception {
        String job = "CihOrderingActivitiesFilterImpl.orderSummarySDO2OrderSummaryActivity";
        String input = example(job);
        String out = run(job, input);
        // The summary is also kept as XML text, so its markup appears escaped (&lt; &gt;) inside
        // the string value.
        assertTrue(out, out.contains("<m__chargeCodeCId>CC-ACTIVATION</m__chargeCodeCId>")
                && out.contains("<string>XmlSummaryContent</string><string>&lt;list&gt;&lt;com.mellano.cih.services.order.lib.OrderSummary&gt;"));
        // Without an orderSummary element, no XmlSummaryContent entry is produced.
        out = run(job, input.replaceAll("(?s)<orderSummary>.*</orderSummary>", ""));
        assertTrue(out, !out.contains("XmlSummaryContent"));
    }
}
