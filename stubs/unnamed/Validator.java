// Plain stand-in for the statistics SDK's text check (the SDK is not served).
package unnamed;

final class Validator {

    private Validator() {
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
