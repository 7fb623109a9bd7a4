package testsupport;

import database.DatabaseAccess;

import java.lang.reflect.Field;

/** Each Robolectric test has a fresh application, so the DatabaseAccess singleton must go too. */
public final class TestSupport {
    public static void resetDatabase() throws Exception {
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
