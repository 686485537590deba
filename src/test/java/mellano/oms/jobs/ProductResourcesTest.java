/*
 * Runs the resource services' jobs on example inputs, each optionally edited by one replace, and
 * checks the resources they find, the activity name they set and what they hand to the resource
 * system. Each job returns an Object array, and the tests read the found resources, the service
 * object or status texts from fixed positions. found turns a list of resource infos into "value
 * type;" pairs for one string comparison.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osact.services.ConsumeProductResourcesImpl;
import mellano.oms.cust.osact.services.ManageProductResourcesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ApResourceAttrInfo;
import org.junit.Test;

/**
 * The resource services, from the start: an item's resources are the attributes whose catalog property carries a
 * resource type (ResourceType C a number, S a SIM card); they are consumed, and released when changed or cancelled.
 */
public class ProductResourcesTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * An empty from and to leave the example input unchanged.
     */
    private static Object[] run(String job) throws Exception {
        return run(job, "", "");
    }

    /**
     * Casts the job's result to Object[]; a result of another type throws ClassCastException.
     */
    private static Object[] run(String job, String from, String to) throws Exception {
        return (Object[]) Launcher.run(job, example(job).replace(from, to));
    }

    /** The value and type of each resource found. */
    private static String found(Object resources) {
        // Appends "value type;" for each resource, with a trailing semicolon; an empty list gives
        // "".
        StringBuilder all = new StringBuilder();
        for (Object each : (List<?>) resources)
            all.append(((ApResourceAttrInfo) each).getRescourceAttr().getValueAsString()).append(' ').append(((ApResourceAttrInfo) each).getResourceType()).append(';');
        return all.toString();
    }

    @Test
    public void theChangedNumberIsReleasedAndAFailingResourceSystemFailsTheActivity() throws Exception {
        Object[] done = run("ReleaseResourcesImpl");
        // Exactly three entries: the error code, the completion text and the activity status.
        assertEquals(Arrays.asList(ErrorCode.successCN, "complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(done));
        // Wraps the example input in a job whose answers make DispResourceImpl's HandleResources
        // report resource manager status code 1.
        String failing = "<job><answers><mellano.oms.cust.osact.resource.DispResourceImpl operation=\"HandleResources\">"
                + "<resourceManagerStatus><code class=\"string\">1</code></resourceManagerStatus></mellano.oms.cust.osact.resource.DispResourceImpl>"
                + "</answers><input>" + example("ReleaseResourcesImpl") + "</input></job>";
        done = (Object[]) Launcher.run("ReleaseResourcesImpl", failing);
        // Only the error code and completion text are checked; any later entries are ignored.
        assertEquals(Arrays.asList(ErrorCode.errorCN, "complete=false"), Arrays.asList(done).subList(0, 2));
    }

    @Test
    public void anItemsResourcesAreItsResourceTypedAttributesAndAMissingValueIsNoted() throws Exception {
        assertEquals("56911110001 C;", found(run("ManageProductResourcesImpl.collectResources")[0]));
        Object[] done = run("ManageProductResourcesImpl.findResourcesFromItemAttrs");
        // Element 1 is the service itself, whose flag records that a resource attribute had no
        // value.
        assertEquals("56911110003 C;", found(done[0]));
        assertTrue(((ManageProductResourcesImpl) done[1]).isResourceValueMissing());
    }

    @Test
    public void aCancelReleasesANumberWhateverTheServicesActivity() throws Exception {
        ApResourceAttrInfo info = (ApResourceAttrInfo) run("ManageProductResourcesImpl.createResourceAttrInfo")[0];
        // Fully qualified because the imported ResourceActivityNameTP is the class from
        // mellano.oms.infra.domains; the unchanged input yields RE.
        assertSame(mellano.oms.cust.infra.domains.ResourceActivityNameTP.RE, info.getResourceActivityName());
        // Turning the input's TRUE flag to FALSE yields a CA activity name instead.
        info = (ApResourceAttrInfo) run("ManageProductResourcesImpl.createResourceAttrInfo", ">TRUE<", ">FALSE<")[0];
        assertEquals("CA", ((ResourceActivityNameTP.ResourceActivityName) info.getResourceActivityName()).getCode());
    }

    @Test
    public void aCancelReleasesWhatTheCancelledOrderActionTookAChangeTheFormerValue() throws Exception {
        assertEquals("56933330001 C;", found(run("ReleaseProductResourcesImpl.findResourcesForCancel")[0]));
        // With order action status CA instead of FU nothing is found to release.
        assertEquals("", found(run("ReleaseProductResourcesImpl.findResourcesForCancel", ">FU<", ">CA<")[0]));
        // The change found here is on a SIM card, so its type is S.
        assertEquals("8956003300440001 S;", found(run("ReleaseProductResourcesImpl.findResourcesFromChanges")[0]));
    }

    @Test
    public void anAmendReleasesTheNumberItsReplacedOrderActionChanged() throws Exception {
        // Amend flag, empty versions and an amended order action whose version has an MSISDN
        // attribute typed ResourceType C with a value change on MSISDN; it ends with </oa> to
        // restore the closing tag the replace consumes.
        String amended = "<amend class=\"mellano.oms.infra.domains.BooleanValTP$BooleanVal\">_1</amend><aP__VERSIONsVal/>"
                + "<amendedOrderActions><mellano.oms.cust.oem.OmOrderActionImpl><aP__VERSIONsVal><mellano.oms.cust.osproduct.ApTechImpl>"
                + "<itemAttributeList><mellano.oms.cust.apcore.ApattributeImpl><name>MSISDN</name><value>56933330004</value>"
                + "<itemProperty><propertyName>MSISDN</propertyName><pROPERTYVal><dynBillPropsVal><mellano.oms.pc.PcDynBillProp>"
                + "<propertyNameVal>ResourceType</propertyNameVal><value>C</value></mellano.oms.pc.PcDynBillProp></dynBillPropsVal></pROPERTYVal></itemProperty>"
                + "</mellano.oms.cust.apcore.ApattributeImpl></itemAttributeList><valueChanges><mellano.oms.apcore.ApValueChange>"
                + "<attributeNameVal class=\"string\">MSISDN</attributeNameVal></mellano.oms.apcore.ApValueChange></valueChanges>"
                + "</mellano.oms.cust.osproduct.ApTechImpl></aP__VERSIONsVal></mellano.oms.cust.oem.OmOrderActionImpl></amendedOrderActions></oa>";
        // (?s) lets . span lines, and the greedy match runs from the first <aP__VERSIONsVal> to
        // the last </oa>; quoteReplacement is needed because the fragment's
        // BooleanValTP$BooleanVal would otherwise be read as a group reference.
        Object[] done = (Object[]) Launcher.run("ReleaseProductResourcesImpl.findResourcesFromChanges",
                example("ReleaseProductResourcesImpl.findResourcesFromChanges").replaceAll("(?s)<aP__VERSIONsVal>.*</oa>", java.util.regex.Matcher.quoteReplacement(amended)));
        assertEquals("56933330004 C;", found(done[0]));
    }

    @Test
    public void aTelephoneNumberIsConsumedAsRHPc() throws Exception {
        // Element 1 is the service; the resources to handle are read from its
        // manageProductResourcesService field.
        ConsumeProductResourcesImpl service = (ConsumeProductResourcesImpl) run("ConsumeProductResourcesImpl.convertToDispResource")[1];
        List<DispResource> resources = service.manageProductResourcesService.getResourcesToHandle();
        // The first resource is the telephone number, typed RHPc; the second is a number typed C.
        assertEquals("RHPc 5622100155", resources.get(0).getexternalTypeVal() + " " + resources.get(0).getvalueVal());
        assertEquals("C 56911110009", resources.get(1).getexternalTypeVal() + " " + resources.get(1).getvalueVal());
    }
}
