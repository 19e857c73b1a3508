/*
 * Part of the stand-in server (see StubServer).
 */
package stubserver;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer server) {
    }
}
