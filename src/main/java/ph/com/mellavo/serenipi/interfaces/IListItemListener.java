/*
 * Callback that receives the selected list item of type T.
 */
package ph.com.mellavo.serenipi.interfaces;

public interface IListItemListener<T> {

    void onSelectListItem(T item);
}
