package app.ringtone;

/**
 * PDF417 compaction modes, named as zxing's Compaction names them.
 */
public enum CompactionMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
