package com.evlemex.tunnel;

/**
 * Represents the Estimator of bytes, bytesPerSecond, and the streams this contains
 */

public class Statistics {
  private static final double NANOS_PER_SECOND = 1_000_000_000d;

  /**
   * Keeps a running byte total. Each rate calculation measures the bytes and time since the last
   * reference point, then moves the reference point to now.
   */
  public class BandwidthEstimator {
    private long lastBytes;
    private long lastTimestampNanos;
    /**
     * -1 means no rate has been calculated yet.
     */
    private double lastBytesPerSecond = -1;
    private long bytesToEstimate;

    public BandwidthEstimator() {
      reset();
    }

    public void addToBytes(long bytes) {
      this.bytesToEstimate += bytes;
    }

    public long getBytesToEstimate() {
      return bytesToEstimate;
    }

    /**
     * Reset the reference point of the estimator to the current byte count and time
     */
    public void reset() {
      lastBytes = bytesToEstimate;
      lastTimestampNanos = getCurrentTimeNanos();
    }

    public void doTheCalculation() {
      // Converts bits back to bytes. Example: 8000 bits/s gives 1000 bytes/s.
      lastBytesPerSecond = calculateBitsPerSecond() / 8.0;
    }

    /**
     * Protected so a subclass can supply its own clock.
     */
    protected long getCurrentTimeNanos() {
      return System.nanoTime();
    }

    public double getLastBytesPerSecond() {
      return lastBytesPerSecond;
    }

    /**
     * Returns an estimate based on the difference between NOW and LAST_TIME
     *
     * @return estimated bit-rate in bits/sec
     */
    public double calculateBitsPerSecond() {
      final long currentBytes = bytesToEstimate;
      final long currentTimeNanos = getCurrentTimeNanos();
      final long bytesDelta = currentBytes - lastBytes;
      final long timeDeltaNanos = currentTimeNanos - lastTimestampNanos;
      // The reference point advances even when 0 is returned, so every call consumes its interval.
      lastBytes = currentBytes;
      lastTimestampNanos = currentTimeNanos;
      // A zero or negative elapsed time returns 0 instead of dividing by zero.
      if (timeDeltaNanos <= 0) return 0;
      final double seconds = (timeDeltaNanos / NANOS_PER_SECOND);
      // Example: 1,000,000 bytes over 2,000,000,000 ns gives 8,000,000 bits / 2 s = 4,000,000
      // bits/s.
      return (bytesDelta * 8.0) / seconds;
    }
  }

  private BandwidthEstimator bytesToEgress = new BandwidthEstimator();
  private BandwidthEstimator bytesToIngress = new BandwidthEstimator();

  /**
   * Add to egress.
   *
   * @param bytes the bytes
   */
  public void addToEgress(long bytes) {
    bytesToEgress.addToBytes(bytes);
  }

  /**
   * Add to ingress.
   *
   * @param bytes the bytes
   */
  public void addToIngress(long bytes) {
    bytesToIngress.addToBytes(bytes);
  }

  public long getBytesToEgress() {
    return bytesToEgress.getBytesToEstimate();
  }

  public long getBytesToIngress() {
    return bytesToIngress.getBytesToEstimate();
  }

  /**
   * Updates the rate estimates of both directions.
   */
  public void calculateBytesToEgress() {
    bytesToEgress.doTheCalculation();
    bytesToIngress.doTheCalculation();
  }

  public double getBytesPerSecondEgress() {
    return bytesToEgress.getLastBytesPerSecond();
  }

  public double getBytesPerSecondIngress() {
    return bytesToIngress.getLastBytesPerSecond();
  }
}
