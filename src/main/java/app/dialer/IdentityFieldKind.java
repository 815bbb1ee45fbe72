/*
 * Four identity field kinds, in ordinal order: NONE, PAI, RPID, FROM.
 */
package app.dialer;

public enum IdentityFieldKind {
    NONE,
    PAI,
    RPID,
    FROM
}
