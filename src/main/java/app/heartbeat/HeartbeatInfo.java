package app.heartbeat;

/**
 * Interface to access heartbeat data.
 */
public interface HeartbeatInfo {

    /**
     * The values work as bits: COMBINED's 3 equals SDK's 1 OR GLOBAL's 2.
     */
    enum HeartbeatCode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3); // When both global and single SDK heartbeats are true, combine them

        private final int value;

        HeartbeatCode(int value) {
            this.value = value;
        }

        /**
         * Returns the int code, from 0 to 3.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Synchronously get the current heartbeat code.
     *
     * @param heartbeatProviderId the provider ID for which the heartbeat is checked.
     * @return current heartbeat code.
     */
    HeartbeatCode getHeartbeatResult(String heartbeatProviderId);
}
