// Stand-in for the Callable body of Play services' Tasks.call (not served): resolve is call.
package services;

public interface UrlType {
    Object resolve() throws Exception;
}
