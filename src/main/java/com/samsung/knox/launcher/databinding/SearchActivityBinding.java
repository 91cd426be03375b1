package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.knox.common.view.RoundedCornerRecyclerView;
import com.samsung.knox.launcher.R$id;
import com.samsung.knox.launcher.R$layout;
import com.samsung.knox.launcher.search.view.CustomSearchView;

import g1.ViewFinder;
import o1.ViewBinding;

/**
 * Typed view references for the search screen layout. The public rootView field and the private
 * rootView_ returned by getRoot both hold the same inflated root.
 */
public final class SearchActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentsLayout;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundedCornerRecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final LinearLayout searchContent;
    @NonNull
    public final TextView searchEmptyText;
    @NonNull
    public final TextView searchLabel;
    @NonNull
    public final CustomSearchView searchView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Inflates without a parent and without attaching; layout params from a parent are not
     * applied.
     */
    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R$layout.search_activity, viewGroup, false);
        // z true with a null viewGroup throws on addView.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private SearchActivityBinding(@NonNull final ConstraintLayout rootView_2, @NonNull final ConstraintLayout contentsLayout2, @NonNull final LinearLayout emptyView2, @NonNull final RoundedCornerRecyclerView recyclerView2, @NonNull final ConstraintLayout rootView2, @NonNull final LinearLayout searchContent2, @NonNull final TextView searchEmptyText2, @NonNull final TextView searchLabel2, @NonNull final CustomSearchView searchView2, @NonNull final Toolbar toolbar2) {
        this.rootView_ = rootView_2;
        this.contentsLayout = contentsLayout2;
        this.emptyView = emptyView2;
        this.recyclerView = recyclerView2;
        this.rootView = rootView2;
        this.searchContent = searchContent2;
        this.searchEmptyText = searchEmptyText2;
        this.searchLabel = searchLabel2;
        this.searchView = searchView2;
        this.toolbar = toolbar2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static SearchActivityBinding bind(@NonNull View rootView2) {
        int i = R$id.contents_layout;
        ConstraintLayout contentsLayout2 = (ConstraintLayout) ViewFinder.findChildView(rootView2, i);
        if (contentsLayout2 != null) {
            i = R$id.empty_view;
            LinearLayout emptyView2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
            if (emptyView2 != null) {
                i = R$id.recycler_view;
                RoundedCornerRecyclerView recyclerView2 = (RoundedCornerRecyclerView) ViewFinder.findChildView(rootView2, i);
                if (recyclerView2 != null) {
                    // The root doubles as the public rootView field; a root that is not a
                    // ConstraintLayout fails here with ClassCastException.
                    ConstraintLayout rootLayout2 = (ConstraintLayout) rootView2;
                    i = R$id.search_content;
                    LinearLayout searchContent2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
                    if (searchContent2 != null) {
                        i = R$id.search_empty_text;
                        TextView searchEmptyText2 = (TextView) ViewFinder.findChildView(rootView2, i);
                        if (searchEmptyText2 != null) {
                            i = R$id.search_label;
                            TextView searchLabel2 = (TextView) ViewFinder.findChildView(rootView2, i);
                            if (searchLabel2 != null) {
                                i = R$id.search_view;
                                CustomSearchView searchView2 = (CustomSearchView) ViewFinder.findChildView(rootView2, i);
                                if (searchView2 != null) {
                                    i = R$id.toolbar;
                                    Toolbar toolbar2 = (Toolbar) ViewFinder.findChildView(rootView2, i);
                                    if (toolbar2 != null) {
                                        // rootLayout2 fills both the private root slot and the
                                        // public rootView field.
                                        SearchActivityBinding searchActivityBinding = new SearchActivityBinding(rootLayout2, contentsLayout2, emptyView2, recyclerView2, rootLayout2, searchContent2, searchEmptyText2, searchLabel2, searchView2, toolbar2);
                                        return searchActivityBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; i holds the id of that view at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
