/*
 * Binds the avi_progress field of a CustomProgressDialog to its view inside a given source view,
 * and clears the field on unbind.
 */
package ph.com.mellavo.serenipi.utilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ph.com.mellavo.serenipi.R;

public class CustomProgressDialog_ViewBinding implements Unbinder
{
  private CustomProgressDialog target;

  @UiThread
  public CustomProgressDialog_ViewBinding(CustomProgressDialog target, View source)
  {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not an AVLoadingIndicatorView.
    target.avi_progress = Utils.findRequiredViewAsType(source, R.id.avi_progress, "field 'avi_progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CustomProgressDialog target = this.target;
    // A second call to unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avi_progress = null;
  }
}
