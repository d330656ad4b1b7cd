/*
 * Resolves data-binding lookups for this module: layout tags to layout ids, binding resource ids
 * to names, and layout ids to binding objects. Its own tables hold only the name "_all" for id 0,
 * and every layout table is empty, so layout lookups here give 0 or null. collectDependencies
 * lists the mappers of the base adapters library and of two other modules.
 */
package br.com.belsarel.documents;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Stays empty, so get returns its default of 0 for any layout id.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new br.com.belsarel.presentation.DataBinderMapperImpl());
        result.add(new br.com.belsarel.user.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is mapped. SparseArray.get returns null for any other id.
        return BrIdLookup.brIds.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, and with an empty table every tag is unknown.
        if (tag == null) return 0;
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Always 0 with the empty table, so the tag check is skipped and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the lookup, and only the first view's tag would be checked.
        if (views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    public static final class LayoutIdLookup {
        /**
         * Empty table read by getLayoutId.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static final class BrIdLookup {
        /**
         * Name table read by convertBrIdToString.
         */
        public static final SparseArray<String> brIds = new SparseArray<>(1);
        static {
            brIds.put(0, "_all");
        }
    }
}
