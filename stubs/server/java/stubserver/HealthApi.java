/*
 * Part of the stand-in server (see StubServer).
 */
package stubserver;

final class HealthApi {
    private HealthApi() {
    }

    static void register(StubServer server) {
    }
}
