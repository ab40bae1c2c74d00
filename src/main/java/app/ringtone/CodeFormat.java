package app.ringtone;

/**
 * Barcode formats an encoder may be asked for.
 */
public enum CodeFormat {
    PDF_417,
    QR_CODE
}
