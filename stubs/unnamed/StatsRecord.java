// Plain stand-in for the statistics SDK's record (the SDK is not served): one row of the
// statistics table: key, device, version, event, priority sum, count and the three duration buckets.
package unnamed;

final class StatsRecord {
    private final String key;
    private final String deviceKey;
    private final String echoHash;
    private final String version;
    private final String eventId;
    private final int prioritySum;
    private final int count;
    private final int shortCount;
    private final int mediumCount;
    private final int longCount;
    private final int reserved;

    StatsRecord(String key, String deviceKey, String echoHash, String version, String eventId,
                int prioritySum, int count, int shortCount, int mediumCount, int longCount, int reserved) {
        this.key = key;
        this.deviceKey = deviceKey;
        this.echoHash = echoHash;
        this.version = version;
        this.eventId = eventId;
        this.prioritySum = prioritySum;
        this.count = count;
        this.shortCount = shortCount;
        this.mediumCount = mediumCount;
        this.longCount = longCount;
        this.reserved = reserved;
    }

    String getKey() {
        return key;
    }

    String getDeviceKey() {
        return deviceKey;
    }

    String getEchoHash() {
        return echoHash;
    }

    String getVersion() {
        return version;
    }

    String getEventId() {
        return eventId;
    }

    int getPrioritySum() {
        return prioritySum;
    }

    int getCount() {
        return count;
    }

    int getShortCount() {
        return shortCount;
    }

    int getMediumCount() {
        return mediumCount;
    }

    int getLongCount() {
        return longCount;
    }

    int getReserved() {
        return reserved;
    }
}
