/*
 * The kinds of token a JSON reader can report, including end of document.
 */
package app.ringtone;

public enum JsonTokenType {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
