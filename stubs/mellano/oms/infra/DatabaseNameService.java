// Stand-in for the host platform's DatabaseNameService; derived from this project's calls.
package mellano.oms.infra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** A named sequence: each call of getNextId gives the next number of that name, from 1. */
public class DatabaseNameService {
    private static final Map<String, DatabaseNameService> BY_NAME = new ConcurrentHashMap<>();
    private final AtomicLong last = new AtomicLong();

    public static DatabaseNameService find(String arg0) {
        return BY_NAME.computeIfAbsent(arg0, name -> new DatabaseNameService());
    }

    public String getNextId() {
        return String.valueOf(last.incrementAndGet());
    }
}
