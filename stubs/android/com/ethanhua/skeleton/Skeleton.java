// Small replacement for the skeleton-loading library, which no registry here serves.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {
    /**
     * This stub returns the screen itself, unlike the library, which returns a separate builder
     * whose show() creates the screen.
     */
    public static RecyclerViewSkeletonScreen bind(RecyclerView view) {
        return new RecyclerViewSkeletonScreen(view);
    }
}
