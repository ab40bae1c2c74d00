package app.ringtone;

/**
 * Keys of the hints given to an encoder.
 */
public enum EncodeOption {
    PDF417_COMPACT,
    PDF417_COMPACTION,
    PDF417_DIMENSIONS,
    MARGIN,
    ERROR_CORRECTION,
    CHARACTER_SET
}
