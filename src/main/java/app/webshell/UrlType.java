/*
 * Routing outcomes that UrlResolver.resolve returns for a URL.
 */
package app.webshell;

public enum UrlType {

    IN_APP,
    DOWNLOAD,
    INTENT,
    EXTERNAL,
    BLOB,
    IGNORE
}
