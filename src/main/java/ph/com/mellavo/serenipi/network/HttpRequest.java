/*
 * Declares a class with no fields or methods.
 */
package ph.com.mellavo.serenipi.network;

public class HttpRequest
{
}
