/*
 * Binds a list of names to rows of R.layout.item_wifi and keeps one selected row. A tap records
 * the row's position, sends the listener an Item serialized by JsonHelper, and redraws every row
 * so only that row appears selected.
 */
package ph.com.mellavo.serenipi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.Item;
import ph.com.mellavo.serenipi.interfaces.WifiListItemListener;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

/**
 * Lists the found devices. A tap selects the row and hands the listener the JSON of an Item
 * holding the row's position and name.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {

    private final List<String> names;
    private final WifiListItemListener listener;
    /**
     * NO_POSITION matches no row, so nothing starts out selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public WifiListAdapter(List<String> names, WifiListItemListener listener) {
        this.names = names;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        // Set on every bind, because recycled row views keep the selected state of whatever row
        // they showed before.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time, not the position captured
                // when the row was bound. For example, tapping the third row of ["A","B","C"]
                // gives Item Id 2, Value "C".
                selectedPosition = holder.getAdapterPosition();
                Item item = new Item();
                item.Id = selectedPosition;
                item.Value = names.get(selectedPosition);
                listener.onSelectWifiListItem(JsonHelper.toJson(item));
                // Rebinds all rows, so the previously selected row is cleared and the tapped one
                // is marked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wifi_name);
        }
    }
}
