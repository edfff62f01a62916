// Small replacement for the skeleton-loading library, which no registry here serves.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

// Builder and placeholder adapter in one: show() installs it, hide() restores the real adapter.
public class RecyclerViewSkeletonScreen extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView view;
    private RecyclerView.Adapter<?> real;
    private boolean shimmer;
    private int color, count, layout;

    RecyclerViewSkeletonScreen(RecyclerView view) {
        this.view = view;
    }

    public RecyclerViewSkeletonScreen adapter(RecyclerView.Adapter<?> adapter) {
        real = adapter;
        return this;
    }

    public RecyclerViewSkeletonScreen shimmer(boolean shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    /**
     * The angle, frozen and duration settings are ignored in this stub, so no shimmer animation
     * runs, unlike the library, which animates a shimmer over the placeholder rows.
     */
    public RecyclerViewSkeletonScreen angle(int angle) {
        return this;
    }

    public RecyclerViewSkeletonScreen color(int color) {
        this.color = color;
        return this;
    }

    public RecyclerViewSkeletonScreen frozen(boolean frozen) {
        return this;
    }

    public RecyclerViewSkeletonScreen duration(int duration) {
        return this;
    }

    public RecyclerViewSkeletonScreen count(int count) {
        this.count = count;
        return this;
    }

    public RecyclerViewSkeletonScreen load(int layout) {
        this.layout = layout;
        return this;
    }

    public RecyclerViewSkeletonScreen show() {
        view.setAdapter(this);
        return this;
    }

    public void hide() {
        view.setAdapter(real);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (shimmer && color != 0) {
            row.setBackgroundTintList(ContextCompat.getColorStateList(parent.getContext(), color));
        }
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
