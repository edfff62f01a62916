/*
 * An overlay that shows a spinner while loading, and an icon with a message for empty or offline
 * results. show records the state and swaps which of the progress, image and text views are
 * visible. setLoadViewStyle then adds the matching text and icon, and setLoadSuccessLayout hides
 * the whole view. A tap hands the current state to the listener, except while loading. The view
 * starts in the loading state.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabetro.client.R;

public class LoadingView extends FrameLayout {
    protected final TextView text;
    protected final ImageView image;
    private final ProgressBar progress;
    /**
     * The current state, read by the click handler; the constructor sets it before any tap can
     * arrive.
     */
    private Type type;
    private OnLoadClickListener listener;

    public enum Type { LOADING, NO_CONTENT, NO_NETWORK }

    public interface OnLoadClickListener {
        void onLoadClick(Type type);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(progress = new ProgressBar(context));
        box.addView(image = new ImageView(context));
        box.addView(text = new TextView(context));
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // Taps are dropped while loading or when no listener is set. In NO_CONTENT or
            // NO_NETWORK the state is passed back, so the listener can tell which error was
            // tapped.
            if (type != Type.LOADING && listener != null) listener.onLoadClick(type);
        });
        setLoadingLayout();
    }

    public void setLoadingLayout() {
        show(Type.LOADING);
    }

    public void setLoadSuccessLayout() {
        setVisibility(GONE);
    }

    public void setLoadViewStyle(Type type) {
        show(type);
        // Every type other than NO_CONTENT, LOADING included, gets the no-network text and icon.
        // With LOADING they stay unseen, because show has hidden the image and text.
        boolean none = type == Type.NO_CONTENT;
        text.setText(none ? R.string.no_content : R.string.no_network);
        image.setImageResource(none ? R.mipmap.icon_no_content : R.mipmap.icon_no_network);
    }

    public void setLoadClickListener(OnLoadClickListener l) {
        listener = l;
    }

    private void show(Type type) {
        this.type = type;
        boolean loading = type == Type.LOADING;
        // Made visible on every state change, which undoes setLoadSuccessLayout when a new load
        // starts.
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        image.setVisibility(loading ? GONE : VISIBLE);
        text.setVisibility(loading ? GONE : VISIBLE);
    }
}
