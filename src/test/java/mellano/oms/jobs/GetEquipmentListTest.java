/*
 * Seeds the database from a SQL script, runs the GetEquipmentList job on an example XML request
 * and reads the equipment rows out of its output by reflection. The rows become
 * serial:model:action strings, sorted so the check does not depend on the order the query returns
 * them. The same request with its filter field switched from CbpIdX9 to OrderIdX9 must then fail
 * with the required-field message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.services.equipment.GetEquipmentList;
import org.junit.Test;

/** The CIH service that lists equipment movements by the filters given (named query fetchEquipmentListBy_WhereQuery). */
public class GetEquipmentListTest {

    @Test
    public void movementsOfTheCustomerAndAFilterIsRequired() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetEquipmentList.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetEquipmentList.xml")));
        GetEquipmentList out = (GetEquipmentList) Launcher.run("GetEquipmentList", input);
        List<String> equipment = new ArrayList<>();
        for (Object details : (Object[]) field(out.getGetEquipmentSearchOutput(), "equipmentListX9"))
            equipment.add(field(details, "serialNumberX9") + ":" + field(details, "equipmentModelX9") + ":" + field(details, "actionTypeX9"));
        // A null comparator sorts by natural String order, so the expected list is written in
        // sorted order.
        equipment.sort(null);
        assertEquals(List.of("SN-EQL-1:SKU-MODEM:PR", "SN-EQL-2:SKU-STB:PR"), equipment);
        try {
            // Only the filter field name changes, so the request then names none of customer,
            // serial number or MAC address.
            Launcher.run("GetEquipmentList", input.replace("<filterField>CbpIdX9</filterField>", "<filterField>OrderIdX9</filterField>"));
            fail("no customer, serial number or MAC address accepted");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("At least one of the following fields CBP ID"));
        }
    }

    /** A value of the output data type (a web-service type the project only fills). */
    private static Object field(Object data, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones; a wrong name throws NoSuchFieldException and fails the test.
        Field f = data.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(data);
    }
}
