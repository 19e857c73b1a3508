/*
 * Part of the stand-in server (see StubServer).
 */
package stubserver;

final class VitalsApi {
    private VitalsApi() {
    }

    static void register(StubServer server) {
    }
}
