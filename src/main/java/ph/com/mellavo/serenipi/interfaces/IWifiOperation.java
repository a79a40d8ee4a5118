/*
 * Host operations: unregistering a listener, starting an Intent, and filling a recycler view with
 * BiolinkServerDto entries.
 */
package ph.com.mellavo.serenipi.interfaces;

import android.content.Intent;

import java.util.List;

import ph.com.mellavo.serenipi.dto.BiolinkServerDto;

public interface IWifiOperation {

    void UnregisterListener();

    void StartActivity(Intent intent);

    void initializeRecyclerView(List<BiolinkServerDto> biolinkServerDtos);
}
