/*
 * Works through listener registration: the private constructor hooks into the list's child attach
 * events, each attached row then gets this object as its click listener, and a click is mapped
 * back to an adapter position before it reaches the single OnItemClickListener.
 */
package app.client.mobile.core.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row clicks for a RecyclerView: every row attached to the list gets a click listener that reports
 * the row's adapter position and view.
 */
public class RecyclerItemClicks implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private RecyclerItemClicks(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static RecyclerItemClicks attach(RecyclerView recyclerView) {
        return new RecyclerItemClicks(recyclerView);
    }

    /**
     * Returns this so attach(list).setOnItemClickListener(...) chains; until a listener is set,
     * clicks are ignored.
     */
    public RecyclerItemClicks setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION comes back when the row has no adapter position, such as while it is being
        // removed, and such clicks are dropped.
        int position = recyclerView.getChildAdapterPosition(v);
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(recyclerView, position, v);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
