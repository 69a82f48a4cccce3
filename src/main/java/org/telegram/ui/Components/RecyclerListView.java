/*
 * Turns single taps on rows into item clicks while RecyclerView keeps its own scrolling. A
 * GestureDetector watches touches through an item touch listener that never intercepts. A
 * confirmed tap presses its row and posts a runnable that releases the row and calls the listener.
 * clickRunnable and clickedView hold that one pending tap until the runnable runs or
 * cancelClickRunnables drops it.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports taps on its rows. A tap reaches the item click listener only on a
 * row that its SelectionAdapter enables, and only after the tap's runnable has run, so that
 * cancelClickRunnables can still drop it, as when a long press starts a drag.
 */
public class RecyclerListView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private Runnable clickRunnable;
    private View clickedView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class Holder extends ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class SelectionAdapter extends Adapter<ViewHolder> {
        public abstract boolean isEnabled(ViewHolder holder);
    }

    public RecyclerListView(Context context) {
        super(context);
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View view = findChildViewUnder(e.getX(), e.getY());
                // A tap in a gap between rows finds no child, and an adapter that is not a
                // SelectionAdapter turns taps off entirely.
                if (view == null || onItemClickListener == null || !(getAdapter() instanceof SelectionAdapter)) {
                    return false;
                }
                ViewHolder holder = getChildViewHolder(view);
                if (!((SelectionAdapter) getAdapter()).isEnabled(holder)) {
                    return false;
                }
                // Read at tap time, so the listener gets the position the row had when it was
                // tapped.
                int position = holder.getAdapterPosition();
                // A new tap before the last runnable has run drops that runnable and releases its
                // row, so only the newest tap is delivered.
                cancelClickRunnables(true);
                clickedView = view;
                view.setPressed(true);
                clickRunnable = () -> {
                    // Cleared first, so a cancelClickRunnables call from inside the listener finds
                    // nothing left to remove.
                    clickRunnable = null;
                    clickedView = null;
                    view.setPressed(false);
                    onItemClickListener.onItemClick(view, position);
                };
                // Posting lets the touch event finish first and leaves a window for cancelling;
                // the click lands only on a later turn of the main loop.
                post(clickRunnable);
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                // Returning false leaves scrolling and child touches to the list; the detector
                // only watches.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Drops a tap whose runnable has not run yet. With uncheck, the tapped row is also released.
     */
    public void cancelClickRunnables(boolean uncheck) {
        if (clickRunnable != null) {
            removeCallbacks(clickRunnable);
            clickRunnable = null;
        }
        // Without uncheck the row stays pressed for the caller to release, though the field is
        // dropped either way.
        if (uncheck && clickedView != null) {
            clickedView.setPressed(false);
        }
        clickedView = null;
    }

    public void setGlowColor(int color) {
        setEdgeEffectFactory(new EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                // Every edge effect the list creates after this call takes the color captured
                // here.
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(color);
                return edgeEffect;
            }
        });
    }
}
