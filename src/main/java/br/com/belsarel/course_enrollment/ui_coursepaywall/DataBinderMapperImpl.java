/*
 * Maps data-binding layouts and variable ids for a module that declares no bound layouts of its
 * own. Lookups here either fall back to a default or are left to the mappers listed as
 * dependencies. The private layout lookup is empty, so both getDataBinder overloads return null.
 * Two small static registries back convertBrIdToString and getLayoutId.
 */
package br.com.belsarel.course_enrollment.ui_coursepaywall;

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

  public DataBinderMapperImpl() {
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base-adapter mapper and the presentation module's mapper, so layouts owned by those
    // modules can be resolved through them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.belsarel.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; any other id gives null.
    String tmpVal = BrIdRegistry.nameById.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    ViewDataBinding result = null;
    // The lookup has no entries, so get returns the SparseIntArray default of 0, the tag check is
    // never reached and the result stays null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the registry both give 0, meaning no known layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdRegistry.idByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    ViewDataBinding result = null;
    // Null or empty arrays return before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return result;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return result;
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static final class BrIdRegistry {
    public static final SparseArray<String> nameById = new SparseArray<String>(1);
    static {
      nameById.put(0, "_all");
    }
  }

  public static final class LayoutIdRegistry {
    public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(0);
  }

}
