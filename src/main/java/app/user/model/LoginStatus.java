/*
 * Login outcomes, each paired with a fixed integer index; a map built once from values() turns an
 * index back into its constant, so 4 gives BlockUser.
 */
package app.user.model;

import java.util.HashMap;
import java.util.Map;

public enum LoginStatus {

    None(0), Success(1), Error(2), WarningNearthebyTrycount(3), BlockUser(4), UserNotFound(5),
    ErrorSmsCode(6);

    private int index;
    private static final Map<Integer, LoginStatus> enumMap = new HashMap<>();

    static {
        // Runs after all constants exist; a duplicate index would let the later constant overwrite
        // the earlier one in the map.
        for (LoginStatus value : LoginStatus.values()) {
            enumMap.put(value.getIndex(), value);
        }
    }

    LoginStatus(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The constant with this index, or null for an unknown index.
     */
    public static LoginStatus fromIndex(int index) {
        return enumMap.get(index);
    }
}
