package server;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the backend stand-in recorded and no screen shows, read by the tests in this process. */
public final class Peek {
    private Peek() {
    }

    /** The reports of users: "from to reason". */
    public static List<String> reports(BackendServer server) throws ReflectiveOperationException {
        Field field = BackendServer.class.getDeclaredField("state");
        field.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (String[] r : ((State) field.get(server)).reports) {
            out.add(String.join(" ", r));
        }
        return out;
    }
}
