/*
 * Binds a SearchViewModel to the search screen's views. Three LiveData values (empty type,
 * searched count, show-empty flag) and a width percent drive the empty view, two TextViews, the
 * visibility and width of searchContent, and the search plate padding. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the values whose masks are hit,
 * re-registers the LiveData observers, and calls the binding adapters for the affected views.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.samsung.knox.common.view.RoundedCornerRecyclerView;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.HomeBinding;
import com.samsung.knox.launcher.search.SearchBindingAdapter;
import com.samsung.knox.launcher.search.constant.SearchEmptyType;
import com.samsung.knox.launcher.search.view.CustomSearchView;
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel;

public class SearchActivityBindingImpl extends SearchActivityBinding
{
    /**
     * A null value here means mapBindings has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression, keyed by id and valued by their slot
     * in the bindings array, so mapBindings puts them at slots 6 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * These are the same objects passed to super at slots 3 and 5; executeBindings writes the
     * label and empty text through these references.
     */
    private final TextView mboundView3;
    private final TextView mboundView5;
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * then narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    static
    {
        sViewsWithIds.put(R.id.contents_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // The 9 sizes the bindings array for slots 0 to 8, which the private constructor casts to
        // their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 3 is the number of observable slots, matching the local field ids 0 to 2 that
        // executeBindings registers LiveData in.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (RoundedCornerRecyclerView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (CustomSearchView) bindings[1]
                , (Toolbar) bindings[7]
        );
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.emptyView.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootView.setTag(null);
        this.searchContent.setTag(null);
        this.searchView.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Only 0x10 is set, yet that bit is in every mask executeBindings tests (0x19, 0x1a,
            // 0x1c, 0x18, 0x10), so this one flag forces every expression to re-evaluate.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit, including the initial -1, means executeBindings still has work.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only the searchViewModel id is accepted. Any other id returns false and stores nothing,
        // and a value of another type fails the cast.
        if (BR.searchViewModel == variableId)
        {
            setSearchViewModel((SearchViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(SearchViewModel searchViewModel)
    {
        this.mSearchViewModel = searchViewModel;
        synchronized (this)
        {
            // Bit 0x8 lies in masks 0x19, 0x1a, 0x1c and 0x18 but not 0x10, so a new model
            // re-reads its three LiveData values and the width percent but leaves the padding
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 empty type, 1 count, 2
        // show-empty. Returning true makes the base class request a rebind.
        switch (localFieldId)
        {
            case 0:
                return onChangeSearchViewModelSearchEmptyType((MutableLiveData) object, fieldId);
            case 1:
                return onChangeSearchViewModelSearchedCount((MutableLiveData) object, fieldId);
            case 2:
                return onChangeSearchViewModelShowEmptyView((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchViewModelSearchEmptyType(MutableLiveData searchViewModelSearchEmptyType, int fieldId)
    {
        // LiveData changes arrive with BR._all; only then is bit 0x1 set, which the masks 0x19 and
        // 0x1f pick up.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelSearchedCount(MutableLiveData searchViewModelSearchedCount, int fieldId)
    {
        // Bit 0x2 is picked up by the masks 0x1a and 0x1f.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelShowEmptyView(MutableLiveData searchViewModelShowEmptyView, int fieldId)
    {
        // Bit 0x4 is picked up by the masks 0x1c and 0x1f.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        int searchViewModelSearchedCount = 0;
        float searchViewModelRecyclerViewWidthPercent = 0;
        boolean boolVisibility1 = false;
        SearchEmptyType searchViewModelSearchEmptyType = null;
        synchronized (this)
        {
            // Taking and zeroing the bits in one locked step lets a change that arrives mid-pass
            // set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model may be null. Then every LiveData stays null and the defaults hold: count 0,
        // show-empty false, content visible, width percent 0.
        SearchViewModel searchViewModel = mSearchViewModel;
        LiveData searchViewModelSearchEmptyType1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchViewModelShowEmptyViewGetValue = false;
        // Locals keep their defaults when a block is skipped, but each is consumed only under the
        // same mask that computes it, so a skipped default never reaches a view.
        if ((dirtyFlags & 0x1fL) != 0)
        {


            if ((dirtyFlags & 0x19L) != 0)
            {
                if (searchViewModel != null)
                {
                    // read searchViewModel.searchEmptyType
                    searchViewModelSearchEmptyType1 = searchViewModel.getSearchEmptyType();
                }
                // Registers the observer in slot 0 before reading the value, so later changes to
                // this LiveData reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, searchViewModelSearchEmptyType1);


                if (searchViewModelSearchEmptyType1 != null)
                {
                    // read searchViewModel.searchEmptyType.getValue()
                    searchViewModelSearchEmptyType = (SearchEmptyType) searchViewModelSearchEmptyType1.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0)
            {

                LiveData searchViewModelSearchedCount1 = null;
                Integer searchViewModelSearchedCountValue = null;
                if (searchViewModel != null)
                {
                    // read searchViewModel.searchedCount
                    searchViewModelSearchedCount1 = searchViewModel.getSearchedCount();
                }
                updateLiveDataRegistration(1, searchViewModelSearchedCount1);


                if (searchViewModelSearchedCount1 != null)
                {
                    // read searchViewModel.searchedCount.getValue()
                    searchViewModelSearchedCountValue = (Integer) searchViewModelSearchedCount1.getValue();
                }


                // safeUnbox turns a null Integer into 0, so an unset count labels as 0.
                searchViewModelSearchedCount = ViewDataBinding.safeUnbox(searchViewModelSearchedCountValue);
            }
            if ((dirtyFlags & 0x1cL) != 0)
            {

                LiveData searchViewModelShowEmptyView = null;
                Boolean searchViewModelShowEmptyViewValue = null;
                if (searchViewModel != null)
                {
                    // read searchViewModel.showEmptyView
                    searchViewModelShowEmptyView = searchViewModel.getShowEmptyView();
                }
                updateLiveDataRegistration(2, searchViewModelShowEmptyView);


                if (searchViewModelShowEmptyView != null)
                {
                    // read searchViewModel.showEmptyView.getValue()
                    searchViewModelShowEmptyViewValue = (Boolean) searchViewModelShowEmptyView.getValue();
                }


                androidxDatabindingViewDataBindingSafeUnboxSearchViewModelShowEmptyViewGetValue = ViewDataBinding.safeUnbox(searchViewModelShowEmptyViewValue);


                // The visibility of searchContent is the inverse of emptyView's: show-empty true
                // hides the content, and false or null shows it.
                boolVisibility1 = !androidxDatabindingViewDataBindingSafeUnboxSearchViewModelShowEmptyViewGetValue;
            }
            if ((dirtyFlags & 0x18L) != 0)
            {


                if (searchViewModel != null)
                {
                    // read searchViewModel.getRecyclerViewWidthPercent()
                    searchViewModelRecyclerViewWidthPercent = searchViewModel.getRecyclerViewWidthPercent();
                }
            }
        }
        // Example: showEmptyView changes and sets 0x4. 0x4 & 0x1c is non-zero, but 0x4 & 0x1a,
        // 0x19 and 0x18 are zero, so only these two visibilities are rewritten.
        if ((dirtyFlags & 0x1cL) != 0)
        {
            SearchBindingAdapter.setVisibility(this.emptyView, androidxDatabindingViewDataBindingSafeUnboxSearchViewModelShowEmptyViewGetValue);
            SearchBindingAdapter.setVisibility(this.searchContent, boolVisibility1);
        }
        if ((dirtyFlags & 0x1aL) != 0)
        {
            com.samsung.knox.launcher.search.SearchBindingAdapter.setSearchLabelText(this.mboundView3, searchViewModelSearchedCount);
        }
        if ((dirtyFlags & 0x19L) != 0)
        {
            com.samsung.knox.launcher.search.SearchBindingAdapter.setSearchEmptyText(this.mboundView5, searchViewModelSearchEmptyType);
        }
        if ((dirtyFlags & 0x18L) != 0)
        {
            com.samsung.knox.launcher.home.HomeBinding.bindRecyclerViewWidthPercent(this.searchContent, searchViewModelRecyclerViewWidthPercent);
        }
        // Only invalidateAll sets 0x10, so the fixed padding of 0 is applied on full rebinds only.
        if ((dirtyFlags & 0x10L) != 0)
        {
            com.samsung.knox.launcher.home.HomeBinding.bindSearchPlatePaddingStart(this.searchView, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): searchViewModel.SearchEmptyType
        flag 1 (0x2L): searchViewModel.searchedCount
        flag 2 (0x4L): searchViewModel.showEmptyView
        flag 3 (0x8L): searchViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
