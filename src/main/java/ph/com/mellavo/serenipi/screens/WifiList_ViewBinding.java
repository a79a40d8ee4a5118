/*
 * Binds WifiList's view fields and its three click handlers to views in the activity's layout.
 * Each field is looked up by id and cast to the field's type. btnRefresh, link_btn and back_btn
 * get debouncing listeners that call onRefresh, moveToPairing and finishActivity. The clickable
 * views are held in their own fields so that unbind, after nulling every bound field on the
 * activity, can detach their listeners. Binding must run after the layout is set, and unbind works
 * only once.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class WifiList_ViewBinding implements Unbinder {
  private WifiList target;

  private View view2131296299;

  private View view2131296407;

  private View view2131296291;

  @UiThread
  public WifiList_ViewBinding(WifiList target) {
    // The default source is the window decor view, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiList_ViewBinding(final WifiList target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given field name when the id is missing or the view is not of the
    // expected type.
    target.wifiListRecyclerView = Utils.findRequiredViewAsType(source, R.id.wifi_list_recycler_view, "field 'wifiListRecyclerView'", RecyclerView.class);
    target.refreshWifiList = Utils.findRequiredViewAsType(source, R.id.refresh_wifi_list, "field 'refreshWifiList'", SwipeRefreshLayout.class);
    target.excursionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.excursion_list_recycler_view, "field 'excursionListRecyclerView'", RecyclerView.class);
    target.refreshExcursionList = Utils.findRequiredViewAsType(source, R.id.refresh_excursion_list, "field 'refreshExcursionList'", SwipeRefreshLayout.class);
    target.pairingInstruction = Utils.findRequiredViewAsType(source, R.id.pairing_instruction, "field 'pairingInstruction'", TextView.class);
    target.pairingInstruction1 = Utils.findRequiredViewAsType(source, R.id.pairing_instruction_1, "field 'pairingInstruction1'", TextView.class);
    target.emptyInHomeConnections = Utils.findRequiredViewAsType(source, R.id.empty_in_home, "field 'emptyInHomeConnections'", TextView.class);
    target.inHomeConnectionsCount = Utils.findRequiredViewAsType(source, R.id.in_home_connections_count, "field 'inHomeConnectionsCount'", TextView.class);
    // btnRefresh is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", ImageButton.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // The spinner image is looked up here; WifiList casts its drawable to an animation in
    // onCreate, after binding.
    target.imgSpinner = Utils.findRequiredViewAsType(source, R.id.imgSpinner, "field 'imgSpinner'", ImageView.class);
    // link_btn and back_btn are only click targets; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.link_btn, "method 'moveToPairing'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToPairing();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'finishActivity'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiList target = this.target;
    // A second unbind throws rather than acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them fails
    // with a NullPointerException.
    target.wifiListRecyclerView = null;
    target.refreshWifiList = null;
    target.excursionListRecyclerView = null;
    target.refreshExcursionList = null;
    target.pairingInstruction = null;
    target.pairingInstruction1 = null;
    target.emptyInHomeConnections = null;
    target.inHomeConnectionsCount = null;
    target.btnRefresh = null;
    target.imgSpinner = null;

    // Clearing each listener releases the reference it holds back to the activity.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
