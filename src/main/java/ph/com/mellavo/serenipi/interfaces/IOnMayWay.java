/*
 * Single no-argument callback, imOnMyWay, that returns nothing.
 */
package ph.com.mellavo.serenipi.interfaces;

public interface IOnMayWay {
    void imOnMyWay();
}
