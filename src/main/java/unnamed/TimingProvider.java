/*
 * Read-only source of timing settings: long durations for connections, retries, backoff, sessions,
 * uploads, syncs, caching, polling, batching, locks, alarms, jobs and thresholds, plus three
 * String labels. The interface only declares the getters. It sets no ranges, and no ordering among
 * the related min, max and interval values, so callers should not assume any.
 */
package unnamed;

public interface TimingProvider {
    long connectTimeoutMillis();

    long readTimeoutMillis();

    long writeTimeoutMillis();

    long retryDelayMillis();

    long maxRetryDelayMillis();

    long initialBackoffMillis();

    long maxBackoffMillis();

    long sessionTimeoutMillis();

    long idleTimeoutMillis();

    String sourceLabel();

    long uploadIntervalMillis();

    long minUploadIntervalMillis();

    String targetLabel();

    long maxUploadIntervalMillis();

    long syncIntervalMillis();

    long minSyncIntervalMillis();

    String formatLabel();

    long maxSyncIntervalMillis();

    long cacheExpiryMillis();

    long cacheRefreshMillis();

    long startDelayMillis();

    long stopDelayMillis();

    long pollIntervalMillis();

    long heartbeatIntervalMillis();

    long flushIntervalMillis();

    long flushDelayMillis();

    long batchWindowMillis();

    long batchDelayMillis();

    long queueTimeoutMillis();

    long lockTimeoutMillis();

    long alarmWindowMillis();

    long alarmDelayMillis();

    long jobDeadlineMillis();

    long jobDelayMillis();

    long staleThresholdMillis();

    long expiryThresholdMillis();
}
