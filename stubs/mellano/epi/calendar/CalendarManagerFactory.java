// Stand-in for the host platform's CalendarManagerFactory; derived from this project's calls.
package mellano.epi.calendar;

public class CalendarManagerFactory {
    public BizCalendar find() {
        return null;
    }

    public Object find(String arg0) {
        return null;
    }

    public static CalendarManagerFactory get() {
        return mellano.epi.host.Instances.single(CalendarManagerFactory.class);
    }
}
